/*
 * Scrolls a LoopViewCenter to targetIndex in fixed steps. A Timer runs this task repeatedly, and
 * each run moves totalScrollY by up to 10 pixels and posts 1000 to redraw. Once less than a pixel
 * remains, it cancels the Timer and posts 2000.
 */
package cn.co.alridor.smartGLINKGRHome.view;

import java.util.Timer;
import java.util.TimerTask;

public class MyCenterTimerTask extends TimerTask
{
  MyCenterTimerTask(LoopViewCenter loopView, int targetIndex, Timer timer)
  {
    this.loopView = loopView;
    this.targetIndex = targetIndex;
    this.timer = timer;
    this.remainingDistance = 2.147484E09F;
    this.step = 0.0F;
  }
  
  public final void run()
  {
    int i;
    if (this.remainingDistance == 2.147484E09F)
    {
      // The distance is rows times row height: target 2 from selected 0 with row height 40 gives
      // 80, covered in eight steps of 10. Equal indexes give 0, which finishes on the first run.
      this.remainingDistance = ((this.targetIndex - LoopViewCenter.getSelectedItem(this.loopView)) * this.loopView.spacingFactor * this.loopView.textHeight);
      if (this.targetIndex > LoopViewCenter.getSelectedItem(this.loopView)) {
        this.step = -1000.0F;
      } else {
        this.step = 1000.0F;
      }
    }
    if (Math.abs(this.remainingDistance) < 1.0F)
    {
      this.timer.cancel();
      this.loopView.handler.sendEmptyMessage(2000);
    }
    else
    {
      i = (int)(10.0F * this.step / 1000.0F);
      // Clamps the last step so it lands exactly: remaining 5 makes i -5 instead of -10.
      if (Math.abs(this.remainingDistance) < Math.abs(i)) {
        i = (int)-this.remainingDistance;
      }
      this.loopView.totalScrollY -= i;
      this.remainingDistance += i;
      this.loopView.handler.sendEmptyMessage(1000);
    }
  }
  
  final LoopViewCenter loopView;
  
  final Timer timer;
  
  final int targetIndex;
  
  float remainingDistance;
  
  float step;
}
