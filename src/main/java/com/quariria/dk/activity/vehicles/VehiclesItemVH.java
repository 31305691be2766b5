/*
 * Base holder shared by the vehicle row types. It finds the common views and, in notifyView, draws
 * the vehicle's picture, plate or VIN, model and key-status tag. Rows whose key status matches
 * none of the listed statuses are greyed out. If such a vehicle's link reports status 0, it is
 * either kept as the current vehicle or disconnected. A row click is passed to the
 * ItemClickListener as the adapter position, while subclasses add their own views and report their
 * row type through getType.
 */
package com.quariria.dk.activity.vehicles;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.galvebex.skc.DSPSDKSecureKeyManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quariria.dk.R;
import com.quariria.dk.activity.home.HomeUtils;
import com.quariria.dk.db.DKDBManager;
import com.quariria.dk.factory.VehicleLiveData;
import com.quariria.dk.http.response.KeyStatus;
import com.quariria.dk.http.response.vehicles.VehicleBean;
import com.quariria.dk.http.response.vehicles.VehicleItem;
import com.quariria.dk.listener.ItemClickListener;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.widget.RoundCornerImageView;

public abstract class VehiclesItemVH extends RecyclerView.ViewHolder {

    public Context mContext;
    /**
     * Set on each bind from the item; subclasses read it in their click handlers.
     */
    public VehicleBean bean;
    public ImageView actionBtn;
    public RoundCornerImageView carImg;
    public TextView carLicenseTv, carTypeTv, keyDesc, grayLayout;
    ItemClickListener mItemClickListener;

    public VehiclesItemVH(Context mContext, @NonNull View itemView, final ItemClickListener itemClickListener) {
        super(itemView);
        this.mContext = mContext;
        actionBtn = itemView.findViewById(R.id.actionBtn);
        carImg = itemView.findViewById(R.id.carImg);
        carLicenseTv = itemView.findViewById(R.id.carLicenseTv);
        carTypeTv = itemView.findViewById(R.id.carTypeTv);
        keyDesc = itemView.findViewById(R.id.keyDesc);
        grayLayout = itemView.findViewById(R.id.grayLayout);
        this.mItemClickListener = itemClickListener;
    }

    public abstract int getType();

    public void notifyView(VehicleItem item) {
        // The item must be a VehicleBean; the cast fails for other VehicleItem types.
        this.bean = (VehicleBean) item;
        // The click passes only the adapter position onward, so the listener looks the item up in
        // its own list.
        itemView.setOnClickListener(v -> {
            gotoVehicleDetail(mContext, (VehicleBean) item);
        });
        // The vehicle logo shows while the picture loads and if loading fails.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_vehicle_logo).error(R.drawable.ic_vehicle_logo);
        Glide.with(mContext).load(bean.getVehiclePic()).apply(requestOptions).into(carImg);
        // Falls back to the VIN when the plate is empty; the chosen text goes through
        // QuaririaPluginTextUtils.encrypt before display.
        String carText = QuaririaPluginTextUtils.isEmpty(bean.getPlateNo()) ? bean.getVinNo() : bean.getPlateNo();
        carLicenseTv.setText(QuaririaPluginTextUtils.encrypt(carText));
        carTypeTv.setText(bean.getVmsNo());
        keyDesc.setText(HomeUtils.getKeyStatus(mContext, bean.getKeyStatus(), bean.getRoleType(), 1));
        // Reset on every bind because the holder is reused; only the final else branch shows the
        // overlay again.
        grayLayout.setVisibility(View.GONE);
        if (bean.getKeyStatus() == KeyStatus.VALID.getStatus()) {
            keyDesc.setBackgroundResource(R.mipmap.ic_tag_valid);
        } else if (bean.getKeyStatus() == KeyStatus.WILLVALID.getStatus()) {
            keyDesc.setBackgroundResource(R.mipmap.ic_tag_will_valid);
        } else if (bean.getKeyStatus() == KeyStatus.ENABLE.getStatus()) {
            keyDesc.setBackgroundResource(R.mipmap.ic_tag_will_valid);
        } else if (bean.getKeyStatus() == KeyStatus.CONTRACT.getStatus()) {
            keyDesc.setBackgroundResource(R.mipmap.ic_tag_invalid);
        } else {
            keyDesc.setBackgroundResource(R.mipmap.ic_tag_invalid);
            //蓝牙如果连接则断开
            grayLayout.setVisibility(View.VISIBLE);
            // The ECU id for the connection check comes from the stored record for this VIN, not
            // from the bound bean.
            VehicleBean dbBean = DKDBManager.getInstance().queryVehicle(bean.getVinNo());
            if (QuaririaPluginTextUtils.isNotEmpty(dbBean.getEcuId())) {
                int connectedStatus = DSPSDKSecureKeyManager.getInstance().getVehicleConnectionStatus(dbBean.getEcuId());
                // For status 0, a link to the current vehicle is kept and the current vehicle is
                // posted again with this ECU id; a link to any other vehicle is closed.
                if (connectedStatus == 0) {
                    VehicleBean currentBean = VehicleLiveData.getInstance().getValue();
                    if (currentBean != null && currentBean.getEcuId().equals(dbBean.getEcuId())) {
                        this.bean.setEcuId(dbBean.getEcuId());
                        VehicleLiveData.getInstance().postValue(this.bean);
                    } else {
                        DSPSDKSecureKeyManager.getInstance().disconnectVehicle(dbBean.getEcuId());
                    }
                }
            }
        }
        // The action button shows only on the row whose VIN equals the current vehicle's, and only
        // when that VIN is not empty.
        if (VehicleLiveData.getInstance().getValue() != null && QuaririaPluginTextUtils.isNotEmpty(this.bean.getVinNo()) && this.bean.getVinNo().equals(VehicleLiveData.getInstance().getValue().getVinNo())) {
            actionBtn.setVisibility(View.VISIBLE);
        } else {
            actionBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Both parameters are ignored. getAdapterPosition is read at click time, so it reflects the
     * row's place when tapped.
     */
    public void gotoVehicleDetail(Context mContext, VehicleBean bean) {
        if (mItemClickListener != null) {
            mItemClickListener.onClick(getAdapterPosition());
        }
    }

}
