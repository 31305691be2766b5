/*
 * Singleton client for the RF card service, bound through AbstractDeviceManager using the names in
 * its DeviceName annotation. onServiceStart stores the service proxy, and the LED, beeper and
 * listener methods forward to it, passing result codes to DeviceErrorHandler. Card-state events
 * arrive on a binder thread inside a proxy stub, which reposts each one to the main thread through
 * the Handler created in the constructor. The methods call mService with no null check, so
 * onServiceStart must have run before any of them is used.
 */
package com.dralero.dev.rfcard;

import android.content.Context;
import android.nfc.Tag;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.DeviceName;
import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceErrorHandler;

/**
 * Mifare card/NFC card 操作类
 */
@DeviceName(bName = "dralero_device_rfcard", sName = "DeviceRFCardService")
public class RFCardManager extends AbstractDeviceManager {

    /**
     * Bound to the main looper, so listener callbacks run on the main thread whichever thread
     * delivers the binder event.
     */
    private Handler mHandler;

    private IRFCard mService;

    private static RFCardManager mInstance;

    /**
     * The values are single bits (1, 2, 4, 8), so a tagType can combine them; for example, 9 means
     * NFC_A plus MIFARE_CLASSIC.
     */
    public static final int NFC_A = 1;
    public static final int NFC_B = 2;
    public static final int NFC_F = 4;
    public static final int MIFARE_CLASSIC = 8;

    private RFCardManager(Context context) throws Exception {
        super(context);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * @return 获取操作Mifare/NFC卡片的设备实例，创建失败时返回null
     */
    public static RFCardManager getManager(Context context) {
        if (mInstance == null) {
            try {
                // The failure is only printed and mInstance stays null, so a later call retries
                // construction.
                mInstance = new RFCardManager(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mInstance;
    }

    @Override
    protected void onServiceStart(IBinder binder) {
        mService = IRFCard.Stub.asInterface(binder);
    }

    /**
     * 设置LED灯接口
     *
     * @param ledStatus LED灯状态
     * @return 成功返回true，远程调用失败返回false，其他错误时抛出对应的异常
     */
    public boolean setLed(byte[] ledStatus) throws DeviceBaseException {
        try {
            // Only RemoteException is caught, and it yields false; a DeviceBaseException from the
            // handler propagates to the caller.
            int ret = mService.setLed(ledStatus);
            DeviceErrorHandler.throwException(ret);
            return true;
        } catch (RemoteException e) {

        }
        return false;
    }

    /**
     * PWM音频设置接口
     *
     * @param pwmSet 蜂鸣器频率和持续时间的设置数据
     * @return 成功返回true，远程调用失败返回false，其他错误时抛出对应的异常
     */
    public boolean pwmBeep(byte[] pwmSet) throws DeviceBaseException {
        try {
            // The beeper settings array is passed unchanged, with the same true/false/exception
            // outcomes as setLed.
            int ret = mService.pwmBeep(pwmSet);
            DeviceErrorHandler.throwException(ret);
            return true;
        } catch (RemoteException e) {
        }
        return false;
    }

    /**
     * 注册Mifare卡/NFC卡片观察者，检测到卡片时回调{@link RFCardHostListener#onCardDetected(int, Tag)}，
     * 卡片丢失时回调{@link RFCardHostListener#onCardLost()}，回调在主线程执行。
     *
     * @param listener 卡片状态监听回调实例
     */
    public void registCardHostListener(RFCardHostListener listener) throws DeviceBaseException {
        try {
            // Each registration wraps the listener in a new proxy stub; the service holds the
            // stub, never the caller's listener itself.
            int ret = mService.registCardHostListener(new RFCardHostLisenerProxy(listener)).getRet();
            DeviceErrorHandler.throwException(ret);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注销观察者，之后不会在收到卡片状态变化通知
     */
    public void unRegistCardHostListener() {
        try {
            // Takes no listener argument and ignores the result code. Which registration is
            // dropped is decided by the service.
            mService.unregistCardHostListener();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private class RFCardHostLisenerProxy extends ICardStateListener.Stub {

        private RFCardHostListener mListener;

        public RFCardHostLisenerProxy(RFCardHostListener listener) {
            mListener = listener;
        }

        @Override
        public void onCardDetected(final int tagType, final Tag tag) {
            // tagType and tag are final so the posted Runnable can read them later on the main
            // thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onCardDetected(tagType, tag);
                }
            });
        }

        @Override
        public void onCardLost() throws RemoteException {
            // Reposted the same way as onCardDetected, so lost events keep their order relative to
            // detected events on the main queue.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onCardLost();
                }
            });
        }
    }

    /**
     * Mifare卡/NFC卡片监听回掉接口
     */
    public interface RFCardHostListener {
        /**
         * 检测到卡片时回调该方法
         *
         * @param tagType 卡片的类型，取值意义和{@link #NFC_A}，{@link #NFC_B}，{@link #NFC_F}，{@link #MIFARE_CLASSIC}相同，
         *                可用位与运算来检测该卡的支持的技术类型
         * @param tag     卡片对应的Tag标签
         */
        void onCardDetected(int tagType, Tag tag);

        /**
         * 卡片丢失时回调这个方法
         */
        void onCardLost();
    }

}
