/*
 * Adds a horizontal gap to the right of each vehicle control item except the last, scaled to the
 * screen width.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.ui.home.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.util.PtrLocalDisplay;

public class VehicleControlItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public VehicleControlItemDecoration(Context context) {
        PtrLocalDisplay.init(context);
        // Scales a 26-unit gap from a 375-unit wide design, for example 1080 / 375 * 26 = 74.88,
        // which truncates to 74 px.
        this.space = (int) (PtrLocalDisplay.SCREEN_WIDTH_PIXELS / 375.0F * 26.0F);
    }

    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.right = this.space;
        // The last item gets no right gap, so the list ends flush with its edge.
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            outRect.right = 0;
        }
    }
}
