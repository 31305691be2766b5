/*
 * Binds a list of friend applications to rows inflated from item_applies, each filled by an
 * AppliesViewHolder. The list is set at construction or replaced wholesale through notifyData.
 */
package com.quariria.dk.activity.friend.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quariria.dk.R;
import com.quariria.dk.http.response.friends.ApplyBean;

import java.util.ArrayList;

public class AppliesAdapter extends RecyclerView.Adapter<AppliesViewHolder> {
    private ArrayList<ApplyBean> mItems;
    private Context mContext;

    public AppliesAdapter(Context context, ArrayList<ApplyBean> lists) {
        this.mContext = context;
        this.mItems = lists;
    }

    /**
     * Stores the given list reference and redraws every row; there is no per-item diffing.
     */
    public void notifyData(ArrayList<ApplyBean> lists){
        mItems = lists;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so one constant view type suffices.
        return 1;
    }

    @Override
    public AppliesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_applies, parent, false);
        // The holder gets the adapter's context rather than the parent's because it casts it to
        // Activity and starts activities from it.
        return new AppliesViewHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(AppliesViewHolder holder, int position) {
        holder.notifyView(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be built before any data has arrived.
        return mItems == null ? 0 : mItems.size();
    }
}
