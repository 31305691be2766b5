package com.quariria.dk.activity.vehicles;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quariria.dk.R;
import com.quariria.dk.http.response.vehicles.VehicleItem;
import com.quariria.dk.listener.ItemClickListener;
import com.quariria.dk.util.QuaririaPluginTimeUtil;

/**
 * 朋友分享给我的 已失效车辆信息
 */
class FriendInvalidVehicleViewHolder extends VehiclesItemVH {


    public TextView sharedNameTv;
    public TextView timeTv;

    public FriendInvalidVehicleViewHolder(View itemView, Context context, ItemClickListener itemClickListener) {
        super(context, itemView, itemClickListener);
        sharedNameTv = itemView.findViewById(R.id.sharedNameTv);
        timeTv = itemView.findViewById(R.id.timeTv);
    }


    @Override
    public void notifyView(VehicleItem item) {
        // super runs first; the lines below read bean after it.
        super.notifyView(item);
        String startTime = bean.getLuk().getStartTime();
        String endTime = bean.getLuk().getExpireTime();
        // Conversion happens only when the start time contains 'T'. Otherwise both raw strings are
        // shown as received, and the end time follows the start time's check.
        if (startTime.contains("T")) {
            startTime = QuaririaPluginTimeUtil.UTCStr2Normal(bean.getLuk().getStartTime(), QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000);
            endTime = QuaririaPluginTimeUtil.UTCStr2Normal(bean.getLuk().getExpireTime(), QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000);
        }
        timeTv.setText(mContext.getString(R.string.vehicles_time, startTime, endTime));
        sharedNameTv.setText("分享人：" + bean.getNickName());

    }






    /**
     * 2565 separates this invalid-share row from the active friend row at 2563.
     */
    @Override
    public int getType() {
        return VehicleItem.TYPE_FRIEND_INVALID;
    }


}
