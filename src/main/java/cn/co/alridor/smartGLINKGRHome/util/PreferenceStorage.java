/*
 * Reads and writes four values in the SharedPreferences file eConnect through the Context given at
 * construction, opening the file again on each call. Setters write with commit, which blocks until
 * the write is done, and its boolean result is ignored.
 */
package cn.co.alridor.smartGLINKGRHome.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStorage {

    private Context context;
    private static final String configName = "eConnect";

    public PreferenceStorage(Context context){
        this.context = context;
    }

    public void setChargeNumber(String chargeNumber){
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("ChargeNumber", chargeNumber);
        edit.commit();
    }

    /**
     * Returns an empty string when unset, while the control number and start time below return
     * null, so callers must handle both cases.
     */
    public String getChargeNumber(){
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName, Activity.MODE_PRIVATE);
        return sharedPreferences.getString("ChargeNumber", "");
    }

    public void setControlNumber(String controlNumber){
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("ControlNumber", controlNumber);
        edit.commit();
    }

    public String getControlNumber(){
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName, Activity.MODE_PRIVATE);
        return sharedPreferences.getString("ControlNumber", null);
    }

    public void setLatestAcStartTime(String time){
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("LatestAcStartTime", time);
        edit.commit();
    }

    /**
     * The time is kept as whatever text the caller passed; no format is checked.
     */
    public String getLatestAcStartTime(){
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName, Activity.MODE_PRIVATE);
        return sharedPreferences.getString("LatestAcStartTime",null);
    }

    /**
     * Stored with putInt, so reading this key with getString would throw ClassCastException.
     */
    public void setRemainingTime(int remainingTime){
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("remainingTime", remainingTime);
        edit.commit();
    }

    /**
     * Returns 20 when no value has been stored.
     */
    public int getRemainingTime(){
        SharedPreferences sharedPreferences = context.getSharedPreferences(configName, Activity.MODE_PRIVATE);
        return sharedPreferences.getInt("remainingTime",20);
    }
}
