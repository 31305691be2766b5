package cn.co.alridor.smartGLINKGRHome.multiplevehicles.onlineservice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A view that floats over the screen's content: it can be dragged, snaps to the nearer side edge
 * (MARGIN_EDGE px from it) when let go, and reports a tap that didn't move to its listener.
 */
public class FloatMagnetView extends FrameLayout {
    public static int MARGIN_EDGE = 12;
    private static final int MARGIN_TOP = 12;

    /** Set once the view has been dragged; the manager snaps it back on the next screen. */
    public boolean isMove;

    private FloatViewListener floatViewListener;
    private final int touchSlop;
    private float downRawX;
    private float downRawY;
    private float downX;
    private float downY;
    private boolean nearestLeft = false;
    private float portraitY = -1;

    public FloatMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setFloatViewListener(FloatViewListener listener) {
        this.floatViewListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = getX();
                downY = getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (isMove || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    isMove = true;
                    setX(downX + dx);
                    setY(downY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isMove) {
                    portraitY = getY();
                    moveToEdge();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && floatViewListener != null) {
                    floatViewListener.onClick(event);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Snaps the view to the nearer side edge, MARGIN_EDGE px from it. */
    public void moveToEdge() {
        int parentWidth = getParent() instanceof ViewGroup ? ((ViewGroup) getParent()).getWidth() : 0;
        nearestLeft = getX() + getWidth() / 2f < parentWidth / 2f;
        float x = nearestLeft ? MARGIN_EDGE : parentWidth - getWidth() - MARGIN_EDGE;
        animate().x(x).setDuration(200).start();
        if (portraitY >= 0) {
            setY(portraitY);
        }
    }

    /** Keeps the view inside its parent's top edge (after its content got taller). */
    public void moveToTop() {
        if (getY() < MARGIN_TOP) {
            animate().y(MARGIN_TOP).setDuration(200).start();
        }
    }

    public boolean isNearestLeft() {
        return nearestLeft;
    }

    /** Forgets the height the view was dragged to. */
    public void clearPortraitY() {
        portraitY = -1;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (floatViewListener != null) {
            floatViewListener.onRemove(this);
        }
    }
}
