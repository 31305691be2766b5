/*
 * Serial port client for two ports, with one manager per port cached in static fields, following
 * the same pattern as the PSAM manager. The private constructor creates a port-specific inner
 * AbstractDeviceManager subclass, whose onServiceStart fills the outer mService. The open
 * overloads send the line settings and a receive callback to the service; the shorter two fill in
 * defaults of 8 data bits, 1 stop bit, no parity and no flow control. send and close forward
 * directly. Result codes go to DeviceErrorHandler, while remote failures are printed and
 * swallowed.
 */
package com.dralero.dev.serial;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.dralero.dev.base.AbstractDeviceManager;
import com.dralero.dev.base.DeviceName;
import com.dralero.dev.error.DeviceBaseException;
import com.dralero.dev.error.DeviceErrorHandler;
import com.dralero.dev.error.DeviceNotFoundException;

/**
 * 串口类（支持串口1和串口2）。提供打开，关闭和发送/接收数据的接口。
 */

public class SerialPortManager {

    /**
     * 数据位设置7
     */
    public static final byte DATA_BITS_7 = 7;
    /**
     * 数据位设置8
     */
    public static final byte DATA_BITS_8 = 8;
    /**
     * 数据位设置5
     */
    public static final byte DATA_BITS_5 = 5;
    /**
     * 数据位设置6
     */
    public static final byte DATA_BITS_6 = 6;
    /**
     * 停止位设置 1
     */
    public static final byte STOP_BITS_1 = 1;
    /**
     * 停止位设置 2
     */
    public static final byte STOP_BITS_2 = 2;
    /**
     * 校验位 None 设置
     */
    public static final byte CHECK_BITS_NONE = 0;
    /**
     * 校验位 Odd 设置
     */
    public static final byte CHECK_BITS_ODD = 1;
    /**
     * 校验位 Even 设置
     */
    public static final byte CHECK_BITS_EVEN = 2;
    /**
     * 校验位 Mark 设置
     */
    public static final byte CHECK_BITS_MARK = 3;
    /**
     * 校验位 Space 设置
     */
    public static final byte CHECK_BITS_SPACE = 4;
    /**
     * none 流控设置
     */
    public static final byte FLOW_CONTROL_NONE = 0;
    /**
     * 硬件流控设置
     */
    public static final byte FLOW_CONTROL_CTS = 1;


    /**
     * Set by whichever inner manager this instance created. The methods use it without a null
     * check, so it must be set before any call.
     */
    private ISerialDev mService;

    /**
     * 串口的初始默认波特率
     */
    public static final int DEFAULT_BADU_RATE = 115200;

    /**
     * One cached manager per port; the field stays null after a failed construction, so a later
     * call retries.
     */
    private static SerialPortManager mInstance1, mInstance2;

    public static final int SERIAL_PORT_1 = 1;
    public static final int SERIAL_PORT_2 = 2;


    /**
     * The inner manager object is discarded; it reaches this instance only by writing mService
     * from onServiceStart.
     */
    private SerialPortManager(Context context, int serialType) throws Exception {
        if (serialType == SERIAL_PORT_1) {
            new SubSerialPort1Manager(context);
        } else if (serialType == SERIAL_PORT_2) {
            new SubSerialPort2Manager(context);
        } else {
            throw new DeviceNotFoundException();
        }
    }

    /**
     * @return 获取操作串口的设备实例，创建失败或串口号无效时返回null
     */
    public static SerialPortManager getManager(Context context, int serialType) {
        // Construction exceptions are swallowed without logging, so null means either an unknown
        // port number or a failed construction.
        if (serialType == SERIAL_PORT_1) {
            if (mInstance1 == null) {
                try {
                    mInstance1 = new SerialPortManager(context, SERIAL_PORT_1);
                } catch (Exception e) {
                }
            }
            return mInstance1;
        } else if (serialType == SERIAL_PORT_2) {
            if (mInstance2 == null) {
                try {
                    mInstance2 = new SerialPortManager(context, SERIAL_PORT_2);
                } catch (Exception e) {
                }
            }
            return mInstance2;
        } else {
            return null;
        }
    }

    /**
     * The port-specific inner classes differ only in bName; both share the same sName.
     */
    @DeviceName(bName = "dralero_device_serial1", sName = "DeviceSerialService")
    private class SubSerialPort1Manager extends AbstractDeviceManager {

        public SubSerialPort1Manager(Context context) throws Exception {
            super(context);
        }

        @Override
        protected void onServiceStart(IBinder binder) {
            mService = ISerialDev.Stub.asInterface(binder);
        }
    }

    @DeviceName(bName = "dralero_device_serial2", sName = "DeviceSerialService")
    private class SubSerialPort2Manager extends AbstractDeviceManager {

        public SubSerialPort2Manager(Context context) throws Exception {
            super(context);
        }

        @Override
        protected void onServiceStart(IBinder binder) {
            mService = ISerialDev.Stub.asInterface(binder);
        }
    }

    /**
     * open默认参数
     * <p>
     * 115200,8,1,0,0,
     *
     * @param receiverCB 接收数据的回调
     * @throws DeviceBaseException
     */
    public void open(SerialReceiver receiverCB) throws DeviceBaseException {
        // Equivalent to open(115200, 8, 1, 0, 0, receiverCB).
        open(DEFAULT_BADU_RATE, DATA_BITS_8, STOP_BITS_1, CHECK_BITS_NONE, FLOW_CONTROL_NONE, receiverCB);
    }

    /**
     * open默认参数
     * <p>
     * {badurate},8,1,0,0,
     *
     * @param receiverCB 接收数据的回调
     * @throws DeviceBaseException
     */
    public void open(int baudRate, SerialReceiver receiverCB) throws DeviceBaseException {
        // For example, open(9600, cb) becomes open(9600, 8, 1, CHECK_BITS_NONE, FLOW_CONTROL_NONE,
        // cb).
        open(baudRate, DATA_BITS_8, STOP_BITS_1, CHECK_BITS_NONE, FLOW_CONTROL_NONE, receiverCB);
    }

    /**
     * 打开串口，接收到的数据通过回调返回，不需要手动调用接收接口。
     *
     * @param baudrate    波特率
     * @param dataBits    数据位
     * @param stopBits    停止位
     * @param checkBits   校验位
     * @param flowControl 流控类型
     * @param receiverCB  接收数据的回调
     * @throws DeviceBaseException 打开失败时会抛出对应的异常
     */
    public void open(int baudrate, byte dataBits, byte stopBits, byte checkBits, byte flowControl, final SerialReceiver receiverCB) throws DeviceBaseException {
        try {
            // The anonymous stub forwards each received chunk directly, with no Handler, so
            // receiverCB.onReceive runs on the thread that delivers the binder call.
            int ret = mService.open(baudrate, dataBits, stopBits, checkBits, flowControl,
                    new ISerialReceiver.Stub() {
                        @Override
                        public void onReceive(byte[] data) throws RemoteException {
                            receiverCB.onReceive(data);
                        }
                    });
            // A RemoteException skips this check and the method returns normally, so callers see
            // no failure in that case.
            DeviceErrorHandler.throwException(ret);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭串口，释放硬件资源
     */
    public void close() throws DeviceBaseException {
        try {
            // Only the service result code is checked; a remote failure is printed and the method
            // returns normally.
            int ret = mService.close();
            DeviceErrorHandler.throwException(ret);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送数据接口
     *
     * @param data 需发送数据
     * @throws DeviceBaseException
     */
    public void send(byte[] data) throws DeviceBaseException {
        try {
            // The data array goes to the service in one call, without being split into chunks.
            int ret = mService.send(data);
            DeviceErrorHandler.throwException(ret);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Callers implement this to receive data; it is called from the binder stub created in open.
     */
    public interface SerialReceiver {
        /**
         * 当产生串口数据时会回调该方法
         *
         * @param data 串口接收到的数据
         */
        void onReceive(byte[] data);
    }

}
