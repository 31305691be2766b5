/*
 * Runs one step of a fling on each call to run, reading and writing the wheel's scroll offset
 * through WheelView and signalling the view through its handler. The first run caps the speed at
 * ±2000. Each later step moves the offset by a hundredth of the speed and cuts the speed by 20.
 * Once the speed is 20 or less, the task cancels and sends message 2000. Without looping, an
 * offset past either end is pinned there.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.wheelview.timer;

import android.os.Handler;

import cn.co.alridor.smartGLINKGRHome.vehicle.wheelview.view.WheelView;

import java.util.TimerTask;

public final class InertiaTimerTask extends TimerTask {
    private float mCurrentVelocityY;// 滚动初速度
    private final float mFirstVelocityY;
    private final WheelView mWheelView;

    public InertiaTimerTask(WheelView wheelView, float velocityY) {
        super();
        this.mWheelView = wheelView;
        this.mFirstVelocityY = velocityY;
        // Integer.MAX_VALUE marks that run has not yet capped the starting speed, so the first
        // check in run is true only on the first call.
        this.mCurrentVelocityY = Integer.MAX_VALUE; // 设置滚动初速度为最大整数值
    }

    /**
     * The step is speed/100 cut to an int, so a speed of 2000 moves 20 pixels, while a speed of 90
     * moves 0 but still loses 20.
     */
    @Override
    public final void run() {
        if (this.mCurrentVelocityY == Integer.MAX_VALUE) {
            if (Math.abs(mFirstVelocityY) > 2000F)
                // 当滚动的初速度大于2000，设置滚动初速度为±2000
                this.mCurrentVelocityY = mFirstVelocityY > 0 ? 2000F : -2000F;
            else
                // 当滚动的初速度小于2000，设置按此初速度滚动
                this.mCurrentVelocityY = mFirstVelocityY;
        }

        // 当滚动初速度大于0且不大于20f时，view停止滚动，并将调节位置
        if (Math.abs(this.mCurrentVelocityY) >= 0.0F && Math.abs(this.mCurrentVelocityY) <= 20F) {
            this.mWheelView.cancelFuture(); // 停止滚动任务
            Handler handler = mWheelView.getHandler();
            handler.sendEmptyMessage(2000); // 调节位置
            return;
        }
        // 计算需要滚动的距离
        int delY = (int) (this.mCurrentVelocityY / 100.0F);
        // 在原有的位置上减去需要滚动的距离，修改当前绝对位移的距离
        mWheelView.setTotalScrollY(mWheelView.getTotalScrollY() - delY);

        // 设置没有内循环
        if (!this.mWheelView.isLoop()) {
            float itemHeight = this.mWheelView.getItemHeight();
            // top and bottom are the offsets of the first and last item, counted from the initial
            // position; with initPosition 3, 10 items and itemHeight 50, top is -150 and bottom
            // 300.
            float top = (-this.mWheelView.getInitPosition()) * itemHeight;
            float bottom = (this.mWheelView.getItemsCount() - 1
                    - this.mWheelView.getInitPosition())
                    * itemHeight;
            // 当前绝对位移的距离 < 起点距离，取起点，当前绝对位移的距离 > 终点距离，取终点
            if (this.mWheelView.getTotalScrollY() - itemHeight * 0.25 < top)
                top = this.mWheelView.getTotalScrollY() + delY;
            else if (this.mWheelView.getTotalScrollY() + itemHeight * 0.25 > bottom)
                bottom = this.mWheelView.getTotalScrollY() + delY;
            // 当前绝对位移Y小于起点高度，设置绝对位移Y为起点，滚动初速度为40
            if (this.mWheelView.getTotalScrollY() <= top) {
                // Speed 40 falls to 20 in the decay below, so the next run stops the fling and
                // sends message 2000.
                this.mCurrentVelocityY = 40F;
                this.mWheelView.setTotalScrollY((int) top);
            } else if (this.mWheelView.getTotalScrollY() >= bottom) {
                // 当前绝对位移Y大于终点高度，设置绝对位移Y为终点正，滚动初速度为-40
                this.mWheelView.setTotalScrollY((int) bottom);
                this.mCurrentVelocityY = -40F;
            }
        }

        // 滚动初速度小于0，滚动初速度+20、否则-20
        if (this.mCurrentVelocityY < 0.0F)
            this.mCurrentVelocityY += 20F;
        else
            this.mCurrentVelocityY -= 20F;

        Handler handler = mWheelView.getHandler(); // 刷新View
        handler.sendEmptyMessage(1000);
    }
}
