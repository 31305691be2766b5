/*
 * Applies the same message codes to a LoopView on the Handler's thread: 1000 redraws, 2000
 * finishes a scroll, and 3000 finishes alignment.
 */
package cn.co.alridor.smartGLINKGRHome.view;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler
{
    MessageHandler(LoopView loopView)
    {
        this.loopView = loopView;
    }

    public final void handleMessage(Message msg)
    {
        if(msg.what == 1000)
            loopView.invalidate();
        if(msg.what == 2000)
            LoopView.notifyScrollFinished(loopView);
        else
        if(msg.what == 3000)
            loopView.onScrollAligned();
        super.handleMessage(msg);
    }

    final LoopView loopView;
}
