/*
 * Posted task that reads the selected index of a LoopView and passes it to that view's
 * loopListener, which must be set before the task runs.
 */
package cn.co.alridor.smartGLINKGRHome.view;

final class LoopRunnable implements Runnable {
    final LoopView loopView;

    LoopRunnable(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void run() {

        //通知当前选中项
        LoopListener loopListener = loopView.loopListener;
        int position = LoopView.getSelectedPosition(loopView);
        loopView.arrayList.get(LoopView.getSelectedPosition(loopView));
        // Reports only the index, never the item text.
        loopListener.onItemSelect(position);
    }
}
