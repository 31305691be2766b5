/*
 * Cycles through child views on a timer. setEasyViews loads the children, startScroll posts a
 * self-repeating task to a main-thread Handler that calls showNext, and stopScroll removes that
 * task. Detaching the view also stops the cycle, so scrolling has to be started again after the
 * layout is re-attached.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * The home tab's warning line: shows the given views one at a time and, while scrolling, moves on
 * to the next every ROLL_INTERVAL ms.
 */
public class RollingTextLayout extends ViewFlipper {
    /**
     * Serves as both the delay before the first switch and the gap between later switches.
     */
    private static final int ROLL_INTERVAL = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable roll = new Runnable() {
        @Override
        public void run() {
            showNext();
            // Reposting itself keeps the cycle going until the task is removed.
            handler.postDelayed(this, ROLL_INTERVAL);
        }
    };

    public RollingTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEasyViews(List<View> views) {
        // Clearing first makes each call replace the children rather than add to them.
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
    }

    public void startScroll() {
        // Clearing first stops repeated calls from running two loops at once, which would halve
        // the interval.
        handler.removeCallbacks(roll);
        handler.postDelayed(roll, ROLL_INTERVAL);
    }

    public void stopScroll() {
        handler.removeCallbacks(roll);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScroll();
        super.onDetachedFromWindow();
    }
}
