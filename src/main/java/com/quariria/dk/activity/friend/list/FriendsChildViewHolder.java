/*
 * Row holder for a single friend. On bind it shows the name and avatar and sets a click handler
 * that reports the row's adapter position to the shared ItemClickListener.
 */
package com.quariria.dk.activity.friend.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quariria.dk.R;
import com.quariria.dk.http.response.friends.FriendBean;
import com.quariria.dk.http.response.friends.FriendItem;
import com.quariria.dk.listener.ItemClickListener;
import com.quariria.dk.util.QuaririaPluginTextUtils;
import com.quariria.dk.widget.QuaririaCircleImageView;

class FriendsChildViewHolder extends FriendsItemVH {
    public TextView friendNameTv; // 用户昵称

    public QuaririaCircleImageView imageView;
    private ItemClickListener itemClickListener;

    public FriendsChildViewHolder(View itemView, Context context, ItemClickListener click) {//获取视图模块中的元素
        super(context, itemView);
        friendNameTv = itemView.findViewById(R.id.friendNameTv);
        imageView = itemView.findViewById(R.id.userHeader);
        this.itemClickListener = click;
    }

    @Override
    public void notifyView(FriendItem item) {
        super.notifyView(item);
        // Assumes every item of a non-group type is a FriendBean, or the cast throws.
        FriendBean friendBean = (FriendBean) item;
        // Shows the remark when it is not empty, otherwise falls back to the user name.
        friendNameTv.setText(QuaririaPluginTextUtils.isNotEmpty(friendBean.getRemark()) ? friendBean.getRemark() : friendBean.getUserName());
        // Glide shows the default header image until the avatar has loaded.
        Glide.with(mContext).load(friendBean.getAvatarUrl()).placeholder(R.mipmap.ic_default_header).into(imageView);
        // The listener is set again on every bind because holders are reused for different rows.
        itemView.setOnClickListener(v -> onItemClick(item));
    }

    /**
     * 点击事件
     * @param item item
     */
    public void onItemClick(FriendItem item) {
        // The position is read when the click happens, not when the row was bound, so it matches
        // the row's current place in the adapter.
        itemClickListener.onClick(getAdapterPosition());
    }

    @Override
    public int getType() {
        return 2563;
    }
}
