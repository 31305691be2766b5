package cn.co.alridor.smartGLINKGRHome.view;

import android.os.Handler;
import android.os.Message;

/**
 * Handles LoopView timer messages on this handler's thread: 1000 redraws, 2000 ends a scroll, 3000
 * ends alignment.
 */
final class MessageHandler extends Handler
{
    MessageHandler(LoopView paramLoopView)
    {
        loopView = paramLoopView;
    }

    public final void handleMessage(Message paramMessage)
    {
        if(paramMessage.what == 1000)
            loopView.invalidate();
        if(paramMessage.what == 2000)
            LoopView.notifyScrollFinished(loopView);
        else
        if(paramMessage.what == 3000)
            loopView.onScrollAligned();
        super.handleMessage(paramMessage);
    }

    final LoopView loopView;
}
