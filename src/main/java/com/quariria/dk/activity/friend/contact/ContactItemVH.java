/*
 * Base holder for contact list rows. The adapter calls notifyView on each bind, and subclasses add
 * their own views and click handling.
 */
package com.quariria.dk.activity.friend.contact;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContactItemVH extends RecyclerView.ViewHolder {

    public ImageView actionBtn;
    public TextView carLicenseTv;
    public ContactBean bean;

    public Context mContext;

    public ContactItemVH(Context mContext, @NonNull View itemView) {
        super(itemView);
        this.mContext = mContext;
    }

    /**
     * The cast needs a ContactBean row, or it throws ClassCastException. The empty listener
     * replaces any listener left from a row this recycled holder showed before.
     */
    public void notifyView(ContactItem item) {
        bean = (ContactBean) item;
        itemView.setOnClickListener(v -> {});
    }

    public abstract int getType();
}
