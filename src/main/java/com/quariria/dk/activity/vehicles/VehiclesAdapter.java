/*
 * Adapter for the vehicle list that turns each VehicleItem into a row. getItemViewType reads the
 * item's own type, onCreateViewHolder maps that type to a layout and a holder subclass, and
 * onBindViewHolder hands the item to the holder's notifyView. The item list is shared with the
 * activity and swapped through notifyData.
 */
package com.quariria.dk.activity.vehicles;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quariria.dk.R;
import com.quariria.dk.http.response.vehicles.VehicleItem;
import com.quariria.dk.listener.ItemClickListener;

import java.util.ArrayList;

public class VehiclesAdapter extends RecyclerView.Adapter<VehiclesItemVH> {

    private Context mContext;
    /**
     * The list is held by reference, so changes the activity makes to it show after notifyData.
     */
    private ArrayList<VehicleItem> mItems;
    ItemClickListener itemClickListener;

    public VehiclesAdapter(Context context, ArrayList<VehicleItem> mItems, ItemClickListener itemClickListener) {
        mContext = context;
        this.mItems = mItems;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Replaces the list and redraws every row; no item-level change events are sent.
     */
    public void notifyData(ArrayList<VehicleItem> dataGroups) {
        this.mItems = dataGroups;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VehiclesItemVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        VehiclesItemVH vehiclesItemVH = null;
        // Group rows use the header layout and get no context. The four vehicle types each inflate
        // their own layout and get the context passed to this adapter.
        switch (viewType) {
            case VehicleItem.TYPE_GROUP:
                View groupView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vehicle_type, viewGroup, false);
                vehiclesItemVH = new GroupViewHolder(groupView, itemClickListener);
                break;
            case VehicleItem.TYPE_OWNER:
                View ownerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_owner, viewGroup, false);
                vehiclesItemVH = new OwnerViewHolder(ownerView, mContext, itemClickListener);
                break;
            case VehicleItem.TYPE_FRIEND:
                View friendView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_friend, viewGroup, false);
                vehiclesItemVH = new FriendVehicleViewHolder(friendView, mContext, itemClickListener);
                break;
            case VehicleItem.TYPE_FAMILY:
                View familyView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_family, viewGroup, false);
                vehiclesItemVH = new FamilyVehicleViewHolder(familyView, mContext, itemClickListener);
                break;
            case VehicleItem.TYPE_FRIEND_INVALID:
                View inValidView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_friend_invalid, viewGroup, false);
                vehiclesItemVH = new FriendInvalidVehicleViewHolder(inValidView, mContext, itemClickListener);
                break;
            default:
                break;
        }
        return vehiclesItemVH;
    }

    @Override
    public void onBindViewHolder(@NonNull VehiclesItemVH holder, int position) {
        VehicleItem item = mItems.get(position);
        // Binding is delegated entirely to the holder, which reads the item's fields.
        holder.notifyView(item);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value must be one of the constants handled in onCreateViewHolder for a matching
        // holder to be created.
        return mItems.get(position).getType();
    }

}
