/*
 * Shows contact rows and letter header rows in one RecyclerView list. getItemViewType passes each
 * row's getType to onCreateViewHolder to pick a holder, and binding hands the row to that holder's
 * notifyView.
 */
package com.quariria.dk.activity.friend.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quariria.dk.R;

import java.util.ArrayList;

public class ContactAdapter extends RecyclerView.Adapter<ContactItemVH> {
    private Context mContext;
    private ArrayList<ContactItem> mItems;

    public ContactAdapter(Context context, ArrayList<ContactItem> items) {
        this.mContext = context;
        this.mItems = items;
    }

    /**
     * Stores the given list itself rather than a copy, and rebinds every row because no finer
     * change is known.
     */
    public void notifyData(ArrayList<ContactItem> items) {
        this.mItems = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ContactItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        // Only TYPE_GROUP gets the header layout; TYPE_CHILD and any other value fall to the
        // contact layout, whose holder needs the context to end the screen on a tap.
        switch (viewType) {
            default:
            case ContactItem.TYPE_CHILD:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false);
                return new ContactChildViewHolder(itemView, mContext);
            case ContactItem.TYPE_GROUP:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_friend_type, parent, false);
                return new ContactGroupViewHolder(itemView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ContactItemVH holder, int position) {
        holder.notifyView(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mItems.get(position).getType();
    }
}
