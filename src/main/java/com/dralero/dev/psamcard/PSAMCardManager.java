/*
 * Wraps the binder service for either of two PSAM card slots and keeps one cached manager per slot
 * in static fields. The private constructor builds a slot-specific inner AbstractDeviceManager
 * subclass whose DeviceName annotation carries that slot's binder name. When that inner manager's
 * onServiceStart receives a binder, it stores the proxy in the outer mService. Each card operation
 * forwards to mService and passes the returned code to DeviceErrorHandler, which may throw. If
 * mService is still null or the remote call fails, the operation returns null or false instead of
 * data.
 */
package com.dralero.dev.psamcard;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.BinderRet;
import com.dralero.dev.base.DeviceName;
import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceErrorHandler;
import com.dralero.dev.error.DeviceNotFoundException;

/**
 * PSAM卡操作类（支持PSAM卡槽1和PSAM卡槽2）
 */

public class PSAMCardManager {

    /**
     * Written only by the inner managers' onServiceStart and null until then, which is why every
     * operation tests it before calling.
     */
    private IPSAMCard mService;
    /**
     * One cached manager per slot. A failed construction leaves the field null, so the next
     * getManager call for that slot tries again.
     */
    private static PSAMCardManager mInstance1, mInstance2;

    public static final int PSAMCARD_1 = 1;
    public static final int PSAMCARD_2 = 2;

    /**
     * The inner manager is not stored anywhere here; this outer instance gets its service only
     * through that manager's onServiceStart writing mService.
     */
    private PSAMCardManager(Context context, int slot) throws Exception {
        if (slot == PSAMCARD_2) {
            new SubPSAM2Manager(context);
        } else if (slot == PSAMCARD_1) {
            new SubPSAM1Manager(context);
        } else {
            // getManager passes only slot 1 or 2, so this branch is reached only through a direct
            // call with another slot number.
            throw new DeviceNotFoundException();
        }
    }

    /**
     * @return 获取操作PSAM卡的设备实例，创建失败或卡槽号无效时返回null
     */
    public static PSAMCardManager getManager(Context context, int slot) {
        // Construction exceptions are swallowed, so a null return means either an unknown slot
        // (for example getManager(ctx, 3)) or a failed construction.
        if (slot == PSAMCARD_1) {
            if (mInstance1 == null) {
                try {
                    mInstance1 = new PSAMCardManager(context, PSAMCARD_1);
                } catch (Exception e) {
                }
            }
            return mInstance1;
        } else if ( slot == PSAMCARD_2) {
            if (mInstance2 == null) {
                try {
                    mInstance2 = new PSAMCardManager(context, PSAMCARD_2);
                } catch (Exception e) {
                }
            }
            return mInstance2;
        } else {
            return null;
        }
    }

    /**
     * The two inner classes differ only in this annotation's bName; both share the same sName.
     */
    @DeviceName(bName = "dralero_device_psamcard1", sName = "DevicePSAMCardService")
    private class SubPSAM1Manager extends AbstractDeviceManager {

        public SubPSAM1Manager(Context context) throws Exception {
            super(context);
        }

        @Override
        protected void onServiceStart(IBinder binder) {
            mService = IPSAMCard.Stub.asInterface(binder);
        }
    }

    @DeviceName(bName = "dralero_device_psamcard2", sName = "DevicePSAMCardService")
    private class SubPSAM2Manager extends AbstractDeviceManager {

        public SubPSAM2Manager(Context context) throws Exception {
            super(context);
        }

        @Override
        protected void onServiceStart(IBinder binder) {
            mService = IPSAMCard.Stub.asInterface(binder);
        }
    }



    /**
     * 与PSAM卡进行交互的接口
     *
     * @param sendData Application Protocol Data Unit 即发送给PSAM卡以交换数据的字节流
     * @return 返回PSAM卡返回的数据内容
     * @throws DeviceBaseException
     */
    public byte[] apdu(byte[] sendData) throws DeviceBaseException {
        try {
            if (mService != null) {
                // DeviceErrorHandler decides from the code whether to throw; the card's response
                // data is returned only when it does not.
                BinderRet ret = mService.sendApdu(sendData);
                DeviceErrorHandler.throwException(ret.getRet());
                return ret.getData();
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached when mService is null or the remote call threw, so callers cannot tell those two
        // cases apart from the null result.
        return null;
    }

    /**
     * PSAM卡上电复位接口
     *
     * @return 复位PSAM卡并返回复位成功后卡片返回得信息
     */
    public byte[] reset() throws DeviceBaseException {
        try {
            if (mService != null) {
                BinderRet binderRet =  mService.reset();
                DeviceErrorHandler.throwException(binderRet.getRet());
                return binderRet.getData();
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置时钟频率接口
     *
     * @param value 需要设置的时钟频率
     * @return 设置成功则返回true，服务不可用时返回false，失败时抛出对应的异常
     * @throws DeviceBaseException
     */
    public boolean setCLK(byte value) throws DeviceBaseException {
        try {
            if (mService != null) {
                // The clock value is passed unchanged; true is returned once the handler accepts
                // the code.
                int ret = mService.setCLK(value);
                DeviceErrorHandler.throwException(ret);
                return true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 设置卡的ETU值
     *
     * @param value 卡的ETU值
     * @return 设置成功则返回true，服务不可用时返回false，失败时抛出对应的异常
     * @throws DeviceBaseException
     */
    public boolean setETU(byte value) throws DeviceBaseException {
        try {
            if (mService != null) {
                // Same pattern as setCLK: false means there is no service or the remote call
                // failed, and error codes surface as exceptions.
                int ret = mService.setETU(value);
                DeviceErrorHandler.throwException(ret);
                return true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }


}
