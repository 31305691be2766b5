package com.quariria.dk.activity.vehicles;

import android.view.View;
import android.widget.TextView;

import com.quariria.dk.R;
import com.quariria.dk.http.response.vehicles.VehicleItem;
import com.quariria.dk.http.response.vehicles.VehicleTypeBean;
import com.quariria.dk.listener.ItemClickListener;
import com.quariria.dk.util.QuaririaPluginDeviceUtils;

/**
 * 车辆分组标题
 */
class GroupViewHolder extends VehiclesItemVH {

    public TextView groupNameTv;

    public TextView menuTv;

    ItemClickListener itemClickListener;

    public GroupViewHolder(View itemView, ItemClickListener itemClickListener) {
        // Group rows get a null context. notifyView never calls super, so nothing here uses it.
        super(null, itemView, itemClickListener);
        groupNameTv = itemView.findViewById(R.id.vehicleTypeTv);
        menuTv = itemView.findViewById(R.id.menuTv);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void notifyView(VehicleItem item) {
        // Every item routed here must be a VehicleTypeBean. Anything else throws
        // ClassCastException.
        VehicleTypeBean tempVB = (VehicleTypeBean) item;
        groupNameTv.setText(tempVB.getTitle());
        if (tempVB.isShowMenu()) {
            menuTv.setVisibility(View.VISIBLE);
        } else {
            menuTv.setVisibility(View.GONE);
        }
        // Clicks inside the fast-click window are dropped. The listener gets the adapter position
        // at click time, not bind time.
        menuTv.setOnClickListener(v -> {
            if (!QuaririaPluginDeviceUtils.isFastClick()) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(getAdapterPosition());

                }
            }
        });
    }

    /**
     * Type 3 identifies group header rows.
     */
    @Override
    public int getType() {
        return 3;
    }


}
