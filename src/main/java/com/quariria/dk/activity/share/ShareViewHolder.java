package com.quariria.dk.activity.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quariria.dk.R;
import com.quariria.dk.activity.key.QuaririaDkKeyInfoActivity;
import com.quariria.dk.analysis.DKPAnalysisEvent;
import com.quariria.dk.http.response.KeyStatus;
import com.quariria.dk.http.response.SharedKeyStatus;
import com.quariria.dk.http.response.share.SharedBean;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.util.QuaririaPluginTimeUtil;
import com.quariria.dk.widget.RoundCornerImageView;

/**
 * Binds one key the user has shared with another person. Tapping the row opens that key's info.
 */
class ShareViewHolder extends RecyclerView.ViewHolder {

    public TextView sharedNameTv;
    public TextView timeTv;
    public TextView carLicenseTv;
    public TextView carTypeTv;
    public RoundCornerImageView carImg;
    public TextView keyDesc;
    private TextView viewLayout;


    private final Context mContext;
    private int keyStatus;

    public ShareViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        sharedNameTv = itemView.findViewById(R.id.sharedNameTv);
        timeTv = itemView.findViewById(R.id.timeTv);
        carLicenseTv = itemView.findViewById(R.id.carLicenseTv);
        carTypeTv = itemView.findViewById(R.id.carTypeTv);
        keyDesc = itemView.findViewById(R.id.keyDesc);

        carImg = itemView.findViewById(R.id.carImg);
        viewLayout = itemView.findViewById(R.id.viewLayout);

    }


    public void notifyView(SharedBean bean, int position) {
        String startTime = bean.getLuk().getStartTime();
        String endTime = bean.getLuk().getExpireTime();
        // Only a 'T' in the start time triggers conversion. The end time is converted on the same
        // check, whatever its own format.
        if (startTime.contains("T")) {
            startTime = QuaririaPluginTimeUtil.UTCStr2Normal(bean.getLuk().getStartTime(), QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000);
            endTime = QuaririaPluginTimeUtil.UTCStr2Normal(bean.getLuk().getExpireTime(), QuaririaPluginTimeUtil.YYYYMMDDHHMMTZ00000);
        }
        timeTv.setText(this.mContext.getString(R.string.vehicles_time, startTime, endTime));
        sharedNameTv.setText("分享给：" + bean.getUserName() + "  " + bean.getPhoneNo() + "　");
        // The listener is set again on every bind, so a recycled holder opens the bean it
        // currently shows.
        itemView.setOnClickListener(v -> {
            controlVehicle(bean, position);
        });

        Glide.with(mContext).load(bean.getVehiclePic()).placeholder(R.drawable.ic_vehicle_logo)
                .error(R.drawable.ic_vehicle_logo).into(carImg);
        // The plate number is preferred. The VIN is used only when the plate is empty, and either
        // passes through encrypt before display.
        String vin = QuaririaPluginTextUtils.isEmpty(bean.getPlateNo()) ? bean.getVinNo() : bean.getPlateNo();
        carLicenseTv.setText(QuaririaPluginTextUtils.encrypt(vin));
        carTypeTv.setText(bean.getVmsNo());


        keyDesc.setVisibility(View.VISIBLE);
        keyDesc.setText(ShareUtils.getKeyStatus(mContext,bean.getKeyStatus()));
        // CONTRACT and every status not listed share the invalid tag background.
        if(bean.getKeyStatus() == SharedKeyStatus.VALID.getStatus()) {

            keyDesc.setBackgroundResource(R.mipmap.ic_tag_valid);
        } else if(bean.getKeyStatus() == SharedKeyStatus.WILLVALID.getStatus()) {
            keyDesc.setBackgroundResource(R.mipmap.ic_tag_will_valid);

        } else if(bean.getKeyStatus() == SharedKeyStatus.CONTRACT.getStatus()) {
            keyDesc.setBackgroundResource(R.mipmap.ic_tag_invalid);
        } else  {
            keyDesc.setBackgroundResource(R.mipmap.ic_tag_invalid);
        }


        // This compares against KeyStatus, not SharedKeyStatus. viewLayout shows for any status
        // greater than KeyStatus.VALID.
        if (bean.getKeyStatus() > KeyStatus.VALID.getStatus()) {
            viewLayout.setVisibility(View.VISIBLE);
        } else {
            viewLayout.setVisibility(View.GONE);
        }



    }


    /*
     *  分享的单个车响应事件
     */
    public void controlVehicle(SharedBean bean, int position) {
        DKPAnalysisEvent.eventSharedVehicle(bean,position);
        Intent intent = new Intent(mContext, QuaririaDkKeyInfoActivity.class);
        intent.putExtra("dk_roleId", bean.getRoleId());
        intent.putExtra("dk_keyinfo_source", 0);
        ((Activity) mContext).startActivityForResult(intent, 1);
    }



}
