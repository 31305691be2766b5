package cn.co.alridor.smartGLINKGRHome.multiplevehicles.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean.NoticeTypeBean;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.DataBindingViewHolder;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Binds each NoticeTypeBean into recycler_item_mv_msgtype through data binding. The list is kept
 * by reference, not copied, so callers must notify the adapter after they change it.
 */
public class MvNoticeTypeAdapter extends RecyclerView.Adapter<DataBindingViewHolder> {

    private Context context;
    private List<NoticeTypeBean> beans;

    private ItemClickListener itemClickListener;

    public void setItemClickListener( ItemClickListener itemClickListener ) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void itemClick(View view, int position);
    }

    public MvNoticeTypeAdapter(Context context, List<NoticeTypeBean> beans) {
        this.beans = beans;
        this.context = context;
    }

    @NonNull
    @Override
    public DataBindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataBindingViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.recycler_item_mv_msgtype, parent, false));
    }

    @Override
    public void onBindViewHolder(final DataBindingViewHolder holder, int position) {
        // The holder wraps a plainly inflated view, so the binding is looked up again on every
        // bind. If it is null, only the click listener is set.
        ViewDataBinding viewBinding = DataBindingUtil.bind(holder.itemView);

        final NoticeTypeBean itemBean = beans.get(holder.getAdapterPosition());

        // A listener set after an item was bound takes effect only when that item is bound again.
        if ( itemClickListener != null ) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than bind time, so it reflects
                    // moves made since the row was bound.
                    itemClickListener.itemClick(holder.itemView, holder.getAdapterPosition());
                }
            });
        }

        if ( viewBinding != null ) {
            // 19: generated binding id of the item bean variable
            viewBinding.setVariable(19, itemBean);
            viewBinding.executePendingBindings();
        }
    }

    @BindingAdapter({"imgsrc"})
    public static void setImageResource( ImageView view, String imageId ) {
        // A null or empty id shows mv_msg without starting a Glide request. mv_msg is also the
        // placeholder and error image, so a failed load ends on the same icon.
        if ( null == imageId || imageId.equals("") ) {
            view.setImageResource(R.drawable.mv_msg);
            return;
        }
        Glide.with(view.getContext())
                .load(imageId)
                .placeholder(R.drawable.mv_msg)
                .error(R.drawable.mv_msg)
                .into(view);
    }

    @BindingAdapter({"redpoint"})
    public static void setRedPoint( ImageView view, String unReadCount ) {
        // unReadCount must be non-null. An empty string counts as 0, and anything else must parse
        // as an int: "3" shows the dot, while "0" or "-1" hides it.
        unReadCount = unReadCount.equals("") ? "0" : unReadCount;
        int count = Integer.parseInt(unReadCount);

        if ( count > 0 ) {
            view.setVisibility(View.VISIBLE);
        }
        else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }
}
