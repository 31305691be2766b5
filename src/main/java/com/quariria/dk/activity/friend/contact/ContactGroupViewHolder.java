/*
 * Binds a header row, showing a ContactTypeBean's title in the vehicleTypeTv view.
 */
package com.quariria.dk.activity.friend.contact;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quariria.dk.R;

class ContactGroupViewHolder extends ContactItemVH {
    public TextView groupNameTv;

    public ContactGroupViewHolder(@NonNull View itemView) {
        super(null, itemView);
        groupNameTv = itemView.findViewById(R.id.vehicleTypeTv);
    }

    /**
     * Skips super.notifyView, so headers store no bean and get no click listener here.
     */
    @Override
    public void notifyView(ContactItem item) {
        ContactTypeBean bean = (ContactTypeBean) item;
        groupNameTv.setText(bean.getTitle());
    }

    @Override
    public int getType() {
        return 3;
    }
}
