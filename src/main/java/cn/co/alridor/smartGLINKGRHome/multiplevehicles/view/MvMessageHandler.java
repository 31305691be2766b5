/*
 * Routes MvLoopLoopView messages on this handler's looper: 1000 redraws the view, 2000 starts its
 * smooth scroll, and 3000 calls onScrollFinished.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.view;

import android.os.Handler;
import android.os.Message;

final class MvMessageHandler extends Handler {
    MvMessageHandler(MvLoopLoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 1000)
            loopView.invalidate();
        if (message.what == 2000)
            MvLoopLoopView.startSmoothScroll(loopView);
        else if (message.what == 3000)
            loopView.onScrollFinished();
        super.handleMessage(message);
    }

    final MvLoopLoopView loopView;
}
