/*
 * Dialog that lets the user pick a Bluetooth device whose name starts with "SR" from a wheel, and
 * reports its address and name to an OnSelectListener. onCreate wires the buttons and registers
 * mReceiver for discovery broadcasts. It then fills the wheel with up to five bonded "SR" devices,
 * unpairs any further bonded "SR" ones, and starts discovery. The receiver appends newly found
 * unbonded "SR" devices as they arrive. The wheel, the receiver and the complete button share
 * mOptionsItems, devicesItems and nowDevice; dismiss unregisters the receiver and cancels
 * discovery.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.util;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.util.PermissionHelp;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelectDeviceListDialog extends Dialog {
    private static final String TAG = "DeviceListDialog";
    private Context context;
    /**
     * When null, the complete button neither reports the selection nor dismisses the dialog.
     */
    OnSelectListener onSelectListener;
    private WheelView wheelView;
    /**
     * The wheel shows these names, but a selection index is looked up in devicesItems
     * ("name\naddress"). Both lists gain an entry together, keyed on name plus address, so their
     * indexes match.
     */
    final List<String> mOptionsItems = new ArrayList<>();
    final List<String> devicesItems = new ArrayList<>();
    /**
     * The "name\naddress" entry the complete button reports. It is set to the first entry when the
     * list first gains one, and on every wheel selection; it is null until then.
     */
    private String nowDevice;
    private BluetoothAdapter mBtAdapter;
    /**
     * Set by either add below and cleared before the wheel is refreshed, so the adapter is rebuilt
     * only when a device was actually added.
     */
    private boolean isAdd = false;

    // The BroadcastReceiver that listens for discovered devices
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // From API 31 a found device is read only when both the SCAN and CONNECT checks
                // pass; otherwise the event is dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (!PermissionHelp.checkPrivacyPermission(context, "SCAN") || !PermissionHelp.checkPrivacyPermission(context, "CONNECT")) {
                        return;
                    }
                    // Get the BluetoothDevice object from the Intent
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Bonded "SR" devices are handled by onCreate, so discovery adds only unbonded
                    // ones.
                    if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        return;
                    }
                    if (device.getName() == null || device.getName().equals("")) {
                        return;
                    }
                    if (!device.getName().startsWith("SR")) {
                        return;
                    }
                    // Both checks test devicesItems before it changes, so a new device is appended
                    // to both lists or to neither. A repeated ACTION_FOUND for the same name and
                    // address adds nothing.
                    if (!devicesItems.contains(device.getName() + "\n" + device.getAddress())) {
                        mOptionsItems.add(device.getName());
                        isAdd = true;
                    }
                    if (!devicesItems.contains(device.getName() + "\n" + device.getAddress())) {
                        devicesItems.add(device.getName() + "\n" + device.getAddress());
                        isAdd = true;
                    }
                    if (isAdd) {
                        isAdd = false;
                        wheelView.setAdapter(new ArrayWheelAdapter<>(mOptionsItems));
                        // Only the very first entry becomes nowDevice here; later additions leave
                        // the current choice alone.
                        if (mOptionsItems.size() == 1) {
                            nowDevice = devicesItems.get(0);
                        }
                    }
                } else {
                    // Get the BluetoothDevice object from the Intent
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Same filtering as the API 31+ branch, without the runtime permission check.
                    if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                        return;
                    }
                    if (device.getName() == null || device.getName().equals("")) {
                        return;
                    }
                    if (!device.getName().startsWith("SR")) {
                        return;
                    }
                    if (!devicesItems.contains(device.getName() + "\n" + device.getAddress())) {
                        mOptionsItems.add(device.getName());
                        isAdd = true;
                    }
                    if (!devicesItems.contains(device.getName() + "\n" + device.getAddress())) {
                        devicesItems.add(device.getName() + "\n" + device.getAddress());
                        isAdd = true;
                    }
                    if (isAdd) {
                        isAdd = false;
                        wheelView.setAdapter(new ArrayWheelAdapter<>(mOptionsItems));
                        if (mOptionsItems.size() == 1) {
                            nowDevice = devicesItems.get(0);
                        }
                    }
                }
                // When discovery is finished
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                mOptionsItems.size();
            }
        }
    };

    /**
     * Every constructor keeps the context for the permission checks and color lookups.
     */
    public SelectDeviceListDialog(Context context) {
        super(context);
        this.context = context;
    }

    public SelectDeviceListDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected SelectDeviceListDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public void setOnSelectListener(OnSelectListener mListener) {
        this.onSelectListener = mListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_list);
        // 蓝牙轮盘弹框取消操作
        TextView cancelBtn = (TextView) findViewById(R.id.text_devicelist_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes through the overridden dismiss, so the receiver is unregistered and
                // discovery is cancelled here too.
                dismiss();
            }
        });

        // 蓝牙轮盘弹框完成操作
        TextView completeBtn = (TextView) findViewById(R.id.text_devicelist_complete);
        completeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: "SR01\n00:11:22:33:44:55" has 22 characters, giving macAddress =
                // "00:11:22:33:44:55" and bleName = "SR01\n". The name keeps its trailing "\n". The
                // callback takes the address first.
                if (nowDevice != null && !"".equals(nowDevice) && nowDevice.length() > 17) {
                    String macAddress = nowDevice.substring(nowDevice.length() - 17);
                    String bleName = nowDevice.substring(0, nowDevice.length() - 17);
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(macAddress, bleName);
                        dismiss();
                    }
                } else {
                    // An entry of 17 characters or fewer, or a null one, is passed unchanged as
                    // both address and name.
                    if (onSelectListener != null) {
                        onSelectListener.onSelect(nowDevice, nowDevice);
                        dismiss();
                    }
                }
                // Cancelling discovery needs both permission checks to pass on API 31+, the same
                // guard dismiss uses.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (!PermissionHelp.checkPrivacyPermission(context, "SCAN") || !PermissionHelp.checkPrivacyPermission(context, "CONNECT")) {
                        return;
                    }
                }
                if (mBtAdapter != null) {
                    mBtAdapter.cancelDiscovery();
                }
            }
        });

        // 滚轮
        initWheelView();

        // 在BroadcastReceive中注册并监听蓝牙设备变化
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // From API 33 the receiver is registered as not exported, so only system broadcasts and
        // this app can reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            getContext().registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(mReceiver, filter);
        }
        // The same receiver is registered again for the finished action; the single
        // unregisterReceiver in dismiss removes both filters.
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        if (Build.VERSION.SDK_INT >= 33) {
            getContext().registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(mReceiver, filter);
        }

        // 查询已匹配过的设备复制到轮盘，然后扫描设备
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Without both permissions on API 31+ the wheel stays empty and no scan starts. The
            // receiver stays registered until dismiss.
            if (!PermissionHelp.checkPrivacyPermission(context, "SCAN") || !PermissionHelp.checkPrivacyPermission(context, "CONNECT")) {
                return;
            }
        }
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
        // If there are paired devices
        if (pairedDevices.size() > 0) {
            int i = 0;
            // Loop through paired devices; only the first five "SR" devices are kept, later "SR" ones are unpaired
            for (BluetoothDevice device : pairedDevices) {
                // Only the first five "SR" bonded devices in iteration order can reach the wheel.
                // Later "SR" bonded devices are unpaired; other devices are left alone.
                if (i < 5) {
                    if (device != null && device.getName() != null && !"".equals(device.getName())
                            && device.getName().startsWith("SR")) {
                        // Add the name and address to the wheel lists
                        mOptionsItems.add(device.getName());
                        devicesItems.add(device.getName() + "\n" + device.getAddress());
                        i = i + 1;
                    }
                } else if (device != null && device.getName() != null && device.getName().startsWith("SR")) {
                    // Example: with seven bonded "SR" devices, the sixth and seventh in set order
                    // reach this branch and are unpaired. Non-"SR" devices never reach it.
                    unpairDevice(device.getAddress());
                }
            }
        }
        // Show the paired devices and preselect the first one
        if (mOptionsItems.size() > 0) {
            wheelView.setAdapter(new ArrayWheelAdapter<>(mOptionsItems));
            nowDevice = devicesItems.get(0);
        }
        // Scanning starts after the bonded entries are in place, so discovered devices are
        // appended after them.
        doDiscovery();
    }

    /**
     * Runs from onCreate after setContentView, because it looks the wheel up in the inflated
     * layout. The receiver and the complete button rely on wheelView having been set here.
     */
    private void initWheelView() {
        wheelView = findViewById(R.id.wheel_devicelist);

        wheelView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.wheel_devicelist) {
                    // While a finger is on the wheel the parent may not take the gesture; lifting
                    // it hands scrolling back. Returning false still lets the wheel handle the
                    // event itself.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // ScrollView与wheelView触摸监听处理
                return false;
            }
        });
        // Non-cyclic, so scrolling stops at the first and last device instead of wrapping.
        wheelView.setCyclic(false);
        // Starts with the list as it is now; onCreate and the receiver replace the adapter
        // whenever entries are added.
        wheelView.setAdapter(new ArrayWheelAdapter<>(mOptionsItems));
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Bounds-checked against devicesItems, which the wheel's mOptionsItems mirrors by
                // index.
                if (devicesItems != null && index >= 0 && index < devicesItems.size()) {
                    nowDevice = devicesItems.get(index);
                }
            }
        });
        wheelView.setDividerType(WheelView.DividerType.FILL);
        wheelView.setDividerWidth(1);
        wheelView.setDividerColor(ResourcesCompat.getColor(context.getResources(), R.color.color_DBDBDB, null));
        wheelView.setAlphaGradient(true);
        wheelView.setItemsVisibleCount(5);
        wheelView.setLineSpacingMultiplier(2.6f);
        wheelView.setTextSize(20);
        wheelView.setTextColorOut(ResourcesCompat.getColor(context.getResources(), R.color.grey, null));
        wheelView.setTextColorCenter(ResourcesCompat.getColor(context.getResources(), R.color.color_1A1A1A, null));
    }

    /**
     * Restarts a scan: a discovery already running is cancelled first, so startDiscovery begins a
     * fresh one.
     */
    private void doDiscovery() {
        setTitle("正在扫描设备...");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!PermissionHelp.checkPrivacyPermission(context, "SCAN") || !PermissionHelp.checkPrivacyPermission(context, "CONNECT")) {
                return;
            }
        }
        if (mBtAdapter != null && mBtAdapter.isDiscovering()) {
            mBtAdapter.cancelDiscovery();
        }
        // Request discover from BluetoothAdapter
        if (mBtAdapter != null) {
            mBtAdapter.startDiscovery();
        }
    }

    /**
     * 清理操作
     */
    @Override
    public void dismiss() {
        // The receiver is unregistered before the permission check, so it is removed even when
        // discovery cannot be cancelled.
        super.dismiss();
        getContext().unregisterReceiver(mReceiver);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!PermissionHelp.checkPrivacyPermission(context, "SCAN") || !PermissionHelp.checkPrivacyPermission(context, "CONNECT")) {
                return;
            }
        }
        // Make sure we're not doing discovery anymore
        if (mBtAdapter != null) {
            mBtAdapter.cancelDiscovery();
        }
    }

    // 取消匹配
    private void unpairDevice(String macAddress) {
        // removeBond is not on the public BluetoothDevice API, so it is looked up and called by
        // reflection. Any failure, such as the method being absent, is only logged.
        try {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress);
            Method m = device.getClass().getMethod("removeBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
        } catch (Exception e) {
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    /**
     * Receives the selection with the address first, then the name; the complete button splits the
     * "name\naddress" entry into the two.
     */
    public interface OnSelectListener {
        void onSelect(String macAddres, String bleName);
    }

    /**
     * show() runs onCreate, which fills the wheel and starts scanning. The window is then laid out
     * full width at the bottom on a transparent background.
     */
    public static SelectDeviceListDialog newInstance(Context context, OnSelectListener onSelectListener) {
        SelectDeviceListDialog instance = new SelectDeviceListDialog(context);
        instance.setOnSelectListener(onSelectListener);
        instance.show();
        Window window = instance.getWindow();
        if (null != window) {
            WindowManager.LayoutParams p = window.getAttributes();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            p.width = WindowManager.LayoutParams.MATCH_PARENT;
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.gravity = Gravity.BOTTOM;
            // Pushes the edited attributes to the already shown window.
            instance.onWindowAttributesChanged(p);
        }
        return instance;
    }
}
