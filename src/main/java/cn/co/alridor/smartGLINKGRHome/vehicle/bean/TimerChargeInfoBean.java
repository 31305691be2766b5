/*
 * Charge-timer setting with six plain string fields, moved between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed sequence, and CREATOR.createFromParcel
 * reads them back into a fresh instance in that same sequence. The two lists must stay aligned
 * when a field is added, removed or reordered.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @class describe
 * 车机充电计时信息bean
 */
public class TimerChargeInfoBean implements Parcelable {

    private String settingId;      //充电计时索引
    private String switchStatus;   //开关
    private String settingType;    //重复模式
    private String startTime;      //开始时间
    private String stopTime;       //截止时间
    private String setDayOfTheWeek;     //设定星期


    public TimerChargeInfoBean() {
    }

    public String getSettingId() {
        return settingId;
    }

    public void setSettingId(String settingId) {
        this.settingId = settingId;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getSettingType() {
        return settingType;
    }

    public void setSettingType(String settingType) {
        this.settingType = settingType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public String getSetDayOfTheWeek() {
        return setDayOfTheWeek;
    }

    public void setSetDayOfTheWeek(String setDayOfTheWeek) {
        this.setDayOfTheWeek = setDayOfTheWeek;
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. Each field is written with writeString, which also accepts
     * null, so an unset field travels as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {


        // Write order is settingId, switchStatus, settingType, startTime, stopTime,
        // setDayOfTheWeek. createFromParcel reads strictly in this order, so swapping two writes
        // would swap those two values on the receiving side.
        parcel.writeString(settingId);
        parcel.writeString(switchStatus);
        parcel.writeString(settingType);
        parcel.writeString(startTime);
        parcel.writeString(stopTime);
        parcel.writeString(setDayOfTheWeek);


    }


    /**
     * Android finds this static CREATOR field by name when unparcelling, so it must stay public
     * static final and keep that name.
     */
    public static final Creator<TimerChargeInfoBean> CREATOR = new Creator<TimerChargeInfoBean>() {
        @Override
        public TimerChargeInfoBean createFromParcel(Parcel in) {
            // Builds the object through the no-argument constructor and setters, consuming one
            // readString per field in the same order writeToParcel used.
            TimerChargeInfoBean timerChargeInfoBean = new TimerChargeInfoBean();
            timerChargeInfoBean.setSettingId(in.readString());
            timerChargeInfoBean.setSwitchStatus(in.readString());
            timerChargeInfoBean.setSettingType(in.readString());
            timerChargeInfoBean.setStartTime(in.readString());
            timerChargeInfoBean.setStopTime(in.readString());
            timerChargeInfoBean.setSetDayOfTheWeek(in.readString());
            return timerChargeInfoBean;
        }

        @Override
        public TimerChargeInfoBean[] newArray(int size) {
            // Used by the platform to size an array of this type when unparcelling lists. The
            // slots start out null.
            return new TimerChargeInfoBean[size];
        }
    };
}
