/*
 * Posted task that reads the selected index of a LoopViewCenter and passes it to that view's
 * loopListener. A listener must be registered before the task runs.
 */
package cn.co.alridor.smartGLINKGRHome.view;

public class LoopCenterRunnable implements Runnable {
    final LoopViewCenter loopView;

    LoopCenterRunnable(LoopViewCenter loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void run() {

        //通知当前选中项
        LoopListener loopListener = loopView.loopListener;
        int position = LoopViewCenter.getSelectedPosition(loopView);
        loopView.arrayList.get(LoopViewCenter.getSelectedPosition(loopView));
        // Reports the index, not the item text.
        loopListener.onItemSelect(position);
    }
}
