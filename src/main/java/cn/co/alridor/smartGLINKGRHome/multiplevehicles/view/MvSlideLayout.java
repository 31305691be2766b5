/*
 * Implements a swipe-to-reveal row. The first child is the content and the second is a menu laid
 * out just right of it, and horizontal drags scroll the whole layout between 0 and the menu width.
 * onInterceptTouchEvent takes the gesture from the children once horizontal movement dominates.
 * onTouchEvent then follows the finger with scrollTo and settles the row open or closed at half
 * the menu width. openMenu and closeMenu animate that settle through a Scroller that computeScroll
 * steps frame by frame, and an optional listener hears about gesture start, open and close.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import cn.co.alridor.smartGLINKGRHome.util.Util;

public class MvSlideLayout extends FrameLayout {
    private int contentWidth;
    private int menuWidth;
    private int viewHeight;

    private Scroller scroller;


    private View contentView;
    private View menuView;

    /**
     * Also set through setOnStateChangeListener. Every callback checks it for null, so leaving it
     * unset is allowed.
     */
    public OnStateChangeListener onStateChangeListener;
    // 是否可滑动
    private boolean enable = true;
    // 是否正在水平滑动
    private boolean isIntercept = false;
    // 本次手势中是否已执行过垂直滑动的归位
    private boolean isSnapped = false;
    // 上一次触摸的坐标
    private float startX, startY;
    // 手指按下的坐标
    public float downX, downY;


    public interface OnStateChangeListener {
        void onMove(MvSlideLayout mvItemLayout, float scroll);

        void onOpen(MvSlideLayout mvItemLayout);

        void onClose(MvSlideLayout mvItemLayout);
    }

    public MvSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    /**
     * 描述：是否水平滑动
     *
     * @return 是否水平滑动
     */
    public boolean isIntercept() {
        return isIntercept;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs at least two children, and their XML order decides which one is the content and
        // which is the menu.
        contentView = getChildAt(0); //0为第一个子控件
        menuView = getChildAt(1); //1为第二个子控件
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        contentWidth = contentView.getMeasuredWidth();
        menuWidth = menuView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Places the menu past the content's right edge. It is therefore hidden at scrollX 0 and
        // fully shown at scrollX menuWidth, instead of being stacked at the left as FrameLayout
        // would place it.
        menuView.layout(contentWidth, 0, contentWidth + menuWidth, viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // The super result is ignored and the method always returns true, so the layout consumes
        // every event it receives, even when sliding is disabled.
        super.onTouchEvent(event);
        if (enable) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 记录初始化位置
                    downX = startX = event.getX();
                    downY = startY = event.getY();
                    isIntercept = false;
                    isSnapped = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // 获得偏移量
                    float moveX = event.getX();
                    float offsetX = moveX - startX;
                    // A leftward finger move gives a negative offset, which raises scrollX. For
                    // example, with scrollX 40 and the finger moving 15 px left, toScroll is 55,
                    // then clamped to 0..menuWidth.
                    int toScroll = (int) (getScrollX() - offsetX);

                    // 对偏移量进行一些限制
                    if (toScroll < 0) {
                        toScroll = 0;
                    } else if (toScroll > menuWidth) {
                        toScroll = menuWidth;
                    }
                    System.out.println("toScroll-->" + toScroll + "-->" + getScrollX());
                    // 滚动到目标位置
                    scrollTo(toScroll, getScrollY());

                    // The next move event measures its offset from this point.
                    startX = event.getX();

                    // 水平、垂直移动距离
                    float xVar = Math.abs(event.getX() - downX);
                    float yVar = Math.abs(event.getY() - downY);
                    // Once horizontal travel beats vertical and exceeds 6 px, the parent is told
                    // not to intercept, so an enclosing scroller stops competing for the drag.
                    if (xVar > yVar && xVar > 6.0f) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        isIntercept = true;
                    } else {
                        isIntercept = false;
                        if (yVar > xVar && yVar > 6.0f && !isSnapped) {
                            isSnapped = true;
                            // The midpoint decides the state. For example, with menuWidth 200, a
                            // scrollX of 101 opens the menu and 100 closes it.
                            if (getScrollX() > menuWidth / 2) {
                                openMenu();
                            } else {
                                closeMenu();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (isIntercept) {
                        if (getScrollX() > menuWidth / 2) {
                            openMenu();
                        } else {
                            closeMenu();
                        }
                    // 如果不属于水平移动
                    } else {
                        // These reuse xVar and yVar declared in the MOVE case, which share the
                        // switch's scope. Taps and short moves leave the row where it is.
                        xVar = Math.abs(event.getX() - downX);
                        yVar = Math.abs(event.getY() - downY);
                        if (yVar > xVar && yVar > 6.0f) {
                            if (getScrollX() > menuWidth / 2) {
                                openMenu();
                            } else {
                                closeMenu();
                            }
                        }
                    }
                    break;
            }
        }
        return true;
    }

    /**
     * 描述：设置是否可滑动
     * @param enable 是否可滑动
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录初始化位置
                downX = startX = event.getX();
                downY = startY = event.getY();
                isSnapped = false;
                if (onStateChangeListener != null) {
                    onStateChangeListener.onMove(this, 0);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 水平、垂直移动距离
                float xVar = Math.abs(event.getX() - downX);
                float yVar = Math.abs(event.getY() - downY);
                if (xVar > yVar && xVar > 6.0f) {
                    // Returning true sends the rest of the gesture to onTouchEvent and a cancel to
                    // the child that had it.
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    //打开，关闭菜单
    public void openMenu() {
        // dx is the remaining distance to a fully open menu. invalidate() leads to computeScroll,
        // which drives the animation.
        int dx = menuWidth - getScrollX();
        scroller.startScroll(getScrollX(), getScrollY(), dx, getScrollY());
        invalidate();
        if (onStateChangeListener != null) {
            onStateChangeListener.onOpen(this);
        }
    }

    public void continueOpen() {
        // Scrolls a further 66 dp past the current position, with no clamp to menuWidth, and still
        // reports the row as opened.
        scroller.startScroll(getScrollX(), getScrollY(), Util.dip2px(getContext(), 66), getScrollY());
        invalidate();
        if (onStateChangeListener != null) {
            onStateChangeListener.onOpen(this);
        }
    }

    public void closeMenu() {
        // A negative dx equal to the current offset animates the row back to scrollX 0.
        int dx = 0 - getScrollX();
        scroller.startScroll(getScrollX(), getScrollY(), dx, getScrollY());
        invalidate();
        if (onStateChangeListener != null) {
            onStateChangeListener.onClose(this);
        }
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset stays true while the animation runs. Each frame scrolls and
        // invalidates to request the next one, and the loop ends when the Scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.onStateChangeListener = listener;
    }
}
