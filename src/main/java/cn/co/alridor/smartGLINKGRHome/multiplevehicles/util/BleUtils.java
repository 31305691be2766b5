/*
 * Reads an ID card through a Bluetooth card reader in a chain of threads and messages. read stores
 * the address and registers the device on a worker thread, which then posts REGIST_TO_READ. toRead
 * then loads credentials and starts the JSON read on another worker. The reader reports back
 * through its handler, which unregisters, closes the progress dialog, and either passes the text
 * to the Listener or shows it in a dialog. Both handlers bind to the constructing thread's Looper,
 * so the object must be built on a thread that has one.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.util.DialogHint;

import java.util.ArrayList;
import java.util.List;

import sunrise.api.CommonUtil;
import sunrise.bluetooth.SRBluetoothCardReader;

public class BleUtils {
    /**
     * Message code that moves control from the registration thread back to the looper thread.
     */
    public static final int REGIST_TO_READ=555;
    private Activity activity;
    private BluetoothAdapter mBtAdapter;

    // Member fields
    private SRBluetoothCardReader mBlueReaderHelper;
    private List<BluetoothDevice> listDevice = new ArrayList();
    public String macAddr = null;
    private Listener listener;
    /**
     * Written by the registration thread before it posts REGIST_TO_READ, then read by toRead on
     * the handler thread.
     */
    public boolean isRegisterBT = false;

    /**
     * These initial values are replaced by service values in toRead before every read.
     */
    String APP_KEY="YOUR_APP_KEY";
    String APP_SECRET="YOUR_APP_SECRET";
    String PASSWORD="YOUR_APP_PASSWORD";

    Handler handler=new Handler(Looper.myLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case REGIST_TO_READ:
                    toRead();
                    break;
            }
        }
    };


    public BleUtils(Activity activity, Listener listener) {
        this.listener = listener;
        this.activity=activity;
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();

        mBlueReaderHelper = new SRBluetoothCardReader(new Handler(Looper.myLooper()) {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every result, success or not, unregisters the reader first, so a further read
                // must go through registration again.
                disconnect();
                ProgressDialogUtil.closeProgressDialog();
                switch (msg.what) {
                    // what 0 is the only case passed to the listener; any other code shows msg.obj
                    // as the dialog text.
                    case 0:
                        Log.e("readObj",msg.obj.toString());
                        listener.onReadResult(msg.obj.toString());
                        break;
                    default:

                        DialogHint.showBlueToothNoticeDialog(activity,(msg.obj.toString()+";取消"), 0, null);
                        break;
                }
            }

        },activity);

    }


    public void toRegist(){
        ProgressDialogUtil.showProgressDialog(activity,2);
        new Thread(){
            @Override
            public void run() {
                // This is a blocking call, hence the worker thread; its outcome is kept in
                // isRegisterBT for toRead.
                isRegisterBT =mBlueReaderHelper.registerBlueCard(macAddr);
                //注册后读卡
                handler.sendEmptyMessage(REGIST_TO_READ);
            }
        }.start();
    }

    private void toRead(){
        // On failed registration, this clears macAddr and ends the progress dialog that toRegist
        // opened.
        if (!isRegisterBT) {
            macAddr = null;
            DialogHint.showBlueToothNoticeDialog(activity,"连接失败;取消", 0, null);
            ProgressDialogUtil.closeProgressDialog();
            return;
        }
        new Thread(){
            public void run() {
                APP_KEY=GbmoInterface.getServiceVal("SRID_APP_KEY");
                APP_SECRET=GbmoInterface.getServiceVal("SRID_APP_SECRET");
                PASSWORD=GbmoInterface.getServiceVal("SRID_APP_PASSWORD");
                // Each read draws a new random id, which becomes the busiSerial set on CommonUtil
                // together with the credentials just loaded.
                GuidUtils.getInstance().newRandom();
                String busiSEQValue = GuidUtils.getInstance().getCurrentId();
                CommonUtil.getInstance().setAppKey(APP_KEY);
                CommonUtil.getInstance().setAppSecret(APP_SECRET);
                CommonUtil.getInstance().setPassword(PASSWORD);
                CommonUtil.getInstance().setBusiSerial(busiSEQValue);
                mBlueReaderHelper.readIDCardByJson();
            };
        }.start();
    }

    public void read(String macAddr) {
        this.macAddr = macAddr;
        // A null address stops here with a prompt, before any progress dialog or thread starts.
        if (macAddr == null) {
            DialogHint.showPromptDialogStringBlue(activity,
                    "请先选择蓝牙设备;确定", 0, null);
            return;
        }
        toRegist();
    }

    public void disconnect() {
        new Thread() {
            public void run() {
                mBlueReaderHelper.unRegisterBlueCard();
                macAddr = null;
            }

            ;
        }.start();
    }

    public interface Listener {
        void onReadResult(String result);
    }
}
