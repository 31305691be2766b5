/*
 * Header row that shows a group title taken from a FriendTypeBean.
 */
package com.quariria.dk.activity.friend.list;

import android.view.View;
import android.widget.TextView;

import com.quariria.dk.R;
import com.quariria.dk.http.response.friends.FriendItem;
import com.quariria.dk.http.response.friends.FriendTypeBean;

class FriendsGroupViewHolder extends FriendsItemVH {
    public TextView groupNameTv; // 分组名称

    public FriendsGroupViewHolder(View itemView) {//获取视图模块中的元素
        // Passes no Context because header rows load no images.
        super(null, itemView);
        groupNameTv = itemView.findViewById(R.id.vehicleTypeTv);

    }

    @Override
    public void notifyView(FriendItem item) {
        // Assumes items of the group type are FriendTypeBean, or the cast throws.
        FriendTypeBean friendTypeBean = (FriendTypeBean) item;
        groupNameTv.setText(friendTypeBean.getTitle());

    }

    @Override
    public int getType() {
        return 3;
    }
}
