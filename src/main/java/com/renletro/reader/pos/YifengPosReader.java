/*
 * Drives an external POS card reader through a bound AIDL service. init calls bind, and the inner
 * ServiceConnection stores the service proxy in iService when the system connects and clears it on
 * disconnect. Contactless work goes through that proxy: findIDCard polls with rfidOpenEx on a
 * background thread and reports a hit to the NFC callback, transceive exchanges APDUs with
 * rfidApduEx, and stopFindIDCard calls rfidCloseEx. Until the connection arrives iService is null,
 * so these calls fail inside their catch blocks. The IC-card methods do nothing and return false
 * or an empty array.
 */
package com.renletro.reader.pos;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.nfc.NfcAdapter;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.RemoteException;

import com.renletro.reader.Logger;
import com.yifengcom.yfpos.service.IService;

/**
 * 通过 AIDL 服务访问的 POS 外接读卡器
 */
public class YifengPosReader implements IPOSCardReader {
    private String TAG = getClass().getName().toString();
    private Context context;
    public IService iService;//包含接口方法
    public Myconn myconn;
    public boolean isBind = false;


    public YifengPosReader(Context context) {
        this.context = context;
    }

    //sam卡下电
    @Override
    public void icCardPowerOff() {
    }

    //sam卡上电
    @Override
    public boolean icCardPowerOn() {
        return false;
    }

    @Override
    public void init() {
        bind();
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public byte[] icCardTransmitApdu(byte[] apdu) {
        return new byte[0];
    }

    //非接触卡ISO14443-4协议命令通信
    @Override
    public byte[] transceive(byte[] apdu) {
        byte[] bytes = null;
        try {
            // A null iService throws here, and the catch blocks turn every failure into a null
            // result.
            byte[] rtnbytes = iService.rfidApduEx(apdu, 2);
            if (rtnbytes != null && rtnbytes.length >= 2) {
                // 前两个字节为小端序的数据长度
                int len = (rtnbytes[0] & 0xFF) + (rtnbytes[1] & 0xFF) * 256;
                if (len <= rtnbytes.length - 2) {
                    // The result is the payload plus one extra zero byte, so payload {a, b, c}
                    // returns {a, b, c, 0}. A reply shorter than its length field claims returns
                    // null.
                    bytes = new byte[len + 1];
                    System.arraycopy(rtnbytes, 2, bytes, 0, len);
                    bytes[len] = (byte) 0;
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // 其余错误一律忽略
        }
        return bytes;
    }

    //射频卡寻卡
    @Override
    public boolean findIDCard(NfcAdapter.ReaderCallback nfcCallBackArg) {
        findCardInAsyncTask(nfcCallBackArg);
        return true;
    }

    public void findCardInAsyncTask(NfcAdapter.ReaderCallback nfcCallBackArg) {
        final NfcAdapter.ReaderCallback nfcCallBack = nfcCallBackArg;
        AsyncTask<Object, Object, Boolean> q = new AsyncTask<Object, Object, Boolean>() {
            @Override
            protected Boolean doInBackground(Object... objects) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                try {
                    // A null iService, or a reply shorter than two bytes, throws and yields false.
                    // A card counts as found only when byte 1 of this reply is positive.
                    byte[] respData = iService.rfidOpenEx(0x3C);
                    iService.rfidApduEx(new byte[]{0x1D, 0x00, 0x00, 0x00, 0x00, 0x00, 0x08, 0x01, 0x08}, 0x02);
                    if (respData[1] > 0) {
                        return true;
                    } else {
                        return false;
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    return false;
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean o) {
                if (o) {
                    if (nfcCallBack != null) {
                        // Runs on the main thread once the background work ends and passes a null
                        // Tag, so the callback cannot take card data from its argument.
                        nfcCallBack.onTagDiscovered(null);
                    }
                }
                super.onPostExecute(o);
            }
        };
        q.execute();

    }

    @Override
    public boolean findICCard() {
        return false;
    }

    @Override
    public void stopFindICCard() {

    }

    //射频卡下电
    @Override
    public void stopFindIDCard() {
        try {
            // Reading the field once keeps the null check and the call on the same proxy, even if
            // onServiceDisconnected clears iService in between.
            IService service = iService;
            if (service != null) {
                service.rfidCloseEx();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void bind() {
        Intent intent = new Intent();
        intent.setAction("com.yifeng.aidl");
        intent.setPackage("com.yifengcom.yfpos");

        myconn = new Myconn();

        boolean bindResult = this.context.bindService(intent, myconn, Context.BIND_AUTO_CREATE);

        String bindResultStr = bindResult ? "绑定成功" : "绑定失败";
        // A true result from bindService only means the bind was accepted. iService is set later
        // in onServiceConnected, so isBind does not mean the proxy is ready.
        isBind = bindResult;
        Logger.warn(bindResultStr);
    }

    public void unBind() {
        if (myconn != null) {
            try {
                // If the connection is not registered this throws, and isBind and myconn keep
                // their old values.
                this.context.unbindService(myconn);
                Logger.warn("解除绑定");
                isBind = false;
                myconn = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class Myconn implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            iService = IService.Stub.asInterface(service);//获得AIDL实例
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            iService = null;
        }
    }
}
