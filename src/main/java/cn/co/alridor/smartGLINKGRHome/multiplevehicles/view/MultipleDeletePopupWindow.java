/*
 * The constructor inflates the layout and fixes the window's size and touch behaviour; the
 * listener is set afterwards and may be missing. A tap on the delete icon first dismisses the
 * window and then calls the listener, so a tap made before a listener is set only closes it.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.co.alridor.smartGLINKGRHome.databinding.LayoutPopMuldeleteBinding;

/**
 * The small pop-up of the message lists (long press on a row) that offers multi-select delete;
 * its tap closes the pop-up and hands on to the listener.
 */
public class MultipleDeletePopupWindow extends PopupWindow {

    public interface OnMulDeleteListener {
        void mulDeleteClick(android.view.View view);
    }

    private OnMulDeleteListener onMulDeleteListener;

    public MultipleDeletePopupWindow(Context context) {
        super(context);
        LayoutPopMuldeleteBinding binding = LayoutPopMuldeleteBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // WRAP_CONTENT sizes the window to the inflated layout.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, with setOutsideTouchable, a touch outside closes
        // the window; the transparent colour keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // A focusable window takes key input, so the back key dismisses it.
        setFocusable(true);
        binding.imgMsgMuldelete.setOnClickListener(v -> {
            dismiss();
            if (onMulDeleteListener != null) {
                onMulDeleteListener.mulDeleteClick(v);
            }
        });
    }

    public void setOnMulDeleteListener(OnMulDeleteListener listener) {
        this.onMulDeleteListener = listener;
    }
}
