/*
 * A plain RecyclerView holder that only wraps an item view and adds no fields or behavior of its
 * own.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecycleView  DataBindind 复用代码
 */
public class DataBindingViewHolder extends RecyclerView.ViewHolder {
    public DataBindingViewHolder(View itemView) {
        super(itemView);
    }
}
