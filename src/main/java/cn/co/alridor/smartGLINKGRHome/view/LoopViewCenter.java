package cn.co.alridor.smartGLINKGRHome.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

/**
 * The wheel picker of the certificate pop-up: a LoopView whose handler and fling task are the
 * Center variants beside it (MessageCenterHandler, LoopCenterTimerTask, LoopCenterRunnable).
 */
public class LoopViewCenter extends LoopView {

    public LoopViewCenter(Context context) {
        super(context);
    }

    public LoopViewCenter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    Handler createHandler() {
        return new MessageCenterHandler(this);
    }

    @Override
    void fling(float velocityY) {
        newTimer().schedule(new LoopCenterTimerTask(this, velocityY, timer), 0, 10);
    }

    @Override
    Runnable createSelectRunnable() {
        return new LoopCenterRunnable(this);
    }
}
