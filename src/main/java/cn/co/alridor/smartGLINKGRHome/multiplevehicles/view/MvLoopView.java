/*
 * Draws a vertical picker that shows the selected string centered, with two neighbouring rows
 * above and two below, and lets the user drag it by touch before a timer-driven animation settles
 * it. Each touch move adds to mMoveLen. Each time that offset passes half an item height,
 * currentItem steps by one and the offset shifts back by itemHeight, wrapping at the list ends in
 * loop mode and clamping otherwise. On release, a Timer task posts a message every 10 ms to
 * updateHandler, which eases mMoveLen to zero and then reports the selection to the
 * SelectListener. Items are drawn only after onMeasure has set the center and row height.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Wheel picker view that scrolls a list of text items.
 */
public class MvLoopView extends View {
    public static final String TAG = "WheelView";
    private Context context;
    private Timer timer;
    private MyTimerTask mTask;

    /**
     * Created at construction with that thread's looper, so ticks posted from the Timer thread are
     * handled there. Each tick moves mMoveLen SPEED pixels toward zero and keeps its sign: 7
     * becomes 5, then 3, then 1, and since 1 is under SPEED the offset snaps to 0.
     */
    Handler updateHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Once less than one step is left, the offset snaps to zero and the animation is torn
            // down. performSelect runs only while mTask is still set, so ticks that were already
            // queued do not notify the listener a second time.
            if (Math.abs(mMoveLen) < SPEED) {
                mMoveLen = 0;
                if (timer != null) {
                    timer.cancel();
                    timer.purge();
                    // Nulling the cancelled Timer makes doUp create a new one, because a cancelled
                    // java.util.Timer cannot schedule tasks again.
                    timer = null;
                }
                if (mTask != null) {
                    mTask.cancel();
                    mTask = null;
                    performSelect();
                }
            } else
                mMoveLen = mMoveLen - mMoveLen / Math.abs(mMoveLen) * SPEED;
            invalidate();
        }
    };
    /**
     * Y of the previous touch event, updated after every move so each move adds only the distance
     * since the last event.
     */
    private float mLastDownY;
    /**
     * The 35 default is replaced in onMeasure by a fifth of the measured height, which gives five
     * rows on screen.
     */
    private int itemHeight = 35;
    // Scrolling speed
    public static final float SPEED = 2;
    // Number of items displayed on each side of the selected one
    public static final int SHOW_SIZE = 2;
    // Text paints
    private Paint mPaint;
    private Paint selectPaint;
    private Paint paint2;
    private Paint centerLinePaint;
    // Items shown on the wheel
    private List<String> itemList;
    private int itemCount;
    /**
     * Vertical drag offset in pixels applied to every row; it is positive when dragged down, and
     * doMove keeps it within about half an item height.
     */
    private float mMoveLen = 0;
    /**
     * Set by onMeasure; until then onDraw sets up the paints but draws no items.
     */
    private boolean isInit = false;
    private Paint.Align align;
    private SelectListener mSelectListener;
    private int currentItem;
    private float centerY;
    private float centerX;
    /**
     * Guards the one-time 36 px right shift of centerX for start alignment; onMeasure clears it
     * whenever it recomputes centerX.
     */
    private boolean isChangeCenter = false;
    /**
     * When true, stepping and neighbour lookup wrap around the list ends instead of clamping.
     */
    boolean isLoop=false;
    public void setOnSelectListener(SelectListener mSelectListener) {
        this.mSelectListener = mSelectListener;
    }

    public MvLoopView(Context context) {
        super(context);
        init(context);
    }

    public MvLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * Replaces the items with the list MvLoopViewStyle returns for the type and brings the current
     * index into the new range. A null list is assigned and only logged, and itemCount keeps its
     * old value.
     */
    public void setWheelStyle(int type) {
        itemList =MvLoopViewStyle.getItemList(context,type);
        if (itemList!= null) {
            this.itemCount = itemList.size();
            resetCurrentSelect();
            invalidate();
        } else
            Log.i(TAG, "item is null");
    }

    /**
     * Unlike setWheelStyle, this does not redraw directly; resetCurrentSelect redraws only if the
     * index ends up valid.
     */
    public void setWheelItemList(List<String> list) {
        itemList = list;
        if (itemList != null) {
            this.itemCount = itemList.size();
            resetCurrentSelect();
        } else
            Log.i(TAG, "item is null");
    }


    /**
     * Without loop, the index is clamped to 0..itemCount-1. In loop mode one itemCount is added or
     * subtracted: with 10 items, -1 becomes 9 and 12 becomes 2, while 25 becomes 15, which stays
     * invalid and is only logged. An empty list clamps to -1, which also logs and skips the
     * redraw.
     */
    private void resetCurrentSelect() {
        if(!isLoop){
            if (currentItem < 0) {
                currentItem = 0;
            }
            if (this.currentItem > itemCount - 1) {
                currentItem = itemCount - 1;
            }
        }else{
            if (currentItem < 0) {
                currentItem =itemCount+ currentItem;
            }
            if (this.currentItem > itemCount - 1) {
                currentItem -=itemCount;
            }

        }

        if (currentItem < 0 || currentItem >= itemCount) {
            Log.i(TAG, "current item is invalid");
            return;
        }
        invalidate();
    }
    public int getItemCount() {
        return this.itemCount;
    }

    public void setCurrentItem(int current) {
        this.currentItem = current;
        resetCurrentSelect();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * With a view 250 px tall, centerY is 125 and itemHeight is 250/5 = 50, so rows sit 50 px
     * apart.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int mViewHeight = getMeasuredHeight();
        centerX = (float) (getMeasuredWidth() / 2.0);
        centerY = (float) (mViewHeight / 2.0);
        itemHeight = mViewHeight / 5;
        isChangeCenter = false;
        isInit = true;
        invalidate();
    }

    private void init(Context context) {
        this.context = context;
        timer = new Timer();
        itemList = new ArrayList<>();
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * Reconfigures all paints on every frame from the current text alignment. View start maps to
     * Paint.Align.RIGHT, view end maps to LEFT, and any other value centers the text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int gravity = getTextAlignment();
        switch (gravity) {
            case View.TEXT_ALIGNMENT_CENTER:
                align = Paint.Align.CENTER;
                break;
            case View.TEXT_ALIGNMENT_VIEW_START:
                align = Paint.Align.RIGHT;
                break;
            case View.TEXT_ALIGNMENT_VIEW_END:
                align = Paint.Align.LEFT;
                break;
            default:
                align = Paint.Align.CENTER;
                break;

        }
        paint2.setStyle(Paint.Style.FILL);
        paint2.setTextAlign(align);
        paint2.setColor(getResources().getColor(R.color.wheel_unselect_text,null));
        paint2.setTextSize(Util.sp2px(context, 14));

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(align);
        mPaint.setColor(getResources().getColor(R.color.wheel_unselect_text,null));
        mPaint.setTextSize(Util.sp2px(context, 16));

        selectPaint.setStyle(Paint.Style.FILL);
        selectPaint.setTextAlign(align);
        selectPaint.setColor(getResources().getColor(R.color.black_1a1a1a,null));
        selectPaint.setTextSize(Util.sp2px(context, 20));

        centerLinePaint.setStyle(Paint.Style.FILL);
        centerLinePaint.setTextAlign(Paint.Align.CENTER);
        centerLinePaint.setColor(getResources().getColor(R.color.grey_dbdbdb,null));
        if (align == Paint.Align.RIGHT && !isChangeCenter) {
            this.centerX += 36;
            isChangeCenter = true;
        }
        if (isInit)
            drawData(canvas);
    }

    /**
     * Draws the selected row, then the rows one and two steps above (type -1) and below (type 1).
     */
    private void drawData(Canvas canvas) {
        if(itemList.isEmpty())return;
        drawCenterText(canvas);
        drawOtherText(canvas, 1,-1);
        drawOtherText(canvas, 2,-1);
        drawOtherText(canvas, 1,1);
        drawOtherText(canvas, 2,1);
    }
    private void drawCenterText(Canvas canvas) {


        float baseLinecenter = centerY + mMoveLen;

        Paint.FontMetricsInt fmi = selectPaint.getFontMetricsInt();
        // Subtracting the mean of the font's top and bottom centers the glyphs on baseLinecenter.
        // top is negative, so with top -40 and bottom 10 the baseline is the center plus 15.
        float baseline = (float) (baseLinecenter - (fmi.bottom / 2.0 + fmi.top / 2.0));
        if (currentItem < itemCount &&  currentItem >= 0)
            canvas.drawText(
                    itemList.get(currentItem),
                    centerX,
                    baseline, selectPaint);
    }

    /**
     * A row sits at centerY + type * (getHeight()/5 * position) + mMoveLen, because type * type is
     * 1. With a height of 250, position 2, type -1 and no drag, y is 100 and the row is centered
     * at 125 - 100 = 25.
     */
    private void drawOtherText(Canvas canvas,int position,int type) {
        String textContent="";
        if(isLoop) {

            // Wraps the neighbour index by one length: at item 0 of 10, the second row above gives
            // -2, which becomes 8.
            int newPosition=currentItem +type * position;
            if(newPosition>=this.itemCount){
                newPosition-=this.itemCount;
            }
            if(newPosition<0){
                newPosition=this.itemCount+newPosition;
            }
            textContent=itemList.get(newPosition);
            float y=+getHeight()  / 5 * position + mMoveLen*type;

            float baseLinecenter = centerY + type* y;

            Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
            float baseline = (float) (baseLinecenter - (fmi.bottom / 2.0 + fmi.top / 2.0));
            // The first neighbour uses the 16 sp paint and the second uses the smaller 14 sp
            // paint.
            if(position==1)
                canvas.drawText(textContent, centerX, baseline, mPaint);
            else
                canvas.drawText(textContent, centerX, baseline, paint2);
            return;
        }

        // Past either end of the list the text stays empty, so nothing visible is drawn there.
        String context="";
        int index=currentItem +type * position;
        if(index<this.itemCount && index>=0) {
            context = itemList.get(index);
        }

        float y=+getHeight()  / 5 * position + mMoveLen*type;

        float baseLinecenter = centerY + type* y;

        Paint.FontMetricsInt fmi = mPaint.getFontMetricsInt();
        float baseline = (float) (baseLinecenter - (fmi.bottom / 2.0 + fmi.top / 2.0));

        if(position==1)
            canvas.drawText(context, centerX, baseline, mPaint);
        else
            canvas.drawText(context, centerX, baseline, paint2);
    }
    /**
     * Returns true for every event so the view keeps receiving the rest of the gesture; cancel and
     * pointer actions fall through and are ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                doDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                doMove(event);
                break;
            case MotionEvent.ACTION_UP:
                doUp();
                break;
        }
        return true;
    }

    /**
     * Stops a running settle so the finger continues from the current mMoveLen; the Timer is kept
     * for the next doUp.
     */
    private void doDown(MotionEvent event) {
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }
        mLastDownY = event.getY();
    }


    private void doMove(MotionEvent event) {
        if(isLoop){
            mMoveLen += (event.getY() - mLastDownY);

            // The threshold is itemHeight / 2 (integer division). Crossing it moves the
            // selection by one item and shifts mMoveLen back by itemHeight, keeping it near ±itemHeight / 2.
            if (mMoveLen > itemHeight / 2) {
                // 往下滑超过离开距离
                mMoveLen = mMoveLen - itemHeight;
                currentItem--;
                if (currentItem < 0)
                    currentItem = itemCount - 1;
            } else if (mMoveLen < -itemHeight / 2) {
                // 往上滑超过离开距离
                mMoveLen = mMoveLen + itemHeight;
                currentItem++;
                if (currentItem >= itemCount)
                    currentItem = 0;
            }
            mLastDownY = event.getY();
            invalidate();
            return;
        }
        // Same stepping as loop mode, but the index is pinned at the ends. With itemHeight 50, a
        // drag that reaches 30 px at index 3 moves to index 2 and leaves mMoveLen at -20.
        mMoveLen += (event.getY() - mLastDownY);

        if (mMoveLen > itemHeight / 2) {
            // 往下滑超过离开距离
            mMoveLen = mMoveLen - itemHeight;
            currentItem--;
            if (currentItem < 0)
                currentItem = 0;
        } else if (mMoveLen < -itemHeight / 2) {
            // 往上滑超过离开距离
            mMoveLen = mMoveLen + itemHeight;
            currentItem++;
            if (currentItem >= itemCount)
                currentItem = itemCount - 1;
        }
        mLastDownY = event.getY();
        invalidate();
    }

    /**
     * Starts the settle animation unless no offset is left; a release at exactly zero offset
     * returns without notifying the listener. Any earlier task is cancelled so only one task feeds
     * the handler. Ticks start at once and repeat every 10 ms.
     */
    private void doUp() {
        // 抬起手后mMoveLen = 0的情况
        if (Math.abs(mMoveLen) < 0.0001) {
            mMoveLen = 0;
            return;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }

        mTask = new MyTimerTask(updateHandler);
        if (timer == null)
            timer = new Timer();
        timer.schedule(mTask, 0, 10);
    }

    /**
     * Runs on the Timer's background thread and only posts a message, so all view state is changed
     * by updateHandler.
     */
    class MyTimerTask extends TimerTask {
        Handler handler;

        public MyTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }

    }

    public interface SelectListener {
        void onSelect(int currentItem, String itemContent);
    }

    /**
     * Indexes from 1 to itemCount-1 are reported unchanged; index 0 takes the second branch and is
     * reported as 0.
     */
    private void performSelect() {
        if (itemList.isEmpty())
            return;
        if (mSelectListener != null && currentItem >0 && currentItem < itemCount)
            mSelectListener
                    .onSelect(currentItem,itemList.get(currentItem));
        else if (mSelectListener != null && currentItem <=0)
            mSelectListener
                    .onSelect( 0,itemList.get(currentItem));
        else if (mSelectListener != null && currentItem >=itemCount -1)
            mSelectListener
                    .onSelect( itemCount - 1,itemList.get(currentItem));
    }

}
