/*
 * Adds a fixed gap above and below every RecyclerView item, with no horizontal inset.
 */
package com.quariria.dk.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CustomerItemDecoration extends RecyclerView.ItemDecoration {

    Context mContext;

    public CustomerItemDecoration(Context context) {
        mContext=context;
    }



    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        parent.getChildAdapterPosition(view);

        // These are raw pixels, not dp, so the visible gap changes with screen density. Two
        // neighbouring items end up 40 pixels apart.
        outRect.bottom=20;
        outRect.right=0;
        outRect.left=0;
        outRect.top=20;
    }
}
