package com.quariria.dk.activity.vehicles;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quariria.dk.R;
import com.quariria.dk.activity.home.HomeUtils;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.http.response.vehicles.VehicleItem;
import com.quariria.dk.listener.ItemClickListener;

/**
 * 家人分享给我的 车辆信息
 */
class FamilyVehicleViewHolder extends VehiclesItemVH {


    /**
     * 车主昵称
     */
    public TextView ownerTv;



    public FamilyVehicleViewHolder(View itemView, Context context, ItemClickListener itemClickListener) {
        super(context, itemView, itemClickListener);
        ownerTv = itemView.findViewById(R.id.ownerTv);
    }


    @Override
    public void notifyView(VehicleItem item) {
        // super must run first. The key text set below replaces what the base bind wrote.
        super.notifyView(item);
        ownerTv.setText("车主：" + bean.getNickName());
        keyDesc.setText( HomeUtils.getKeyStatus(mContext,bean.getKeyStatus(),bean.getRoleType(),1));
    }


    /*
    * 选中车辆并返回
    *
    */
    public void controlVehicle(VehicleBean bean) {

        VehicleLiveData.getInstance().postValue(bean);

        ((Activity)mContext).finish();

    }

    /**
     * Each row holder returns a distinct type: 3, 2563, 2564 or 2565.
     */
    @Override
    public int getType() {
        return VehicleItem.TYPE_FAMILY;
    }


}
