/*
 * Binds one contact row. It shows the contact's name, and a tap returns that contact as the
 * hosting activity's result and closes the activity.
 */
package com.quariria.dk.activity.friend.contact;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quariria.dk.R;

class ContactChildViewHolder extends ContactItemVH {
    public TextView friendNameTv;

    public ContactChildViewHolder(@NonNull View itemView, Context mContext) {
        super(mContext, itemView);
        friendNameTv = itemView.findViewById(R.id.friendNameTv);

    }

    @Override
    public void notifyView(ContactItem item) {
        super.notifyView(item);
        ContactBean bean = (ContactBean) item;
        friendNameTv.setText(bean.getUserName());
        // This runs after super.notifyView, which installs an empty listener, so this listener is
        // the one that stays.
        itemView.setOnClickListener(v -> controlVehicle(item));
    }

    /**
     * The row goes into the extra as a Serializable, since ContactItem implements it. The cast
     * needs mContext to be an Activity; with a null context a tap does nothing.
     */
    public void controlVehicle(ContactItem bean) {
        if (mContext != null) {
            Intent intent = new Intent();
            intent.putExtra("contactBean", bean);
            ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
            ((Activity) mContext).finish();
        }
    }

    @Override
    public int getType() {
        return 2563;
    }
}
