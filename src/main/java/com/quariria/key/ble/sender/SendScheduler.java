/*
 * Periodically sweeps the pending sends of a BleDataSender. It drops entries by status, resends
 * retryable requests, and fails those that exhaust their retries. A pass that finds work ends by
 * posting message 4112 with a 500 ms delay, while a pass that finds the queue empty removes that
 * message instead of posting it. Entries are read through getPendingSends and removed from that
 * same list while it is being looped over.
 */
package com.quariria.key.ble.sender;

import android.os.Handler;

import com.quariria.key.ble.bean.BleResendManager;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.components.dependence.ble.gatt.error.BleCodedError;
import com.quariria.key.components.dependence.ble.error.BleErrorCodes;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.tools.DKString;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class SendScheduler {
    /**
     * The last sender passed to checkSendQueue.
     */
    private BleDataSender queueHolder;
    /**
     * May be null, in which case no follow-up message is posted or removed.
     */
    private Handler handler;

    SendScheduler(Handler handler){
        this.handler = handler;
    }

    //检查发送队列，处理重发与超时
    final void checkSendQueue(BleDataSender queueHolder){
        if(queueHolder == null)return;
        this.queueHolder = queueHolder;
        long currentTimeMillis = System.currentTimeMillis();
        List<SendModel> queue = queueHolder != null ? queueHolder.getPendingSends(): new CopyOnWriteArrayList<>();
        if(queue.isEmpty()){
            LogUtils.i( SendScheduler.class
                    , "no send model, size is empty");
            //移除定时检查
            if(handler != null){
                handler.removeMessages(4112);
            }
            return;
        }
        //计数器
        int counter = 0;
        // Counts entries without status 40, used only for the log line below.
        for (SendModel holder : queueHolder != null ? queueHolder.getPendingSends() : new CopyOnWriteArrayList<SendModel>()) {
            if (holder.getStatus() != 40) {
                counter++;
            }
        }
        if(counter > 0){
            LogUtils.i(SendScheduler.class
                    , DKString.format("there is %d items not receive final answer", counter));
        }
        for (SendModel holder : queueHolder != null ? queueHolder.getPendingSends() : new CopyOnWriteArrayList<SendModel>()) {
            //跳过空项
            if (holder == null) {
                continue;
            }
            // Entries with no protocol cannot be described or resent, so they are dropped.
            if (holder.protocol == null) {
                if (queueHolder != null) {
                    queueHolder.getPendingSends().remove(holder);
                }
                continue;
            }
            // Entries at status 40 or 50 are removed at once, and those at 30 stay until
            // isTimedOut holds; statuses other than 10, 30, 40 and 50 are left untouched.
            if (40 == holder.getStatus()) {
                if (queueHolder != null) {
                    queueHolder.getPendingSends().remove(holder);
                }
            }else if(50 == holder.getStatus()){
                LogUtils.v(SendScheduler.class
                        ,"-----发送数据失败------"
                        +holder.describe());
                if (queueHolder != null) {
                    queueHolder.getPendingSends().remove(holder);
                }
            } else if (30 == holder.getStatus()) {
                LogUtils.v(SendScheduler.class
                        , "-----已接收，等待后续回应------");
                if(holder.isTimedOut()){
                    if (queueHolder != null) {
                        queueHolder.getPendingSends().remove(holder);
                    }
                }
            } else if (10 == holder.getStatus()) {
                //消息重传机制
                if (IResendProtocol.class.isAssignableFrom(holder.protocol.getClass())) {
                    BleResendManager resendHandler = ((IResendProtocol) holder.protocol).getResendManager();
                    if (resendHandler != null) {
                        //间隔时间
                        long spiltTime = resendHandler.getSpiltTime();
                        //距上次发送已超过重发间隔
                        if (currentTimeMillis - resendHandler.getLastSendTime() > spiltTime) {
                            if (resendHandler.getLevelCount() > 0) {
                                if (resendHandler.getResendCount() >= resendHandler.getMaxResendCount()) {
                                    LogUtils.v(SendScheduler.class, "Retry times exceeded："
                                            + holder.describe());
                                    queueHolder.getPendingSends().remove(holder);
                                    if (holder.dataStructure != null) {
                                        holder.dataStructure.onWriteFailure(new BleCodedError
                                                (100, BleErrorCodes.describeError(100)));
                                    }
                                    continue;
                                }
                                LogUtils.v(SendScheduler.class, String.format("----准备重发数据,第 %d 次---", (resendHandler.getResendCount() + 1))
                                        + holder.describe());
                                if (queueHolder != null) {
                                    // The sender rewrites the request first, then the manager
                                    // records the attempt; the log above numbers it as the current
                                    // count plus one.
                                    queueHolder.resend(holder);
                                }
                                resendHandler.resend();
                            }
                        }
                    }
                } else {
                    // A request at status 10 that cannot be resent is dropped once isTimedOut
                    // holds, with no callback.
                    if(holder.isTimedOut()){
                        if (queueHolder != null) {
                            queueHolder.getPendingSends().remove(holder);
                        }
                    }
                }
            }
        }
        // Posted after every non-empty pass, so checks continue every 500 ms while entries remain.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(4112, 500L);
        }
    }


}
