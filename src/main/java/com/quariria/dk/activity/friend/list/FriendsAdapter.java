/*
 * RecyclerView adapter for a mixed list of group headers and friend rows. Each item's getType
 * picks the holder: TYPE_GROUP inflates a header, and every other type inflates a friend row that
 * forwards clicks to the given listener.
 */
package com.quariria.dk.activity.friend.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quariria.dk.R;
import com.quariria.dk.http.response.friends.FriendItem;
import com.quariria.dk.listener.ItemClickListener;

import java.util.ArrayList;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsItemVH> {
    private Context mContext;//上下文对象
    private ArrayList<FriendItem> mItems;//适配的数据源
    private ItemClickListener itemClickListener;

    public FriendsAdapter(Context context, ArrayList<FriendItem> items, ItemClickListener itemClickListener) {//初始化
        //接收上下文，转入适配的数据
        this.mContext = context;
        this.mItems = items;
        this.itemClickListener = itemClickListener;
    }

    public void notifyData(ArrayList<FriendItem> items) {
        // Swaps the list reference and rebinds every row, with no item-level diff.
        this.mItems = items;
        notifyDataSetChanged();
    }

    public ArrayList<FriendItem> getItems() {
        // Returns the list currently displayed, so click positions index the same rows the user
        // sees.
        return mItems;

    }

    @Override
    public FriendsItemVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // 分组标题类型
        if (viewType == FriendItem.TYPE_GROUP) {
            View vg = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_type, parent, false);
            return new FriendsGroupViewHolder(vg);
        }
        // Any type other than TYPE_GROUP falls through to a friend row.
        View vc = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_child, parent, false);
        return new FriendsChildViewHolder(vc, mContext, itemClickListener);


    }

    /**
     * 绑定视图和数据
     * @param holder holder
     * @param position position
     */
    @Override
    public void onBindViewHolder(FriendsItemVH holder, int position) {
        holder.notifyView(mItems.get(position));
    }

    /**
     * 获得数据集的数量
     * @return size
     */
    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Relies on every item reporting its own type; onCreateViewHolder switches on that value.
        return mItems.get(position).getType();
    }
}
