package cn.co.alridor.smartGLINKGRHome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Wheel picker used by the date pop-up: draws the items of arrayList in a column, scrolls them by
 * touch and fling, and once a scroll settles on an item tells the LoopListener its index.
 * The timer tasks beside it (LoopTimerTask, MTimer) move totalScrollY and post to handler.
 */
public class LoopView extends View {
    /** Rows shown at once; the middle one is the selection. */
    static final int VISIBLE_ROWS = 7;

    final Handler handler;
    LoopListener loopListener;
    List<String> arrayList = new ArrayList<>();
    /** Scroll offset in pixels from the item at positon. */
    int totalScrollY;
    boolean isLoop = true;
    /** Row height as a multiple of the text height. */
    float spacingFactor = 2.0F;
    int textHeight;
    /** Index shown in the middle when totalScrollY is 0. */
    int positon;
    private final Paint paintItem = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    Timer timer;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = createHandler();
        paintItem.setColor(Color.GRAY);
        paintItem.setTextAlign(Paint.Align.CENTER);
        paintSelected.setColor(Color.BLACK);
        paintSelected.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                cancelTimer();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                totalScrollY += (int) distanceY;
                clamp();
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                fling(velocityY);
                return true;
            }
        });
    }

    Handler createHandler() {
        return new MessageHandler(this);
    }

    /** Runs the fling task that slows the scroll down from the given speed. */
    void fling(float velocityY) {
        newTimer().schedule(new LoopTimerTask(this, velocityY, timer), 0, 10);
    }

    Runnable createSelectRunnable() {
        return new LoopRunnable(this);
    }

    Timer newTimer() {
        cancelTimer();
        timer = new Timer();
        return timer;
    }

    public void setArrayList(List<String> list) {
        arrayList = list;
        invalidate();
    }

    public void setTextSize(float size) {
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        paintItem.setTextSize(px);
        paintSelected.setTextSize(px);
        Paint.FontMetrics fm = paintSelected.getFontMetrics();
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        requestLayout();
    }

    public void setPosition(int position) {
        positon = position;
        totalScrollY = 0;
        invalidate();
    }

    public void setNotLoop() {
        isLoop = false;
    }

    public void setListener(LoopListener listener) {
        loopListener = listener;
    }

    float itemHeight() {
        return spacingFactor * textHeight;
    }

    /** The selected index before wrapping: positon moved by the whole rows scrolled. */
    static int getSelectedItem(LoopView view) {
        float h = view.itemHeight();
        return h <= 0 ? view.positon : view.positon + Math.round(view.totalScrollY / h);
    }

    /** The selected index within arrayList. */
    static int getSelectedPosition(LoopView view) {
        int n = view.arrayList.size();
        int i = getSelectedItem(view);
        if (n == 0) {
            return 0;
        }
        return view.isLoop ? ((i % n) + n) % n : Math.max(0, Math.min(n - 1, i));
    }

    /** A fling has stopped: ease onto the nearest row. */
    static void notifyScrollFinished(LoopView view) {
        view.newTimer().schedule(new MTimer(view, (int) (view.totalScrollY % view.itemHeight()), view.timer), 0, 10);
    }

    /** The scroll rests on a row: report it. */
    void onScrollAligned() {
        if (loopListener != null && !arrayList.isEmpty()) {
            handler.post(createSelectRunnable());
        }
    }

    private void clamp() {
        if (!isLoop) {
            float h = itemHeight();
            totalScrollY = (int) Math.max(-positon * h, Math.min((arrayList.size() - 1 - positon) * h, totalScrollY));
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && timer == null) {
            notifyScrollFinished(this);
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = arrayList.size();
        float h = itemHeight();
        if (n == 0 || h <= 0) {
            return;
        }
        int first = getSelectedItem(this);
        float centerY = getHeight() / 2F - (totalScrollY - (first - positon) * h);
        for (int row = -VISIBLE_ROWS / 2 - 1; row <= VISIBLE_ROWS / 2 + 1; row++) {
            int index = first + row;
            if (isLoop) {
                index = ((index % n) + n) % n;
            } else if (index < 0 || index >= n) {
                continue;
            }
            float baseline = centerY + row * h + textHeight / 3F;
            canvas.drawText(arrayList.get(index), getWidth() / 2F, baseline, row == 0 ? paintSelected : paintItem);
        }
    }
}
