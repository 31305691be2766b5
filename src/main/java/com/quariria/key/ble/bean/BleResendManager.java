package com.quariria.key.ble.bean;

/**
 * desc   : 蓝牙发送重发管理
 */
public abstract class BleResendManager {

    //协议重发间隔，初始12s
    private long spiltTime = 12 * 1000;
    //重发状态：1 表示仍在重发，超过最大重发次数后置为0
    protected int levelCount = 1;
    //最新发送时间
    private long lastSendTime = 0;
    //本次报文重发次数
    private int resendCount = 0;
    //单条报文最大重发次数
    private int maxResendCount = 3;

    public abstract void receiveProto(BleWholeProtocol listenerProto, BleWholeProtocol comparisonProto);


    /**
     * 获得最新的发送时间
     *
     * @return 返回最新发送时间
     */
    public long getLastSendTime() {
        return lastSendTime;
    }

    /**
     * 重传处理
     */
    public void resend() {
        //重发次数加1
        resendCount++;

        // With the default maximum of 3, the 4th call sets levelCount to 0 and leaves the interval
        // and send time unchanged. Nothing in this class sets levelCount back to 1.
        if (resendCount > maxResendCount) {
            levelCount = 0;
        } else {
            // 按重发次数逐次延长重发间隔
            spiltTime = spiltTime * (resendCount + 1) / resendCount;
            // The interval was just scaled by (n+1)/n, so after the n-th resend it is (n+1) times
            // the start: 12000, then 24000, 36000 and 48000 ms.
            lastSendTime = System.currentTimeMillis();
        }
    }

    /**
     * 设置最新的发送时间
     *
     * @param lastSendTime 发送时间
     */
    public void setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    /**
     * 设置重发间隔
     *
     * @param spiltTime 重发间隔
     */
    public void setSpiltTime(long spiltTime) {
        this.spiltTime = spiltTime;
    }

    /**
     * 获得重发间隔
     *
     * @return 返回设置的重发间隔
     */
    public long getSpiltTime() {
        return spiltTime;
    }

    /**
     * 初始化
     */
    protected void init() {
    }

    /**
     * 获得重发状态
     *
     * @return 返回重发状态
     */
    public int getLevelCount() {
        return levelCount;
    }

    /**
     * 设置重发次数
     *
     * @param resendCount 重发次数
     */
    public void setResendCount(int resendCount) {
        this.resendCount = resendCount;
    }

    /**
     * 设置最大重发次数
     *
     * @param maxResendCount 设置的最大重发次数
     */
    public void setMaxResendCount(int maxResendCount) {
        this.maxResendCount = maxResendCount;
    }

    /**
     * 获得重发次数
     *
     * @return 获得重发次数
     */
    public int getResendCount() {
        return resendCount;
    }

    /**
     * 获得最大重发次数
     *
     * @return 最大重发次数
     */
    public int getMaxResendCount() {
        return maxResendCount;
    }

    /**
     * init() runs from this constructor, so a subclass override executes before the subclass's own
     * field initializers.
     */
    public BleResendManager() {
        init();
    }
}
