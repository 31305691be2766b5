/*
 * Snaps a LoopView to the nearest item after a scroll. A Timer runs this task again and again.
 * Each run moves totalScrollY by about a tenth of the remaining gap and posts 1000 to redraw. When
 * the gap is closed it posts 3000.
 */
package cn.co.alridor.smartGLINKGRHome.view;

import java.util.Timer;
import java.util.TimerTask;

final class MTimer extends TimerTask
{
    MTimer(LoopView loopView, int startOffset, Timer timer)
    {
        this.loopView = loopView;
        this.startOffset = startOffset;
        this.timer = timer;
        // Integer.MAX_VALUE marks the distance as not yet computed, so the first run derives it
        // from startOffset.
        remainingDistance = Integer.MAX_VALUE;
        step = 0;
    }

    public final void run()
    {
        if(remainingDistance == 0x7fffffff)
        {
            // Offsets past half an item height go on to the next item, and smaller ones go back.
            // With item height 40: -25 gives -15, 25 gives 15, and 10 gives -10.
            if(startOffset < 0)
                if(-startOffset > loopView.spacingFactor * loopView.textHeight / 2.0F)
                    remainingDistance = (int)(-loopView.spacingFactor * loopView.textHeight - startOffset);
                else
                    remainingDistance = -startOffset;
            else
            if(startOffset > loopView.spacingFactor * loopView.textHeight / 2.0F)
                remainingDistance = (int)(loopView.spacingFactor * loopView.textHeight - startOffset);
            else
                remainingDistance = -startOffset;
        }
        // A tenth of what remains, but at least ±1 so the loop ends. For example, 15 gives 1.
        step = (int)(0.1F * remainingDistance);
        if(step == 0)
            if(remainingDistance < 0)
                step = -1;
            else
                step = 1;
        if(Math.abs(remainingDistance) <= 0)
        {
            // The Timer is cancelled first, so no further runs happen after the view is told
            // alignment finished.
            timer.cancel();
            loopView.handler.sendEmptyMessage(3000);
        } else
        {
            loopView.totalScrollY = loopView.totalScrollY + step;
            loopView.handler.sendEmptyMessage(1000);
            remainingDistance = remainingDistance - step;
        }
    }

    final LoopView loopView;

    final int startOffset;

    final Timer timer;

    int remainingDistance;

    int step;
}
