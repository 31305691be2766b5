/*
 * Parses TLV records from vehicle notification payloads and acts on each record by type.
 * handleNotification reads records from the first byte and, for a non-empty vehicle id, reports
 * the power-saving flag to the global dispatch listener and re-enables auto-connect, or reports
 * notification and status events to analytics. handlePowerSaveNotification skips a two-byte prefix
 * and disconnects the vehicle when a type 0x02 record's first value byte is zero. In both, a
 * payload under four bytes is logged and dropped, and any parse failure is caught and printed,
 * leaving earlier records already handled.
 */
package com.quariria.key.ble.dispatch;

import com.quariria.key.ble.BleListenerRegistry;
import com.quariria.key.ble.bean.send.BleNotificationResponse;
import com.quariria.key.ble.bean.send.BlePowerSaveModelResponse;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.global.ConnectGlobalDelegate;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.util.TextUtils;

/**
 * 0x0019车辆通知
 */

public final class VehicleNotificationProcessor {
    /**
     * 车辆通知
     */
    public static void handleNotification(String vehicleId, BleNotificationResponse notificationResponse) {
        try {
            if (notificationResponse.getNotificationData() == null
                    || notificationResponse.getNotificationData().length <= 0) {
                LogUtils.e("VehicleNotificationProcessor", new Exception("\u8f66\u8f86\u8fd4\u56de\u7684\u8282\u7535\u6a21\u5f0f\u4e3a\u7a7a\u6216\u89e3\u6790\u5931\u8d25"));
                return;
            }
            if (TextUtils.isNotEmpty(vehicleId)) {

                byte[] tlvData = notificationResponse.getNotificationData();

                // 数据不足4个字节视为有误
                if (tlvData == null || tlvData.length < 4) {
                    LogUtils.i("VehicleNotificationProcessor", "\u8282\u7535\u6a21\u5f0f\u6570\u636e\u6709\u8bef\uff1a" + ByteTools.hexBytes2String(tlvData));
                    return;
                }

                // TLV：1字节类型，2字节长度，后跟数据
                int index = 0;
                byte[] value;
                // Each pass consumes 3 + length bytes: for example, bytes 01 LL LL 01 whose length
                // bytes decode to 1 move index from 0 to 1, then 3, then 4, ending the loop. A
                // length reaching past the array makes arraycopy throw, which the outer catch
                // handles.
                while (index < tlvData.length) {
                    byte type = tlvData[index++];
                    short length = ByteTools.getShort(tlvData, index);
                    value = new byte[length];
                    index += 2;
                    System.arraycopy(tlvData, index, value, 0, length);
                    index += length;
                    if (type == 0x01) {//0x01节点模式通知

                        boolean isSafeMode = false;
                        VehicleConnector connector = VehicleConnectManager.getInstance().getOrCreate(vehicleId);
                        // Only a first value byte of exactly 0x01 means power saving; any other
                        // value reports false, and an empty value makes this read throw.
                        if (value[0] == 0x01) {
                            //节电模式
                            isSafeMode = true;
                        }
                        ConnectGlobalDelegate.getInstance().getDispatchListener().onEnterPowerSafeMode(vehicleId, isSafeMode);
                        // Auto-connect is turned on for every 0x01 record, whichever mode was
                        // reported.
                        BleListenerRegistry.getInstance().getOrCreate(vehicleId).setAutoConnect(true);
                        LogUtils.i("VehicleNotificationProcessor", "0019 Type jie dian:" + ByteTools.byteToInt(type));
                    } else if (type == 0x02) {//0x02推送异常

                        AnalyticsTracker.getInstance().reportVehicleNotification(vehicleId);

                        LogUtils.i("VehicleNotificationProcessor", "0019 Type pe:" + ByteTools.byteToInt(type));
                    } else if (type == 0x03) {//0x03推送状态消息

                        AnalyticsTracker.getInstance().reportVehicleNotificationStatus(vehicleId);
                        LogUtils.i("VehicleNotificationProcessor", "0019 Type ps:" + ByteTools.byteToInt(type));
                    } else {
                        // Unknown types are only logged, with the whole payload, and parsing
                        // continues with the next record.
                        LogUtils.i("VehicleNotificationProcessor", "0019 :0x" + ByteTools.hexBytes2String(tlvData));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace(); // 捕获一切错误
        }
    }

    /**
     * 处理节电模式通知消息
     */
    public static void handlePowerSaveNotification(String vehicleId, BlePowerSaveModelResponse powerSaveModelResponse) {
        try {
            if (powerSaveModelResponse.getNotificationData() == null
                    || powerSaveModelResponse.getNotificationData().length <= 0) {
                LogUtils.e("VehicleNotificationProcessor", new Exception("\u8f66\u8f86\u8fd4\u56de\u7684\u8282\u7535\u6a21\u5f0f\u4e3a\u7a7a\u6216\u89e3\u6790\u5931\u8d25"));
                return;
            }
            byte[] tlvData = powerSaveModelResponse.getNotificationData();

            // 数据不足4个字节视为有误
            if (tlvData == null || tlvData.length < 4) {
                LogUtils.i("VehicleNotificationProcessor", "\u8282\u7535\u6a21\u5f0f\u6570\u636e\u6709\u8bef\uff1a" + ByteTools.hexBytes2String(tlvData));
                return;
            }

            LogUtils.i("VehicleNotificationProcessor", "\u8282\u7535\u901a\u77e5\u6570\u636e\u89e3\u5bc6\u7ed3\u679c\uff1a" + ByteTools.hexBytes2String(tlvData));
            // 跳过前2个字节，其后为TLV数据
            int index = 2;
            byte[] value;
            // Records are read as in handleNotification, but type 0x01 records are consumed and
            // ignored and only type 0x02 has an effect.
            while (index < tlvData.length) {
                byte type = tlvData[index++];
                short length = ByteTools.getShort(tlvData, index);
                value = new byte[length];
                index += 2;
                System.arraycopy(tlvData, index, value, 0, length);
                index += length;
                if (type == 0x01) {//节点模式
                } else if (type == 0x02) {//通知
                    // A zero first byte in a type 0x02 record disconnects the vehicle through its
                    // connector; any other value leaves the connection alone.
                    if (value[0] == 0) {
                        VehicleConnectManager.getInstance().getOrCreate(vehicleId).disconnectVehicle(vehicleId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace(); // 捕获一切错误
        }
    }
}
