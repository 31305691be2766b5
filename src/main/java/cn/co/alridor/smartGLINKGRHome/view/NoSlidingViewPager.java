package cn.co.alridor.smartGLINKGRHome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager with swiping and page-change animation both off until the setters turn them on.
 */
public class NoSlidingViewPager extends ViewPager
{
    public NoSlidingViewPager(Context context)
    {
        super(context);
        slide = false;
        slideAnim = false;
    }

    public NoSlidingViewPager(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        slide = false;
        slideAnim = false;
    }

    public void setScrollable(boolean flag)
    {
        slide = flag;
    }

    public void setScrollAnim(boolean flag)
    {
        slideAnim = flag;
    }

    public boolean onInterceptTouchEvent(MotionEvent motionevent)
    {
        // While slide is false, super never runs and the event is not consumed.
        return slide && super.onInterceptTouchEvent(motionevent);
    }

    public boolean onTouchEvent(MotionEvent motionevent)
    {
        return slide && super.onTouchEvent(motionevent);
    }

    public void setCurrentItem(int i)
    {
        // This form uses slideAnim; the two-argument form lets the caller choose.
        super.setCurrentItem(i, slideAnim);
    }

    public void setCurrentItem(int i, boolean flag)
    {
        super.setCurrentItem(i, flag);
    }

    private boolean slide;
    private boolean slideAnim;
}
