/*
 * Snaps an MvLoopLoopView to a row boundary. A Timer calls run repeatedly; each call adds a tenth
 * of the remaining distance, at least one pixel, to the view's totalScrollY and posts 1000 to
 * redraw. The first call picks the target from startOffset and a row height of lineSpacingFactor
 * times textHeight. When no distance is left, run cancels the timer and posts 3000.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.view;

import java.util.Timer;
import java.util.TimerTask;

final class MvMTimer extends TimerTask {

    final Timer timer;

    MvMTimer(MvLoopLoopView loopView, int startOffset, Timer timer) {
        this.loopView = loopView;
        this.startOffset = startOffset;
        this.timer = timer;
        // MAX_VALUE marks that the target has not yet been computed.
        remainingDistance = Integer.MAX_VALUE;
        scrollStep = 0;
    }

    @Override
    public final void run() {
        // Snap to the nearer item boundary on the first run
        if (this.remainingDistance == Integer.MAX_VALUE)
            if (startOffset < 0) {
                // With a row height of 1.5 * 40 = 60 and startOffset -35, 35 is more than 30, so
                // remainingDistance is -60 + 35 = -25, a move on to the next row; with startOffset
                // -20 it is 20, a move back.
                if (-startOffset > loopView.lineSpacingFactor * loopView.textHeight / 2.0F)
                    this.remainingDistance = (int) ((-loopView.lineSpacingFactor * loopView.textHeight) - startOffset);
                else
                    this.remainingDistance = -startOffset;
            } else if (startOffset > loopView.lineSpacingFactor * loopView.textHeight / 2.0F)
                this.remainingDistance = (int) (loopView.lineSpacingFactor * loopView.textHeight - startOffset);
            else
                this.remainingDistance = -startOffset;
        // For a remaining distance of 25 the step is 2, so the motion slows as it nears the
        // target; distances under 10 truncate to 0 and are bumped to ±1 so the distance still
        // reaches zero.
        scrollStep = (int) (remainingDistance * 0.1F);
        if (scrollStep == 0) {
            if (remainingDistance < 0)
                scrollStep = -1;
            else
                scrollStep = 1;
        }
        if (Math.abs(remainingDistance) <= 0) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(3000);
        } else {
            loopView.totalScrollY = loopView.totalScrollY + scrollStep;
            loopView.handler.sendEmptyMessage(1000);
            remainingDistance = remainingDistance - scrollStep;
        }
    }

    final MvLoopLoopView loopView;
    final int startOffset;
    int remainingDistance;
    int scrollStep;
}
