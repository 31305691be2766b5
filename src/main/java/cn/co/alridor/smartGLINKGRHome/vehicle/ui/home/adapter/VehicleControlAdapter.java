/*
 * Shows the vehicle control buttons as a RecyclerView list and tracks which command is in
 * progress. A row click records the busy state and reports the row position to OnClickListener.
 * The owner then calls setListStatus to redraw, and resetRequestStatus when the command finishes.
 * While busy, each bind starts the busy animation on the clicked row or on rows whose id appears
 * in clickOperate, and disables clicks on every row. Icon size comes from the screen width, so
 * PtrLocalDisplay must be initialised first, which the constructor does.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.databinding.ItemVehicleControlBinding;
import cn.co.alridor.smartGLINKGRHome.vehicle.bean.VehicleControlBean;

import com.bumptech.glide.Glide;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

import java.util.List;

/**
 *@ClassName VehicleControlAdapter
 * @Description  APP车身控制
 */
public class VehicleControlAdapter extends RecyclerView.Adapter<VehicleControlAdapter.ViewHolder> {

    private final Context mContext;
    private final OnClickListener mListener;
    private List<VehicleControlBean> mList;
    /**
     * Holds the animation most recently started during binding; the idle branch can stop only this
     * one.
     */
    private AnimationDrawable animationDrawable;
    private boolean requestStatus = false; //true 请求中，false 请求结束
    private String clickOperate = ""; //操作
    /**
     * A value of -1 means no row is clicked; it is set by the row click handler and cleared by
     * resetRequestStatus.
     */
    private int clickPosition = -1; //点击position

    public VehicleControlAdapter(Context context, List<VehicleControlBean> list, OnClickListener listener) {
        // Fills PtrLocalDisplay.SCREEN_WIDTH_PIXELS, which onBindViewHolder reads to size the
        // icons.
        PtrLocalDisplay.init(context);
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    /**
     * Refreshes every row so the busy state takes effect; clickPosition is left as it is.
     * clickOperate is matched against item ids by substring, so "23" marks both id "2" and id "3".
     */
    public void setListStatus(boolean requestStatus, String clickOperate) {
        this.requestStatus = requestStatus;
        this.clickOperate = clickOperate;
        notifyDataSetChanged();
    }

    public boolean getRequestStatus() {
        return requestStatus;
    }

    public String getClickOperate() {
        return clickOperate;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setList(List<VehicleControlBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    /**
     * Returns every row to the idle, clickable state and clears the remembered click.
     */
    public void resetRequestStatus() {
        requestStatus = false;
        clickOperate = "";
        clickPosition = -1;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemVehicleControlBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_vehicle_control, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final ItemVehicleControlBinding binding = (ItemVehicleControlBinding) holder.binding;
        // The item is looked up by the holder's current adapter position, not by the position
        // argument.
        final VehicleControlBean controlBean = mList.get(holder.getAdapterPosition());
        ViewGroup.LayoutParams params = binding.ivControl.getLayoutParams();
        // Scales a 60-unit icon from a 375-unit wide design to the real screen width, for example
        // 1080 / 375 * 60 = 172.8, which truncates to 172 px. The animation view gets the same
        // params.
        int measureSize = (int) (PtrLocalDisplay.SCREEN_WIDTH_PIXELS / 375.0F * 60.0F);
        params.width = measureSize;
        params.height = measureSize;
        binding.ivControl.setLayoutParams(params);
        binding.ivControlAnim.setLayoutParams(params);
        int resId;
        // Ids "7" and "9" share one icon, and any id not listed gets the close-window icon. Id
        // "-1" marks an empty slot. The id must not be null, since a switch on a null String
        // throws.
        switch (controlBean.getId()) {
            case "2":
                resId = R.drawable.sel_unlock_car;
                break;
            case "3":
                resId = R.drawable.sel_lock_car;
                break;
            case "6":
                resId = R.drawable.sel_seek_car;
                break;
            case "7":
            case "9":
                resId = R.drawable.sel_turn_off_warning;
                break;
            case "-1":
                resId = -1;
                break;
            default:
                resId = R.drawable.sel_close_window;
                break;
        }
        // The empty slot keeps its space as INVISIBLE rather than GONE, so the row layout does not
        // shift.
        if (resId == -1) {
            binding.ivControl.setVisibility(View.INVISIBLE);
        } else {
            binding.ivControl.setVisibility(View.VISIBLE);
            // Loads an empty path so that Glide shows the error drawable, which is the selector
            // chosen above.
            Glide.with(mContext).load("").error(resId).into(binding.ivControl);
        }
        // The handler only updates fields and calls the listener; nothing is redrawn until the
        // owner calls setListStatus, setList or resetRequestStatus.
        binding.relItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("-1".equals(controlBean.getId())) {
                    requestStatus = false;
                } else {
                    // In this branch the listener runs before clickPosition is set, so
                    // getClickPosition() called inside the callback still returns the previous
                    // value. The other branch sets it first.
                    if ("2".equals(controlBean.getId())) {
                        requestStatus = true;
                        mListener.onItemListener(holder.getAdapterPosition());
                        clickPosition = holder.getAdapterPosition();
                    } else {
                        requestStatus = true;
                        clickPosition = holder.getAdapterPosition();
                        mListener.onItemListener(holder.getAdapterPosition());
                    }
                }
            }
        });
        //请求结果未回来或者等待时间内，显示动画
        if (requestStatus) {
            // A row is marked busy if it is the clicked row, or if its id appears anywhere in
            // clickOperate.
            if (holder.getAdapterPosition() == clickPosition || clickOperate.contains(controlBean.getId())) {
                binding.ivControlAnim.setVisibility(View.VISIBLE);
                animationDrawable = (AnimationDrawable) binding.ivControlAnim.getDrawable();
                animationDrawable.start();
                // The busy row keeps its icon enabled, but its container stops taking clicks, so a
                // second tap is ignored.
                binding.ivControl.setEnabled(true);
                binding.relItem.setEnabled(false);
            } else {
                binding.ivControlAnim.setVisibility(View.GONE);
                binding.ivControl.setEnabled(false);
                binding.relItem.setEnabled(false);
            }
        } else {
            // In the idle state, all rows are enabled again and any stored animation is stopped.
            binding.ivControlAnim.setVisibility(View.GONE);
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            binding.relItem.setEnabled(true);
            binding.ivControl.setEnabled(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return mList != null ? mList.size() : 0;
    }

    /**
     * onItemListener receives the adapter position of the clicked row.
     */
    public interface OnClickListener {
        void onItemListener(int position);

        void showGuide();

        void dismiss();
    }

    /**
     * Holds the generic binding; onBindViewHolder casts it to ItemVehicleControlBinding.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ViewDataBinding binding;

        public ViewHolder(final ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
