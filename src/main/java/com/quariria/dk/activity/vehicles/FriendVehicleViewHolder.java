package com.quariria.dk.activity.vehicles;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quariria.dk.R;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.response.vehicles.VehicleItem;
import com.quariria.dk.listener.ItemClickListener;
import com.quariria.dk.util.QuaririaPluginTimeUtil;

/**
 * 朋友分享给我的 车辆信息
 */
class FriendVehicleViewHolder extends VehiclesItemVH {


    public TextView sharedNameTv;
    public TextView timeTv;

    public FriendVehicleViewHolder(View itemView, Context context, ItemClickListener itemClickListener) {
        super(context, itemView, itemClickListener);
        sharedNameTv = itemView.findViewById(R.id.sharedNameTv);
        timeTv = itemView.findViewById(R.id.timeTv);
    }


    @Override
    public void notifyView(VehicleItem item) {
        // super runs first; the time and name below read bean after it.
        super.notifyView(item);
        String startTime = bean.getLuk().getStartTime();
        String endTime = bean.getLuk().getExpireTime();
        // Both times are converted only when the start time contains 'T'. Otherwise the raw
        // strings are shown.
        if (startTime.contains("T")) {
            startTime = QuaririaPluginTimeUtil.UTCStr2Normal(bean.getLuk().getStartTime(), QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000);
            endTime = QuaririaPluginTimeUtil.UTCStr2Normal(bean.getLuk().getExpireTime(), QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000);
        }
        timeTv.setText(mContext.getString(R.string.vehicles_time, startTime, endTime));
        sharedNameTv.setText("分享人：" + bean.getNickName());

    }


    /*
    * 选中车辆并返回
    *
    */
    public void controlVehicle() {

        // Posts the bean from the last notifyView, so call it only after a bind. mContext must be
        // an Activity, because it is finished afterwards.
        VehicleLiveData.getInstance().postValue(bean);
        ((Activity)mContext).finish();
    }

    /**
     * 2563 marks an active friend share. Family rows use 2564 and invalid friend shares use 2565.
     */
    @Override
    public int getType() {
        return VehicleItem.TYPE_FRIEND;
    }


}
