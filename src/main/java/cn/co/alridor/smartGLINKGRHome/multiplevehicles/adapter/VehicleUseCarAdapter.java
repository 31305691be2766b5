/*
 * Binds a list of UseCarBean entries into RecyclerView rows. Each row shows a name, an icon and an
 * optional alarm badge, and a tap is reported back as the bean's clickId through
 * UseCarItemListener. The isApply flag is fixed at construction and selects one of two rule sets
 * in onBindViewHolder. Those rules decide, for each row, the text color, which of three image ids
 * is shown and whether a tap is forwarded. setUseCarList swaps the backing list and rebinds
 * everything, and getItemCount treats a null list as empty.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.UseCarBean;

import java.util.List;

public class VehicleUseCarAdapter extends RecyclerView.Adapter<VehicleUseCarAdapter.ViewHolder>{
    /**
     * May be null; every click handler checks it before calling, so with no listener taps are
     * simply dropped.
     */
    private final UseCarItemListener itemListener;
    /**
     * Holds the caller's list by reference, not a copy; null is allowed and counts as zero rows.
     */
    private List<UseCarBean> list;
    private final LayoutInflater inflate;
    /**
     * When true, rows are enabled by clickId (and by state for "account"); when false, by state
     * alone. The three-argument constructor leaves it false.
     */
    private boolean isApply=false;

    public VehicleUseCarAdapter(Context context, List<UseCarBean> list,
                                UseCarItemListener itemListener){
        this.itemListener =itemListener;
        this.inflate = LayoutInflater.from(context);
        this.list = list;
    }

    public VehicleUseCarAdapter(Context context, List<UseCarBean> list,
                                UseCarItemListener itemListener,boolean isApply){
        this.itemListener =itemListener;
        this.inflate = LayoutInflater.from(context);
        this.list = list;
        this.isApply = isApply;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * with no diffing.
     */
    public void setUseCarList(List<UseCarBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflate.inflate(R.layout.item_vehicle_usercar, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final UseCarBean bean=list.get(position);
        holder.clickTv.setText(bean.getName());
        // Reset on every bind because holders are reused; only the non-apply state "4" branch
        // turns it back on, so a recycled row never keeps a stale badge.
        holder.alarmImg.setVisibility(View.GONE);
        // Apply mode: clickIds "center" and "usageguide" are always active, "account" only with
        // state "2". Every branch sets color, image and listener before returning, so nothing from
        // an earlier binding of this holder survives.
        if(isApply){
            if("center".equals(bean.getClickId())){
                holder.clickTv.setTextColor(Color.parseColor("#5F6166"));
                holder.clickImg.setImageResource(bean.getImgId());
                holder.clickLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onItemListener(bean.getClickId());
                        }
                    }
                });
                return;
            }
            // Example: clickId "account" with state "1" fails this test and falls through to the
            // disabled style at the end of this block.
            if("account".equals(bean.getClickId())&&bean.getState() != null && "2".equals(bean.getState())){
                holder.clickTv.setTextColor(Color.parseColor("#5F6166"));
                holder.clickImg.setImageResource(bean.getImgId());
                holder.clickLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onItemListener(bean.getClickId());
                        }
                    }
                });
                return;
            }
            if("usageguide".equals(bean.getClickId())){
                holder.clickTv.setTextColor(Color.parseColor("#5F6166"));
                holder.clickImg.setImageResource(bean.getImgId());
                holder.clickLin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemListener != null) {
                            itemListener.onItemListener(bean.getClickId());
                        }
                    }
                });
                return;
            }
            // The 8-digit form carries alpha first, so this text is drawn partly transparent, and
            // the getImgIdG image is shown instead of getImgId.
            holder.clickTv.setTextColor(Color.parseColor("#4D10141A"));
            holder.clickImg.setImageResource(bean.getImgIdG());
            // Clears any listener left from an earlier binding of this holder, so tapping a row
            // disabled in apply mode sends no callback.
            holder.clickLin.setOnClickListener(null);
            return;
        }

        // Non-apply mode: state "0", "3" and "4" rows get the normal color and the getImgId image.
        if(bean.getState() != null && "0".equals(bean.getState())){
            holder.clickTv.setTextColor(Color.parseColor("#5F6166"));
            holder.clickImg.setImageResource(bean.getImgId());
            holder.clickLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemListener(bean.getClickId());
                    }
                }
            });
            return;
        }
        if(bean.getState() != null && "3".equals(bean.getState())){
            holder.clickTv.setTextColor(Color.parseColor("#5F6166"));
            holder.clickImg.setImageResource(bean.getImgId());
            holder.clickLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemListener(bean.getClickId());
                    }
                }
            });
            return;
        }
        if(bean.getState() != null && "4".equals(bean.getState())){
            // Example: state "4" takes this branch, so the badge hidden at the top of the method
            // becomes visible and the row still forwards its clickId.
            holder.alarmImg.setVisibility(View.VISIBLE);
            holder.clickTv.setTextColor(Color.parseColor("#5F6166"));
            holder.clickImg.setImageResource(bean.getImgId());
            holder.clickLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemListener != null) {
                        itemListener.onItemListener(bean.getClickId());
                    }
                }
            });
            return;
        }
        // Any other state, null included, ends here with the faded color and the getImgIdL image;
        // unlike apply mode, the row still forwards its clickId on tap.
        holder.clickTv.setTextColor(Color.parseColor("#4D10141A"));
        holder.clickImg.setImageResource(bean.getImgIdL());
        holder.clickLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemListener(bean.getClickId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields 0, so RecyclerView shows no rows instead of throwing.
        if (list != null){
            return list.size();
        }
        return 0;
    }

    /**
     * Receives only the tapped row's clickId string, not its position or bean.
     */
    public interface UseCarItemListener{
        void onItemListener(String clickId);
    }

    /**
     * Caches the four views once per inflated row, so binding does no lookups; clickLin is the
     * container that takes the taps.
     */
    public static class ViewHolder extends  RecyclerView.ViewHolder{
        TextView clickTv;
        ImageView clickImg;
        ConstraintLayout clickLin;
        ImageView alarmImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.clickTv = itemView.findViewById(R.id.text_vehicle_item_usercar);
            this.clickImg = itemView.findViewById(R.id.img_vehicle_item_usercar);
            this.clickLin = itemView.findViewById(R.id.lin_vehicle_item_usercar);
            this.alarmImg = itemView.findViewById(R.id.img_vehicle_item_alarm);
        }
    }


}
