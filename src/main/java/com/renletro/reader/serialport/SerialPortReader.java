/*
 * Talks to a card reader on a serial port, with every frame exchange done by native methods from
 * the serialPortReader library that receive the open SerialPort. open creates the port and its
 * streams and reports state 3 to the registered listener, and close releases them and reports
 * state 0. The exchange methods pass mSerialPort as it stands, so they rely on open having
 * succeeded first. Each Java wrapper sends a command's bytes, parses a reply of at least seven
 * bytes into an ApduCommand, and turns any exception into a null result.
 */
package com.renletro.reader.serialport;

import android.content.Context;
import android.nfc.tech.NfcB;

import android_serialport_api.SerialPort;

import com.renletro.protocol.ApduCommand;
import com.renletro.util.ByteUtil;
import com.renletro.reader.CardReader;
import com.renletro.reader.Logger;
import com.renletro.reader.StateListener;
import com.renletro.reader.StringUtils;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 串口读卡器，底层读写由本地库实现
 */
public class SerialPortReader implements CardReader {
    static {
        // Runs when the class is loaded; if the library cannot be loaded, class initialization
        // fails with UnsatisfiedLinkError.
        System.loadLibrary("serialPortReader");
    }

    private static final String TAG = "SerialPortReader";

    private SerialPort mSerialPort = null;
    private OutputStream mSerialOutputStream;
    private InputStream mSerialInputStream;
    private String path = "/dev/ttyS1";
    private int baudrate = 115200;
    private int state;
    private StateListener stateAdapter;

    public native byte[] cardPowerOff(SerialPort port);

    public native byte[] transmitAPDU(SerialPort serialPort, byte[] apdu);

    public native byte[] cardPowerOn(SerialPort serialPort);

    public native void setServer(byte[] ip, int port);

    public native int getFailCode();

    private void setState(int state) {
        this.state = state;
        if (stateAdapter != null) {
            stateAdapter.stateChanged(state);
        }
    }

    @Override
    public int open(String path, int baud) {
        try {
            // An empty path keeps the previous port settings, initially /dev/ttyS1 at 115200, and
            // the baud argument is then ignored as well.
            if (!StringUtils.isEmpty(path)) {
                Logger.warn(TAG, path + " - " + baud);
                this.path = path;
                this.baudrate = baud;
            }
            mSerialPort = new SerialPort(new File(this.path),
                    this.baudrate, 0);

            mSerialInputStream = mSerialPort.getInputStream();
            mSerialOutputStream = mSerialPort.getOutputStream();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the state is left as it was and the listener is not notified.
            return -1;
        }
        setState(3);
        return 0;
    }

    @Override
    public int close() {
        // Can be called when already closed, and the listener is still told state 0 each time.
        if (mSerialPort != null) {
            mSerialPort.close();
            mSerialPort = null;
        }
        mSerialInputStream = null;
        mSerialOutputStream = null;
        setState(0);
        return 0;
    }

    @Override
    public int state() {
        return state;
    }

    public int resetId() {
        return 0;
    }

    @Override
    public int closeId() {
        return 0;
    }

    public ApduCommand transCmd(int ins, byte[] pa) {
        ApduCommand transCmd = new ApduCommand();
        try {
            // Only INS and data are set; the other fields keep the values a new ApduCommand starts
            // with.
            transCmd.setIns((byte) ins);
            transCmd.setData(pa);
            return transmitAPDU(transCmd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public ApduCommand transCmd(ApduCommand pa) {
        return transmitAPDU(pa);
    }

    public int open(String portName) {
        return 0;
    }

    @Override
    public ApduCommand cardPowerOn() {
        try {
            ApduCommand apduCommandRes = new ApduCommand();
            byte[] res = cardPowerOn(mSerialPort);
            byte[] retCmd = res;

            if (retCmd != null) {
                // Byte 5 must be zero for success. A reply under six bytes throws on this index,
                // and the method returns null through the catch.
                if ((retCmd[5] == 0x00)) {
                    // A reply with a zero byte 5 but only six bytes also yields null.
                    if ((retCmd.length >= 7)) {
                        apduCommandRes.parse(retCmd);
                        Logger.debug(TAG, ByteUtil.bytesToString(retCmd, 0, 0, retCmd.length));
                        return apduCommandRes;
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /*
     * 发送 APDU 并解析返回结果
     */
    @Override
    public ApduCommand transmitAPDU(ApduCommand apdu) {
        try {
            // A null apdu throws on toBytes and the method returns null.
            byte[] res = transmitAPDU(mSerialPort, apdu.toBytes());
            byte[] retCmd = res;
            ApduCommand apduCommandRes = new ApduCommand();
            if (retCmd != null) {
                // Replies shorter than seven bytes are treated like no reply and give null.
                if (retCmd.length >= 7) {
                    apduCommandRes.parse(retCmd);
                    return apduCommandRes;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns the native library's last failure code, whose values are set on the native side.
     */
    public int getResultCode() {
        return getFailCode();
    }


    public native byte[] nfcSend(Context con, NfcB nfcB);

    @Override
    public void setStateAdapter(StateListener adapter) {
        this.stateAdapter = adapter;
    }

    public native int getRegisterNo(Context con);

    public ApduCommand readInfo(ApduCommand apdu) {

        try {
            byte[] res = readInfo(mSerialPort, apdu.toBytes());
            byte[] retCmd = res;
            ApduCommand apduCommandRes = new ApduCommand();
            if (retCmd != null) {
                if (retCmd.length >= 7) {
                    apduCommandRes.parse(retCmd);
                    Logger.debug(TAG, ByteUtil.bytesToString(retCmd, 0, 0, retCmd.length));
                }
            }
            // Unlike transmitAPDU, a missing or short reply still returns an unparsed new
            // ApduCommand, and null comes back only when an exception is thrown.
            return apduCommandRes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public native byte[] readInfo(SerialPort mSerialPort, byte[] bytes);

    public ApduCommand authId(ApduCommand apdu) {
        try {
            ApduCommand apduCommandRes = new ApduCommand();
            byte[] res = authId(mSerialPort, apdu.toBytes());
            byte[] retCmd = res;
            if (retCmd != null) {
                if (retCmd.length >= 7) {
                    apduCommandRes.parse(retCmd);
                    Logger.debug(TAG, ByteUtil.bytesToString(retCmd, 0, 0, retCmd.length));
                }
            }
            // As in readInfo, a missing or short reply yields an unparsed ApduCommand rather than
            // null.
            return apduCommandRes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public native byte[] authId(SerialPort mSerialPort, byte[] bytes);

    public ApduCommand openId() {
        try {
            ApduCommand apduCommandRes = new ApduCommand();
            byte[] res = openId(mSerialPort);
            byte[] retCmd = res;
            // Logging runs before the null check, so a null reply throws here and the method
            // returns null. A short reply instead returns an unparsed ApduCommand.
            Logger.info(TAG, ByteUtil.bytesToString(retCmd, 0, 0, retCmd.length));
            if (retCmd != null) {
                if (retCmd.length >= 7) {
                    apduCommandRes.parse(retCmd);
                    Logger.debug(TAG, ByteUtil.bytesToString(retCmd, 0, 0, retCmd.length));
                }
            }
            return apduCommandRes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public native byte[] openId(SerialPort mSerialPort);


}
