/*
 * Snaps a RecyclerView to whole pages, one view width or height each, instead of letting it scroll
 * freely. The touch and scroll listeners record where a gesture started and keep a running scroll
 * offset. When a drag settles, the scroll listener turns the distance moved into a fake fling
 * velocity. The fling listener then moves the page index by at most one and animates the offset to
 * that page's boundary. setRecycleView must run first because it installs the listeners and reads
 * the layout direction, and setPageCount must run after it, since that read resets the page count.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

//recyclerview限制自动滚动到指定位置
public class RecyclerScrollHelp {

    /**
     * Assigned only through setRecycleView; updateLayoutManger and the fling animation dereference
     * it, so neither may run before a non-null view is set.
     */
    private RecyclerView recyclerView;
    /**
     * Running scroll distance in pixels, summed from every onScrolled delta since the last reset
     * in updateLayoutManger; together with offsetX it is the only record of the current position.
     */
    private int offsetY = 0;
    private int offsetX = 0;
    /**
     * Snapshot of the offsets at touch-down or drag start, so the idle handler can measure how far
     * a single gesture moved.
     */
    private int startX = 0;
    private int startY = 0;
    /**
     * Current page index, kept between 0 and pageCount - 1 by onFling as long as pageCount is
     * positive.
     */
    private int pagePosition = 0;
    private int pageCount = 0;
    private final MyOnScrollListener myOnScrollListener = new MyOnScrollListener();
    private final MyOnFlingListener myOnFlingListener = new MyOnFlingListener();
    public MyOnTouchListener myOnTouchListener = new MyOnTouchListener();
    /**
     * Created lazily on the first fling and reused after that, so the update and end listeners are
     * attached only once.
     */
    private ValueAnimator animator = null;
    enum ORIENTATION {
        HORIZONTAL,//水平
        VERTICAL,//垂直
        NULL//不可滚动
    }
    ORIENTATION orientation = ORIENTATION.HORIZONTAL;
    public RecyclerScrollHelp() {
    }

    /**
     * A null argument is ignored and leaves any earlier view in place.
     */
    public void setRecycleView(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        this.recyclerView = recyclerView;
        recyclerView.setOnFlingListener(myOnFlingListener);
        recyclerView.addOnScrollListener(myOnScrollListener);
        recyclerView.setOnTouchListener(myOnTouchListener);
        updateLayoutManger();
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * The vertical check comes first, so a layout manager that can scroll both ways is paged
     * vertically.
     */
    public void updateLayoutManger() {
        //更新方向
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm == null) {
            return;
        }
        if (lm.canScrollVertically()) {
            orientation = ORIENTATION.VERTICAL;
        } else if (lm.canScrollHorizontally()) {
            orientation = ORIENTATION.HORIZONTAL;
        } else {
            orientation = ORIENTATION.NULL;
        }
        if (animator != null) {
            animator.cancel();
        }
        // Offsets are zeroed here on the assumption that the view is at its start; pageCount is
        // zeroed too, so a count set before this call is lost.
        startX = 0;
        startY = 0;
        offsetX = 0;
        offsetY = 0;
        pagePosition = 0;
        pageCount = 0;
    }

    public class MyOnTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the event to the RecyclerView's own touch handling; this
            // listener only takes the snapshot.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startX = offsetX;
                startY = offsetY;
            }
            return false;
        }
    }

    public class MyOnFlingListener extends RecyclerView.OnFlingListener {

        /**
         * Handles both real flings and the synthetic ones sent from the idle handler. Only the
         * sign of the velocity matters: the page moves one step in that direction and is then
         * clamped. Returning true tells RecyclerView the fling is consumed, so it does not start
         * its own. Example: width 1000, pageCount 3, pagePosition 2, positive velocity gives 3,
         * which is >= 3, so it drops back to 2 and the target is 2000.
         */
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            //处理滑动速度
            //判断当前RecycleView的方向
            if (orientation==RecyclerScrollHelp.ORIENTATION.NULL){
                return false;
            }
            int startPosition;
            int endPosition;
            if (orientation==RecyclerScrollHelp.ORIENTATION.VERTICAL) {
                startPosition = offsetY;
                if (velocityY < 0) {
                    pagePosition--;
                } else if (velocityY > 0) {
                    pagePosition++;
                }
                if (pagePosition < 0) {
                    pagePosition = 0;
                }
                // With pageCount 0 this can leave pagePosition at -1; the clamp on endPosition
                // below still keeps the target offset at 0.
                if (pagePosition >= pageCount) {
                    pagePosition--;
                }
                endPosition = pagePosition * recyclerView.getHeight();
            } else {
                startPosition = offsetX;
                if (velocityX < 0) {
                    pagePosition--;
                } else if (velocityX > 0) {
                    pagePosition++;
                }
                if (pagePosition < 0) {
                    pagePosition = 0;
                }
                if (pagePosition >= pageCount) {
                    pagePosition--;
                }
                endPosition = pagePosition * recyclerView.getWidth();
            }
            if (endPosition < 0) {
                endPosition = 0;
            }
            if (animator == null) {
                animator = ValueAnimator.ofInt(startPosition, endPosition);
                animator.setDuration(300);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                        // The animated value is an absolute offset, so the step is its distance
                        // from the current offset; onScrolled then adds the same step back into
                        // offsetY or offsetX, keeping the next frame's difference correct.
                        int animatedOffset = (int) animation.getAnimatedValue();
                        if (orientation==RecyclerScrollHelp.ORIENTATION.VERTICAL) {
                            int dy = animatedOffset - offsetY;
                            recyclerView.scrollBy(0, dy);
                        } else {
                            int dx = animatedOffset - offsetX;
                            recyclerView.scrollBy(dx, 0);
                        }
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Reports the page only after the animation finishes, not when the fling
                        // starts.
                        if (onPageChangeListener!=null){
                            onPageChangeListener.onPageChange(pagePosition);
                        }
                    }
                });
            } else {
                // A fling during a running animation restarts it from the current offset toward
                // the new target.
                animator.cancel();
                animator.setIntValues(startPosition, endPosition);
            }
            animator.start();
            return true;
        }
    }

    public class MyOnScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Covers drags the touch listener may not see first, so the gesture start is always
            // refreshed before movement is measured.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                startX = offsetX;
                startY = offsetY;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (orientation == ORIENTATION.NULL){
                    return;
                }
                int velocityX;
                int velocityY;
                //滚动停止
                if (orientation==RecyclerScrollHelp.ORIENTATION.VERTICAL) {
                    velocityX = 0;
                    // Example: height 1000, startY 1000, offsetY 1600. The move of 600 is over
                    // 500, so velocityY is 1000 and the view goes to the next page. A move of 400
                    // gives 0, so the same page is kept and the animation pulls back to 1000.
                    boolean pastHalf = Math.abs(offsetY - startY) > recyclerView.getHeight() / 2;
                    velocityY = pastHalf ? (offsetY - startY >= 0 ? 1000 : -1000) : 0;
                } else {
                    velocityY = 0;
                    boolean pastHalf = Math.abs(offsetX - startX) > recyclerView.getWidth() / 2;
                    velocityX = pastHalf ? (offsetX - startX >= 0 ? 1000 : -1000) : 0;
                }
                // Reuses the fling path so a slow drag that ends still snaps to a page boundary.
                myOnFlingListener.onFling(velocityX, velocityY);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            offsetX = offsetX + dx;
            offsetY = offsetY+dy;
        }
    }

    //页面切页监听类
    public interface OnPageChangeListener{
        void onPageChange(int position);
    }

    private OnPageChangeListener onPageChangeListener;

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }
}
