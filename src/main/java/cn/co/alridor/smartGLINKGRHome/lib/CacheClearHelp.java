/*
 * Clears locally stored app state. One method deletes a fixed set of keys from three
 * SharedPreferences files. The other two pass the same user and id pair to the shared
 * DataBaseHelper instance, each with a different mode string. The class keeps no state, so its
 * methods can be called in any order.
 */
package cn.co.alridor.smartGLINKGRHome.lib;

import android.content.Context;
import android.content.SharedPreferences;

import cn.co.alridor.smartGLINKGRHome.vehicle.utils.DataBaseHelper;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.VehicleSpHelp;

/**
 * 清理缓存Help类
 *
 */

public class CacheClearHelp {

    /**
     * Each key is removed only when it is present. commit() writes synchronously, so the keys are
     * gone from disk once this returns. Other keys in these files are left alone.
     */
    public void deleteSharedPreferencesData(Context context){
        //清除carlist_guide表中数据
        SharedPreferences spCar = context.getSharedPreferences("orderNo", Context.MODE_PRIVATE);
        if (spCar.contains("carlist_guide")) {
            spCar.edit().remove("carlist_guide").commit();
        }
        if (spCar.contains("notice_guide")) {
            spCar.edit().remove("notice_guide").commit();
        }
        SharedPreferences sp = context.getSharedPreferences(VehicleSpHelp.spName, Context.MODE_PRIVATE);
        if (sp.contains("homeIsFirst")) {
            sp.edit().remove("homeIsFirst").commit();
        }
        if (sp.contains("controlIsFirst")) {
            sp.edit().remove("controlIsFirst").commit();
        }
        //清除usericon
        SharedPreferences sph = context.getSharedPreferences("tellnum", Context.MODE_PRIVATE);
        if (sph.contains("usericon")) {
            sph.edit().remove("usericon").commit();
        }
    }

    public void deleteAllCache(Context context, String userId, String gcuCkId){
        DataBaseHelper dbHelper = DataBaseHelper.getInstance(context);
        dbHelper.deleteData(userId, gcuCkId, "cache_delete_all");
    }

    public void deletePartCache(Context context, String userId, String gcuCkId){
        DataBaseHelper dbHelper = DataBaseHelper.getInstance(context);
        dbHelper.deleteData(userId, gcuCkId, "cache_delete_part");
    }

}
