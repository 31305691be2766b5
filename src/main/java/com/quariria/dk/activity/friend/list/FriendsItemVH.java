/*
 * Base holder for both row kinds. It keeps a Context that subclasses may need, requires each
 * subclass to report its type, and gives notifyView an empty default for rows that draw nothing.
 */
package com.quariria.dk.activity.friend.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quariria.dk.http.response.friends.FriendItem;

public abstract class FriendsItemVH extends RecyclerView.ViewHolder {
    public Context mContext;

    public abstract int getType();//item的类型

    public FriendsItemVH(Context context, View view) {
        super(view);
        this.mContext = context;
    }

    /**
     * The empty default lets subclasses call super safely; FriendsChildViewHolder does.
     */
    public void notifyView(FriendItem item) {
    }

}
