/*
 * Singleton that runs at most one pending timer per task id on a Handler. schedule first removes
 * any earlier task with the same id, stores the new task, and posts an empty message delayed by
 * its timeout. When the message arrives, the callback of each matching task runs once. cancel
 * drops the pending message and the task.
 */
package com.quariria.key.compat.stone.business.timer;

import android.os.Handler;
import android.os.Message;

import com.quariria.key.components.implementation.log.LogUtils;

import java.util.ArrayList;

public final class BusinessTimerManager {

    /**
     * Created when the class loads, so the handler is bound to the looper of the loading thread.
     */
    private static BusinessTimerManager instance = new BusinessTimerManager();

    private ArrayList<BusinessTask> tasks = new ArrayList<>();

    private Handler handler;

    private BusinessTimerManager() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Loops over a copy so a callback that schedules or cancels tasks does not change
                // the list being iterated.
                for (BusinessTask task : new ArrayList<>(tasks)) {
                    if (msg.what == task.getWhat()) {
                        if (task.getCallback() != null) {
                            task.getCallback().run();
                        }

                        // Clearing the callback makes it run once. The task stays in the list
                        // until a later schedule or cancel with the same id removes it.
                        task.setCallback(null);
                    }
                }

                // Returning false lets the Handler's own empty handleMessage run as well.
                return false;
            }
        });
    }

    public static BusinessTimerManager getInstance() {
        return instance;
    }

    /**
     * 启动计时器
     *
     * @param task 计时器
     */
    public final void schedule(BusinessTask task) {
        LogUtils.d(this, "加入业务计时器:" + task.getWhat());

        // 移除旧计时器，避免出现两个同类型的定时器
        removeTask(task.getWhat());

        tasks.add(task);
        handler.sendEmptyMessageDelayed(task.getWhat(), task.getTimeoutMillis());
    }

    /**
     * 取消计时器
     *
     * @param taskType 计时器类型
     */
    public final void cancel(int taskType) {
        removeTask(taskType);
    }

    /**
     * 移除计时器
     *
     * @param taskType 计时器类型
     */
    private void removeTask(int taskType) {
        // Pending messages are removed first so a removed task cannot fire. The list is then
        // rebuilt keeping only tasks with other ids.
        handler.removeMessages(taskType);

        ArrayList<BusinessTask> newTasks = new ArrayList<>();
        for (BusinessTask task : tasks) {
            if (task.getWhat() != taskType) {
                newTasks.add(task);
            }
        }

        tasks.clear();
        tasks.addAll(newTasks);
    }
}
