/*
 * Singleton client for a system device service covering a range of hardware and firmware
 * operations, bound through AbstractDeviceManager with its annotation's names. Each method
 * forwards to the mService proxy set in onServiceStart and passes the result code to
 * DeviceErrorHandler. Remote failures are handled in two ways: some methods print the error and
 * return null, false or -1, while others rethrow it as DeviceBaseException(-1). The firmware
 * upgrade returns nothing; its outcome arrives only through listener callbacks.
 */
package com.dralero.dev.system;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.BinderRet;
import com.dralero.dev.base.DeviceName;
import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceErrorHandler;

/**
 * 系统信息类
 */
@DeviceName(bName = "dralero_device_system", sName = "DeviceSystemService")
public class SystemDevManager extends AbstractDeviceManager {

    private ISystemDev mService;
    /**
     * Cached singleton. It stays null after a failed construction, so the next getManager call
     * retries.
     */
    private static SystemDevManager mInstance;

    private SystemDevManager(Context context) throws Exception {
        super(context);
    }

    /**
     * @return 获取操作系统设备的实例，创建失败时返回null
     */
    public static SystemDevManager getManager(Context context) {
        if (mInstance == null) {
            try {
                // The failure is printed and null is returned to the caller.
                mInstance = new SystemDevManager(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mInstance;
    }

    @Override
    protected void onServiceStart(IBinder binder) {
        // The proxy that every method below calls without a null check.
        mService = ISystemDev.Stub.asInterface(binder);
    }

    /**
     * beep
     *
     * @param time beep的类型
     */
    public void beep(byte time) throws DeviceBaseException{
        try {
            // The byte is passed unchanged to the service's beeper call; a remote failure is
            // printed and not reported to the caller.
            int ret = mService.beeper(time);
            DeviceErrorHandler.throwException(ret);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * sleep
     */
    public void sleep() throws DeviceBaseException{
        try {
            int ret = mService.sleep();
            DeviceErrorHandler.throwException(ret);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置LED灯接口
     *
     * @param ledStatus LED灯状态
     * @return 成功返回true，远程调用失败返回false，其他错误时抛出对应的异常
     */
    public boolean setLed(byte[] ledStatus) throws DeviceBaseException {
        try {
            // Forwards to the service's setRFLed. A RemoteException is swallowed without logging
            // and turned into false.
            int ret = mService.setRFLed(ledStatus);
            DeviceErrorHandler.throwException(ret);
            return true;
        } catch (RemoteException e) {

        }
        return false;
    }

    /**
     * 下载logo接口
     *
     * @param ins     指令
     * @param logdata 图片数据
     */
    public void downloadLogo(byte ins, byte[] logdata) throws DeviceBaseException{
        try {
            int ret = mService.downloadLogo(ins, logdata);
            DeviceErrorHandler.throwException(ret);
        } catch (RemoteException e) {
            e.printStackTrace();
            // Turns a remote failure into an exception with code -1, so callers of downloadLogo
            // always see failure as an exception.
            throw new DeviceBaseException(-1);
        }

    }

    /**
     * 读取存储
     *
     * @param location 读取起始位置
     * @param dataLen  读取数据长度
     * @return 存储中的数据，失败时抛出对应的异常，远程调用失败返回null
     */
    public byte[] readStorage(short location, short dataLen) throws DeviceBaseException{
        try {
            // Both shorts are passed unchanged; the data is returned only if the handler accepts
            // the result code.
            BinderRet binderRet = mService.readStorage(location, dataLen);
            DeviceErrorHandler.throwException(binderRet.getRet());
            return binderRet.getData();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 写存储
     *
     * @param location 写入起始位置
     * @param input    写入数据
     */
    public void writeStorage(short location, byte[] input) throws DeviceBaseException{
        try {
            int ret = mService.writeStorage(location, input);
            DeviceErrorHandler.throwException(ret);
        } catch (RemoteException e) {
            e.printStackTrace();
            // As in downloadLogo, a remote failure becomes DeviceBaseException(-1) instead of a
            // silent return.
            throw new DeviceBaseException(-1);
        }
    }

    /**
     * 检测设备状态
     *
     * @param scanofDectest 检测项
     * @return 设备状态码，远程调用失败返回-1
     */
    public int checkDevStatus(byte scanofDectest) throws DeviceBaseException{
        try {
            // The raw code is returned only after the handler has accepted it; the fallback -1
            // below comes from the remote-failure path.
            int ret = mService.checkDevStatus(scanofDectest);
            DeviceErrorHandler.throwException(ret);
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 弹钱箱
     *
     * @return 服务返回的结果码，远程调用失败返回-1
     */
    public int popCashBox() throws DeviceBaseException{
        // If the remote call throws, ret keeps this -1 and -1 is returned, as checkDevStatus
        // does for a remote failure.
        int ret = -1;
        try {
            ret = mService.popCashBox();
            // If the handler throws, the exception propagates; otherwise the accepted code in ret
            // is returned.
            DeviceErrorHandler.throwException(ret);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 打开连续检测
     */
    public void openPolling() throws DeviceBaseException{
        try {
            int ret = mService.openPolling();
            DeviceErrorHandler.throwException(ret);
        } catch (RemoteException e) {
            e.printStackTrace();
            // openPolling and closePolling both report a remote failure as
            // DeviceBaseException(-1).
            throw new DeviceBaseException(-1);
        }
    }

    /**
     * 关闭连续检测
     */
    public void closePolling() throws DeviceBaseException{
        try {
            int ret = mService.closePolling();
            DeviceErrorHandler.throwException(ret);
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new DeviceBaseException(-1);
        }
    }

    /**
     * 获取系统软件的基本信息
     *
     * @return 系统版本数据，远程调用失败返回null
     */
    public byte[] getSystemVersion() throws DeviceBaseException{
        try {
            BinderRet binderRet = mService.getSystemVersion();
            // The error code is checked before the version bytes are returned; null here means the
            // remote call failed.
            DeviceErrorHandler.throwException(binderRet.getRet());
            return binderRet.getData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 执行指令接口
     *
     * @param cma 传给底层执行命令所需的数据
     * @return 执行返回的数据，远程调用失败返回null
     */
    public byte[] commTest(byte[] cma) throws DeviceBaseException{
        try {
            // Forwards the caller's bytes to the service's comTest and returns its data unchanged
            // once the code is accepted.
            BinderRet binderRet = mService.comTest(cma);
            DeviceErrorHandler.throwException(binderRet.getRet());
            return binderRet.getData();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * K21升级接口
     *
     * @param mFilepath 升级包路径
     * @param listener  升级结果回调
     */
    public void updateK21(String mFilepath, final UpgradeListener listener) {
        try {
             // The stub forwards all three callbacks straight to listener on the binder thread. If
             // this remote call throws, the failure is only printed and the listener is never
             // called by this code.
             mService.updateK21(mFilepath, new IUpgradeCallBack.Stub() {
                 @Override
                 public void onSuccess() throws RemoteException {
                     listener.onSuccess();
                 }

                 @Override
                 public void onFailed(int code, String reason) throws RemoteException {
                     listener.onFailed(code, reason);
                 }

                 @Override
                 public void onProcess(int index, int total) throws RemoteException {
                     listener.onProcess(index, total);
                 }
             });
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * K21升级结果回调接口。
     */
    public interface UpgradeListener {
        /**
         * 升级成功
         */
        public void onSuccess();

        /**
         * 升级失败
         *
         * @param code 错误代码
         * @param msg  错误提示
         */
        public void onFailed(int code, String msg);

        /**
         * 升级进度条
         *
         * @param index 升级进度
         * @param total 进度总数
         */
        public void onProcess(int index, int total);
    }
}
