/*
 * Reassembles BLE notification frames into complete messages and routes them. receiveData checks
 * each frame's 16-byte header and files the frame under a ReceiveModel keyed by the header's
 * source ID. Once the received byte count equals the message's total length, it calls
 * assembleAndDispatch. That method copies every payload to its offset. Commands the vehicle sends
 * on its own are handed to their processors by dispatchByCode. Any other message is matched to a
 * pending SendModel, parsed into that model's reply class and passed to BleResponseHandler. The
 * models map is shared state: an entry lives from its first frame until its message is dispatched
 * or rejected, or until reset clears the map.
 */
package com.quariria.key.ble.sender;

import com.google.gson.Gson;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.UriCode;
import com.quariria.key.ble.bean.recv.BleInnerCalibrateResultResponse;
import com.quariria.key.ble.bean.recv.BleVehicleInfoResponse;
import com.quariria.key.ble.bean.send.BleNotificationResponse;
import com.quariria.key.ble.bean.send.BlePowerSaveModelResponse;
import com.quariria.key.ble.dispatch.ProtocolDispatcher;
import com.quariria.key.ble.dispatch.RpaProtocolProcessor;
import com.quariria.key.ble.dispatch.VehicleInfoProcessor;
import com.quariria.key.ble.dispatch.VehicleNotificationProcessor;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.command.ConnectionState;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.factory.BleServiceFactory;
import com.quariria.key.tools.ByteTools;
import com.quariria.rpa.response.RpaResponse;

import java.util.HashMap;

/**
 * 接收蓝牙数据分发处理，数据接收时先进行组包，成功解析后进行分发
 */
public final class BleDataReceiver {
    /**
     * Created on the first vehicle status message and reused for every later one by
     * onReceiveVehicleInfo.
     */
    private VehicleInfoProcessor vehicleInfoStore;

    /**
     * 接收中的数据，按来源ID缓存
     */
    private HashMap<Short, ReceiveModel> models = new HashMap<>();

    /**
     * Entry for the frame being handled; it is only meaningful inside a receiveData call, and
     * reset sets it back to null.
     */
    private ReceiveModel currentModel;

    /**
     * 清空接收中的数据
     */
    public final void reset() {
        // After clearing, segments of a half-received message are gone, so later segments with the
        // same source ID start a fresh entry.
        models.clear();
        currentModel = null;
    }

    /**
     * 接收到蓝牙返回的byte数据
     * @param uuid Notify特征值uuid
     * @param data 接收到的byte类型数组数据
     * @param vin Notify特征所属的设备ID
     */
    public final synchronized void receiveData(String uuid, byte[] data, String vin) {
        try {
            // Null or oversized input is rejected before the OTA check, so OTA frames share the
            // same 3000-byte limit; the exception is caught below and only logged.
            if (data == null || data.length > 3000) {
                throw new QuaririaException("数据长度为空或者太长(>3000)");
            }
            // Frames on the OTA notify characteristic skip header parsing and reassembly and go
            // straight to the vehicle's connector.
            if (uuid.equals(SDKConfigManager.getOtaCharacteristicNotifyUUID())) {
                VehicleConnectManager.getInstance().getOrCreate(vin).receiveOtaData(vin, data);
                return;
            }
            // Every other frame needs the full 16-byte header that is read below.
            if (data.length < 16) {
                throw new QuaririaException("报文长度有误！！！");
            }

            int cmd = ByteTools.byteToInt(data[2]);
            short sourceId = ByteTools.getShort(data, 4);      //接收包中的来源ID
            short receiveId = ByteTools.getShort(data, 6);     //接收包中对应的发送方ID
            // Bytes 8 to 11 hold, big-endian, how many payload bytes this frame declares.
            byte[] byteFrameDataLen = new byte[4];
            System.arraycopy(data, 8, byteFrameDataLen, 0, 4);
            long frameDataLen = ByteTools.bytesToIntBig(byteFrameDataLen);
            byte[] byteDataLen = new byte[4];
            // Bytes 12 to 15 pack a segment flag in bit 29 and, in the low 29 bits, the offset in
            // 8-byte units, which is shifted left by 3 to give a byte offset. Example: 20 00 00 19
            // gives flag 1 and offset 25 << 3 = 200. A word with its top bit set exceeds int
            // range, so the hex parse throws and the frame is only logged.
            System.arraycopy(data, 12, byteDataLen, 0, 4);
            //分包标志
            int frare = Integer.parseInt(ByteTools.hexBytes2String(byteDataLen), 16) >> 29 & 0x01;
            //分包偏移量
            int dataLen = Integer.parseInt("000" + ByteTools.hexToBinary(byteDataLen, 32).substring(3), 2) << 3;
            // The shift can carry bit 28 into the sign bit, which the negative check catches; a
            // declared frame length larger than the bytes present after the header is also
            // refused.
            if (dataLen < 0 || frameDataLen < 0 || frameDataLen > data.length - 16) {
                throw new QuaririaException("报文长度有误！！！");
            }

            // Entries are keyed by source ID alone, and vehicleId comes from the frame that
            // created the entry.
            ReceiveModel model = models.get(sourceId);
            if (model != null) {
                currentModel = model;
            } else {
                currentModel = new ReceiveModel();
                currentModel.vehicleId = vin;
                currentModel.msgSerialCode = sourceId;
                models.put(sourceId, currentModel);
            }
            ReceivePacket packet = new ReceivePacket();
            packet.data = data;
            packet.flag = frare;
            packet.offset = dataLen;
            //包长度为   byte数组长度-包开头
            short msgLength = (short) (data.length - 16);
            // Flag 0 with offset 0 marks an unsegmented message: its declared length must equal
            // the payload present, and it replaces any segments stored under the same source ID.
            if (frare == 0 && dataLen == 0) {
                //不分包，完整包
                if (frameDataLen == msgLength) {
                    currentModel.receivedLength = frameDataLen;
                    currentModel.totalLength = frameDataLen;
                    currentModel.packets.clear();
                    currentModel.packets.add(packet);
                } else {
                    throw new QuaririaException("报文长度有误！！！");
                }
                assembleAndDispatch(vin, currentModel);
            } else {
                // A zero received count means no segment of this message is held yet, so leftovers
                // from an earlier message with the same source ID are dropped first.
                if (currentModel.receivedLength == 0) {
                    currentModel.packets.clear();
                }
                currentModel.packets.add(packet);
                currentModel.receivedLength += frameDataLen;
                // Only the last segment, flag 0 with a non-zero offset, reveals the total: its
                // offset plus its length. Example: 200-byte segments at offsets 0 and 200 give a
                // total of 400, and the running count also reaches 400 whichever order they arrive
                // in.
                if (frare == 0 && dataLen > 0) {
                    //最后一包分割包，据此得出总长度
                    currentModel.totalLength = dataLen + frameDataLen;
                }
                //如果此时接收到了最后一包分割包，就组装并进行分发
                if (currentModel.receivedLength == currentModel.totalLength) {
                    assembleAndDispatch(vin, currentModel);
                    LogUtils.i("BleDataReceiver", "----所有包接收完成，开始处理----- 来源ID：" + sourceId + ",  对应的发送方ID：" + receiveId
                            + "总数据长度" + currentModel.totalLength);
                } else {
                    //等待下一包数据进行拼接
                    LogUtils.i("BleDataReceiver", "----等待下一包数据----- 来源ID：" + sourceId + ",  对应的发送方ID：" + receiveId);
                }
            }
        } catch (Exception e) {
            // Every failure above ends here: the frame is logged and dropped, and any models entry
            // it already created or changed stays in place.
            LogUtils.e("BleDataReceiver",
                    "接受数据时发生异常：" + e.getMessage() + "\n exception:" + new Gson().toJson(e));
            e.printStackTrace();
        }
    }

    /**
     * 组装完整数据包并分发
     * @param packageinfo 当前解析的数据
     */
    private void assembleAndDispatch(String vin, ReceiveModel packageinfo) {
        // totalLength is a long, so a length that cannot size an int-indexed array is refused and
        // its entry discarded.
        if (packageinfo.totalLength < 0 || packageinfo.totalLength > Integer.MAX_VALUE) {
            LogUtils.e("BleDataReceiver", "报文长度有误，不处理此包数据：" + packageinfo.totalLength);
            models.remove(packageinfo.msgSerialCode);
            return;
        }
        byte[] receiveHexData = new byte[(int) packageinfo.totalLength];
        // Each frame's payload, bytes 16 onward, is copied to its byte offset; one that would run
        // past the total drops the whole message. Example: with a total of 400, a 200-byte payload
        // at offset 200 fits exactly, while offset 208 does not.
        for (ReceivePacket packet : packageinfo.packets) {
            int length = packet.data.length - 16;
            if (packet.offset < 0 || length < 0 || packet.offset > receiveHexData.length - length) {
                LogUtils.e("BleDataReceiver", "分包偏移量有误，不处理此包数据：" + packet.offset);
                models.remove(packageinfo.msgSerialCode);
                return;
            }
            System.arraycopy(packet.data, 16, receiveHexData, packet.offset, length);
        }
        //解析真正的数据
        short command = ByteTools.getShort(receiveHexData, 0);
        short sender = ByteTools.getShort(packageinfo.packets.get(0).data
                , 6);
        // Vehicle-initiated messages end here. They skip request matching but still remove their
        // models entry.
        if (dispatchByCode(command, receiveHexData, packageinfo)) {
            models.remove(packageinfo.msgSerialCode);
            return;
        }
        //解析请求
        BleWholeProtocol wholeRes = new BleWholeProtocol();
        boolean parsingError = false;
        SendModel holder = null;
        try {
            // The per-vehicle object from BleServiceFactory looks up the pending SendModel by that
            // ID; with no match, the payload is not parsed.
            holder = BleServiceFactory.getInstance().getOrCreate(vin).findSendByCode(sender);
            if (holder == null) {
                LogUtils.e("BleDataReceiver", "not find data structure，don't parse it");
            } else {
                // Status 40 is set before parsing, so SendScheduler drops the request from its
                // queue even if parsing then fails.
                markReceiveComplete(holder);
                wholeRes.byte2proto(receiveHexData, holder.protocolClass, packageinfo.vehicleId);
            }
        } catch (ProtocolException e) {
            parsingError = true;
            LogUtils.e(this, "解析数据时Catch到异常：errorCode === " +
                    e.getCode() + " desc：" +
                    e.getDescription());
            if (null != holder.callback) {
                holder.callback.onError(e);
            }
        } finally {
            // Runs whether or not parsing threw. A parsed reply goes to the request's handler and
            // a failed one to handleBaseReceive. The models entry is removed in every case, so the
            // source ID starts clean for the next message.
            if (holder != null) {
                if (!parsingError) {
                    BleResponseHandler.getInstance().handleReceived(wholeRes, holder);
                } else {
                    LogUtils.e("BleDataReceiver", "解析失败，不处理 " + packageinfo);
                    BleResponseHandler.getInstance().handleBaseReceive(wholeRes);
                }
            } else {
                LogUtils.e("BleDataReceiver", "收到数据的流水号与发送方不匹配，不解析此包数据 ： " + wholeRes);
            }
            models.remove(packageinfo.msgSerialCode);
        }
    }

    /**
     * Returns true when the command is one the vehicle initiates and it has been handled here,
     * false to let the caller treat the payload as a reply to a request.
     */
    private boolean dispatchByCode(short command, byte[] receiveHexData, ReceiveModel packageInfo) {
        short sender = ByteTools.getShort(packageInfo.packets.get(0).data, 6);
        short receiver = ByteTools.getShort(packageInfo.packets.get(0).data, 4);
        //车辆状态处理
        if (command == UriCode.VEHICLE_STATUS) {
            onReceiveVehicleInfo(receiveHexData, packageInfo.vehicleId);
            return true;
        }
        // Reached by every command except vehicle status, so all other payloads, replies included,
        // are logged in hex.
        LogUtils.d("BleDataReceiver", "receive Data：" + ByteTools.hexBytes2String(receiveHexData));
        //车辆通知
        if (command == UriCode.VEHICLE_NOTIFICATION) {
            BleNotificationResponse notive = new BleNotificationResponse();
            notive.byte2proto(receiveHexData, (byte) 0, packageInfo.vehicleId);
            new VehicleNotificationProcessor();
            VehicleNotificationProcessor.handleNotification(packageInfo.vehicleId, notive);
            return true;
        }
        if (command == UriCode.VEHICLE_REQUEST_RE_AUTH) {
            String vin = packageInfo.vehicleId;
            // reAuth runs only when the payload is exactly 6 bytes ending in 0; any other form is
            // still consumed and returns true.
            if (receiveHexData.length == 6 && receiveHexData[receiveHexData.length - 1] == 0) {
                VehicleConnector connector = VehicleConnectManager.getInstance().getOrCreate(vin);
                connector.reAuth(vin);
            }
            return true;
        }
        if (command == UriCode.VEHICLE_LOG_SEND) {
            onReceiveVehicleLog(receiveHexData, packageInfo.vehicleId);
            return true;
        }
        if (command == UriCode.POWER_SAVE_MODEL) {
            BlePowerSaveModelResponse power = new BlePowerSaveModelResponse();
            power.byte2proto(receiveHexData, (byte) 0, packageInfo.vehicleId);
            new VehicleNotificationProcessor();
            VehicleNotificationProcessor.handlePowerSaveNotification(packageInfo.vehicleId, power);
            return true;
        }
        /**
         * 接收校准信息
         */
        if (command == UriCode.CALIBRATION_DEBUG_RESPONSE) {
            onReceiveCalibrationInfo(receiveHexData, packageInfo.vehicleId);
            return true;
        }
        if (command == UriCode.RPA_CODE_RESPONSE) {
            LogUtils.d("BleDataReceiver", "收到泊车状态0x42");
            onReceiveRpaResponse(receiveHexData, packageInfo.vehicleId);
            return true;
        }
        return false;
    }

    /**
     * Does nothing when holder or its protocol is null; otherwise the status becomes 40, a value
     * high enough for setStatus to refresh the activity time.
     */
    private static void markReceiveComplete(SendModel holder) {
        if (holder != null && holder.protocol != null) {
            final ProtocolBinding handler =
                    holder.protocol.getClass().getAnnotation(ProtocolBinding.class);
            if (handler != null) {
                ByteTools.shortToBytes(ConnectionState.extractCode(handler), true);
            }
            //标记为已完成接收
            holder.setStatus(40);
        }
    }

    /**
     * 接收车辆状态
     * @param receiveHexData 接收到的车身状态数据
     * @param deviceId 车辆ID
     */
    private void onReceiveVehicleInfo(byte[] receiveHexData, String deviceId) {
        BleWholeProtocol proto = new BleWholeProtocol();
        try {
            // Parses the payload as a BleVehicleInfoResponse and wraps it before handing it to the
            // shared processor; a parse error is logged and the message dropped.
            IBaseProtocol res = BleVehicleInfoResponse.class.newInstance();

            res.byte2proto(receiveHexData, (byte) 0, deviceId);
            proto.setProto(res);

            if (vehicleInfoStore == null) {
                vehicleInfoStore = new VehicleInfoProcessor();
            }

            vehicleInfoStore.process(deviceId, proto);
        } catch (ProtocolException e) {
            LogUtils.e("BleDataReceiver", "parse vehicle info error..." + e);
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * 接收车辆上报的日志信息
     * @param receiveHexData 接收到的日志数据
     * @param deviceId 车辆ID
     */
    private static void onReceiveVehicleLog(byte[] receiveHexData, String deviceId) {
        // Only logs the payload; vehicle log messages are not stored or forwarded.
        LogUtils.d("BleDataReceiver", "车辆端上报日志 " + deviceId + ":" + ByteTools.hexBytes2String(receiveHexData));
    }

    private static void onReceiveCalibrationInfo(byte[] receiveHexData, String deviceId) {
        BleWholeProtocol proto = new BleWholeProtocol();
        try {
            // This overload of byte2proto takes the reply class directly, while the other handlers
            // fill a response object they create themselves.
            proto.byte2proto(receiveHexData, BleInnerCalibrateResultResponse.class, deviceId);
            ProtocolDispatcher.dispatch(deviceId, proto);
        } catch (ProtocolException e) {
            LogUtils.e("BleDataReceiver", "onReceiveInnerCalibrateInfoPack error : " + e.toString());
        }

    }

    private static void onReceiveRpaResponse(byte[] receiveHexData, String deviceId) {
        BleWholeProtocol proto = new BleWholeProtocol();
        try {
            LogUtils.d("BleDataReceiver", "onReceiveRPAResponse: packData" + ByteTools.hexBytes2String(receiveHexData));
            // Every exception from parsing or dispatch is caught and logged at debug level only.
            RpaResponse res = RpaResponse.class.newInstance();
            res.byte2proto(receiveHexData, (byte) 0, deviceId);
            proto.setProto(res);
            RpaProtocolProcessor.dispatch(deviceId, proto);
        } catch (Exception e) {
            LogUtils.d("BleDataReceiver", "onReceiveRPAResponse error:" + e);
        }
    }

}
