/*
 * Fling animation for LoopView. On each timer tick it moves totalScrollY by a share of the current
 * speed, then slows the speed by 20 toward zero. The first tick clamps the starting speed to
 * ±2000. When the speed's magnitude drops to 20 or less, the task cancels the timer and sends
 * message 2000; otherwise it sends message 1000 after each step.
 */
package cn.co.alridor.smartGLINKGRHome.view;

import java.util.Timer;
import java.util.TimerTask;

final class LoopTimerTask extends TimerTask {
    float speed;
    final float initSpeed;
    final Timer timer;
    final LoopView loopView;

    LoopTimerTask(LoopView loopView, float initSpeed, Timer timer) {
        this.loopView = loopView;
        this.initSpeed = initSpeed;
        this.timer = timer;
        // Marker meaning that the first run has not yet copied initSpeed.
        speed = 2.147484E+009F;
    }

    @Override
    public final void run() {
        if (speed == 2.147484E+009F) {
            if (Math.abs(initSpeed) > 2000F) {
                if (initSpeed > 0.0F) {
                    speed = 2000F;
                } else {
                    speed = -2000F;
                }
            } else {
                speed = initSpeed;
            }
        }
        if (Math.abs(speed) >= 0.0F && Math.abs(speed) <= 20F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(2000);
            return;
        }
        // For example, speed 2000 moves 20 pixels and speed 90 moves (int) 0.9, which is 0.
        int i = (int) ((10 * speed) / 1000F);
        loopView.totalScrollY -= i;
        if (!loopView.isLoop) {
            float itemHeight = loopView.spacingFactor * loopView.textHeight;
            // In non-looping mode, scrolling past the first or last item pins the view to that
            // item. The speed is set to ±40, so after one more decayed step of ±20 the task stops.
            if (loopView.totalScrollY <= (int) (-loopView.positon * itemHeight)) {
                speed = 40F;
                loopView.totalScrollY = (int) (-loopView.positon * itemHeight);
            } else if (loopView.totalScrollY >= (int) ((loopView.arrayList.size() - 1 - loopView.positon) * itemHeight)) {
                loopView.totalScrollY = (int) ((loopView.arrayList.size() - 1 - loopView.positon) * itemHeight);
                speed = -40F;
            }
        }
        if (speed < 0.0F) {
            speed = speed + 20F;
        } else {
            speed = speed - 20F;
        }
        loopView.handler.sendEmptyMessage(1000);
    }
}
