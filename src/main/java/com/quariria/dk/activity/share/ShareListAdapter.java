/*
 * Binds shared-key records to rows, handing each ShareViewHolder its record together with the
 * page's key status; notifyData replaces both the list and the status at once.
 */
package com.quariria.dk.activity.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quariria.dk.R;
import com.quariria.dk.http.response.ShareKeyStatus;
import com.quariria.dk.http.response.share.SharedBean;

import java.util.ArrayList;

public class ShareListAdapter extends RecyclerView.Adapter<ShareViewHolder> {

    private ArrayList<SharedBean> mItems;

    private Context mContext;
    private int keyStatus = ShareKeyStatus.ALL.getStatus();

    public ShareListAdapter(Context context,
                            ArrayList<SharedBean> items) {
        mContext = context;
        mItems = items;
    }

    /**
     * Takes the caller's list reference as is and redraws every row.
     */
    public void notifyData(ArrayList<SharedBean> data, int keyStatus) {
        this.mItems = data;
        this.keyStatus = keyStatus;
        notifyDataSetChanged();
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_list, parent, false);
        return new ShareViewHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, final int position) {
        holder.notifyView(mItems.get(position), keyStatus);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Returning the position gives every row its own view type, so a holder is reused only for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

}
