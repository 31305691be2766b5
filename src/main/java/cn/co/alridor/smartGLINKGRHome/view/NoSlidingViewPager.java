/*
 * A ViewPager whose swiping and page-change animation are both off by default. setScrollable and
 * setScrollAnim turn them on.
 */
package cn.co.alridor.smartGLINKGRHome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoSlidingViewPager extends ViewPager
{
    public NoSlidingViewPager(Context context)
    {
        super(context);
        slide = false;
        slideAnim = false;
    }

    public NoSlidingViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        slide = false;
        slideAnim = false;
    }

    public void setScrollable(boolean scrollable)
    {
        slide = scrollable;
    }

    public void setScrollAnim(boolean scrollAnim)
    {
        slideAnim = scrollAnim;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // While slide is false, the && skips the superclass, so the pager neither intercepts nor
        // consumes touches and never changes page by swipe.
        return slide && super.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent ev)
    {
        return slide && super.onTouchEvent(ev);
    }

    public void setCurrentItem(int item)
    {
        // The one-argument form uses slideAnim, so pages switch without animation by default. The
        // two-argument form keeps the caller's choice.
        super.setCurrentItem(item, slideAnim);
    }

    public void setCurrentItem(int item, boolean smoothScroll)
    {
        super.setCurrentItem(item, smoothScroll);
    }

    private boolean slide;
    private boolean slideAnim;
}
