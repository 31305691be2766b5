/*
 * Turns a protocol object into one or more BLE frames and writes them to the GATT write
 * characteristic one at a time, starting each write from the previous write's success callback.
 * sendData checks the target and builds the frames, splitting large bodies into 8-byte-aligned
 * fragments that share one serial number. For level-0 protocols it also queues the send in
 * pendingSends and schedules a check 500 ms later, which hands the queue to SendScheduler. The
 * sequence counter belongs to each instance, but the fragment size limit is static and shared by
 * every instance.
 */
package com.quariria.key.ble.sender;

import android.os.Handler;
import android.os.Message;

import com.quariria.key.ble.BleListenerRegistry;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.IResendProtocol;
import com.quariria.key.ble.bean.recv.BleBaseResponse;
import com.quariria.key.business.command.ConnectionState;
import com.quariria.key.business.command.annotation.ProtocolBinding;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.components.dependence.ble.error.BleErrorCodes;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.dependence.ble.gatt.BleGattWriter;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.gatt.error.BleCodedError;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.VehicleConnectConfig;
import com.quariria.key.factory.BleFactory;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.util.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BleDataSender {
  /**
   * Because this field is static, prepareForDevice overwrites it for all senders. sendData rounds
   * it down to a multiple of 8 in place, so the default 187 becomes 184 on the first send.
   */
  private static int maxPacketSize = 187;
  /**
   * sendData adds only level-0 sends here. A write failure on a model that is not in this list
   * never reaches its write callback.
   */
  private final CopyOnWriteArrayList<SendModel> pendingSends = new CopyOnWriteArrayList<>();
  private final Handler handler;

  /**
   * Serial number of the last message sent; every fragment of one message reuses it, and destroy
   * resets it to 0.
   */
  private short sequenceNumber = 0;
  private short transactionId = 0;

  public final synchronized void prepareForDevice(String key) {
    BleBaseResponse.lastRes = BleBaseResponse.DEFAULT_RES;
    BleFactory.getInstance().getOrCreate(key).reset();
    VehicleConnectConfig config =
            VehicleConnectManager.getInstance().getOrCreate(key)
                    .getVehicleProperty(key).getConnectConfig();
    // Without a connect config, the previous size limit stays in effect, whether that is the
    // default or a value set for an earlier device.
    if (config != null) {
      // The MTU less the 3-byte ATT header and the 16-byte frame header: 203 gives 184.
      maxPacketSize = config.getBleMtuSize() - 3 - 16;
    }
  }

  public final void destroy() {
    LogUtils.i("BleDataSender", "BleDataSender will destroy");
    handler.removeMessages(4112);
    pendingSends.clear();
    sequenceNumber = 0;
  }

  public final synchronized boolean sendData(
      BleConnection device,
      IBaseProtocol data,
      BleWriteCallback writeCallback,
      ResultCallback callback) {
    transactionId = 0;
    // A null device or null data is reported to writeCallback as error 202 with this message;
    // callback is not called.
    if (device == null) {
      String error = "send data fail, device is null";
      LogUtils.e("BleDataSender", error);
      reportSendError(error, writeCallback);
      return false;
    }

    if (data == null) {
      String error = "send proto is null";
      LogUtils.e("BleDataSender", error);
      reportSendError(error, writeCallback);
      return false;
    }

    LogUtils.i(
        "BleDataSender",
        "send data : "
            + device.getKey()
            + "  forceDisonnect :"
            + VehicleConnectManager.getInstance().getOrCreate(device.getKey())
                .isForceDisconnect());
    if (TextUtils.isNotEmpty(device.getKey())) {
      if (VehicleConnectManager.getInstance()
          .getOrCreate(device.getKey())
          .isForceDisconnect()) {
        // The send is dropped silently, and neither callback is told.
        LogUtils.i("BleDataSender", "forceDisconnect, ignore data send");
        return false;
      }

      // While the connector is auto-connecting, the send is refused with ProtocolException 5009,
      // re-authentication is started, and nothing is written.
      if (BleListenerRegistry.getInstance().getOrCreate(device.getKey()).isAutoConnect()) {
        VehicleConnectManager.getInstance().getOrCreate(device.getKey())
            .reAuth(device.getKey());
        callback.onError(new ProtocolException(5009));
        return false;
      }
    }

    try {
      ProtocolBinding mProtocolBinding =
          data.getClass().getAnnotation(ProtocolBinding.class);
      // The ProtocolBinding annotation supplies the response protocol class and the level that
      // decides whether the send is queued.
      if (mProtocolBinding == null) {
        reportSendError("data not found protocol", writeCallback);
        return false;
      } else {
        byte level = ConnectionState.extractLevel(mProtocolBinding);
        Class protoReceiveClass = mProtocolBinding.protocol();
        ArrayList<SendModel.ProtocolPacket> packetList = new ArrayList<>();
        SendModel sendModel = new SendModel();
        sendModel.protocolClass = protoReceiveClass;
        sendModel.device = device;
        sendModel.callback = callback;
        sendModel.dataStructure = writeCallback;
        sendModel.protocol = data;
        sendModel.setStatus(0);
        BleWholeProtocol wholeProto = new BleWholeProtocol();
        wholeProto.setProtoData(sendModel.protocol);
        byte[] proto = wholeProto.getMessageBody();
        // fragment size must be a multiple of 8, the offset is sent in 8-byte units
        if (maxPacketSize % 8 != 0) maxPacketSize -= maxPacketSize % 8;
        wholeProto.setDT_ID(transactionId);
        if (proto.length <= maxPacketSize) {
          // A counter that has wrapped negative is clamped to 0 before the increment, so numbering
          // restarts at 1.
          if (sequenceNumber < 0) sequenceNumber = 0;
          ++sequenceNumber;

          byte[] realData = wholeProto.proto2byte(sequenceNumber);
          packetList.add(new SendModel.ProtocolPacket(wholeProto, realData));
        } else {
          int plen = proto.length;
          // Ceiling division. With a limit of 184 and a 400-byte body, count is 3, the fragment
          // lengths are 184, 184 and 32, the offsets are 0, 23 and 46 in 8-byte units, and F_C is
          // 1, 1 and 0.
          int count = plen % maxPacketSize == 0 ? plen / maxPacketSize : plen / maxPacketSize + 1;
          int offset;
          for (int index = 0; index < count; ++index) {
            int len =
                index == count - 1 ? plen - maxPacketSize * index : maxPacketSize;
            byte[] bs = new byte[len];
            System.arraycopy(proto, maxPacketSize * index, bs, 0, len);
            wholeProto = new BleWholeProtocol();
            wholeProto.setProto(sendModel.protocol);
            wholeProto.setMessageBody(bs);

            byte[] realData;
            short Serial_Num;
            short MTU_Len;
            offset = 0;
            int F_C;
            // Only the first fragment takes a fresh serial number and carries its own length in
            // MTU_Len; later fragments carry -1.
            if (index == 0) {
              if (sequenceNumber < 0) sequenceNumber = 0;
              Serial_Num = (short) (++sequenceNumber);
              MTU_Len = (short) len;
              F_C = 1;
              realData = wholeProto.proto2byte(Serial_Num, MTU_Len, offset, F_C);
              packetList.add(new SendModel.ProtocolPacket(wholeProto, realData));
            } else {
              // This division is exact only because maxPacketSize was rounded down to a multiple
              // of 8 above.
              offset = maxPacketSize * index / 8;
              F_C = index != count - 1 ? 1 : 0;
              Serial_Num = sequenceNumber;
              MTU_Len = -1;
              realData = wholeProto.proto2byte(Serial_Num, MTU_Len, offset, F_C);
              packetList.add(new SendModel.ProtocolPacket(wholeProto, realData));
            }
          }
        }

        sendModel.packets = packetList;
        // If a 4112 check is already pending, no second one is posted.
        if (level == 0) {
          pendingSends.add(sendModel);
          if (!handler.hasMessages(4112)) {
            handler.sendEmptyMessageDelayed(4112, 500L);
          }
        }
        // Only the first unsent frame is written now; the rest follow from the success callback
        // inside sendBytes.
        if (sendModel.packets.size() > 0) {
          sendBytes(sendModel);
          return true;
        }
      }
    } catch (Exception e) {
      LogUtils.e("BleDataSender", new Throwable("send data exception", e.getCause()));
      reportSendError("send data exception", writeCallback);
    }
    return true;
  }

  /**
   * Always reports code 202. A non-empty desc replaces the default description, and with no
   * callback the error is dropped.
   */
  private static void reportSendError(String desc, BleWriteCallback callback) {
    if (callback != null) {
      BleError error =
              new BleCodedError(
                      202,
                      BleErrorCodes.describeError(202));
      if (!android.text.TextUtils.isEmpty(desc)) {
        error.setMessage(desc);
      }
      callback.onWriteFailure(error);
    }
  }

  /**
   * Clearing every sent flag makes sendBytes start again from the first frame, so all fragments
   * are written again.
   */
  final void resend(SendModel sendModel) {
    for (SendModel.ProtocolPacket packet : sendModel.packets) {
      packet.sent = false;
    }

    sendBytes(sendModel);
  }

  private synchronized void sendBytes(SendModel model) {
    // count is the number of frames still unsent, and waitSendData is the first of them in list
    // order.
    int count = 0;
    byte[] waitSendData = null;
    for (SendModel.ProtocolPacket packet : model.packets) {
      if (packet.sent) continue;
      if (waitSendData == null) {
        waitSendData = packet.data;
      }
      ++count;
    }

    if (waitSendData == null) {
      LogUtils.e("BleDataSender", "sendBytes : no data");
    } else {
      // Status 0 becomes 10 on the first write; later writes of the same model leave any other
      // status unchanged.
      if (model.getStatus() == 0) model.setStatus(10);

      final byte[] finalWaitSendData = waitSendData;
      int finalCount = count;
      BleWriteCallback listener =
          new BleWriteCallback() {
            @Override
            public final void onWriteSuccess(int current, int total, byte[] bytes) {
              for (SendModel.ProtocolPacket packet : model.packets) {
                // Frames are matched by array identity, not content, so the exact frame that was
                // written is marked even if two frames hold equal bytes.
                if (finalWaitSendData == packet.data) {
                  packet.sent = true;
                  break;
                }
              }

              // more fragments are waiting, send the next one
              if (finalCount > 1) {
                // finalCount also counted the frame just written, so a value above 1 means at
                // least one more frame remains.
                LogUtils.i(
                    "BleDataSender",
                    "send next data \uFF0Cpackage count  = " + finalCount);
                sendBytes(model);
              } else if (model.dataStructure != null) {
                model.dataStructure.onWriteSuccess(current, total, bytes);
              }
            }

            @Override
            public final void onWriteFailure(BleError error) {
              LogUtils.e(
                  "BleDataSender",
                  "onWriteFailure\uFF0Cexception = "
                      + error
                      + "\uFF0Cwrite data ="
                      + ByteTools.hexBytes2String(finalWaitSendData));
              // A model absent from pendingSends, such as a send that was not level 0, gets status
              // 50 and its write callback is not told.
              if (!pendingSends.contains(model)) {
                model.setStatus(50);
                LogUtils.e("BleDataSender", "onReceivePack before fail : " + model);
              } else if (model.dataStructure != null) {
                // Status 30, which BleResponseHandler sets for some result codes, keeps a queued
                // model's write failure from reaching its write callback.
                if (model.getStatus() != 30)
                  model.dataStructure.onWriteFailure(error);
              }
            }
          };
      // Each frame write, every fragment included, refreshes the last send time of a resendable
      // protocol.
      if (IResendProtocol.class.isAssignableFrom(model.protocol.getClass())) {
        IResendProtocol resendProto = (IResendProtocol) model.protocol;
        resendProto.getResendManager().setLastSendTime(System.currentTimeMillis());
      }

      LogUtils.i(
          "BleDataSender",
          "send_real : " + ByteTools.hexBytes2String(finalWaitSendData));
      this.writeCharacteristic(
          model.device,
          SDKConfigManager.getBleServiceUUID(),
          SDKConfigManager.getBleCharacteristicWriteUUID(),
          finalWaitSendData,
          listener);
    }
  }

  public final synchronized void writeCharacteristic(
      BleConnection handle,
      String serviceUuid,
      String characteristicUUID,
      byte[] bytes,
      BleWriteCallback callback) {
    BleGattWriter.getInstance()
        .write(handle, serviceUuid, characteristicUUID, bytes, false, callback);
  }

  public final CopyOnWriteArrayList<SendModel> getPendingSends() {
    return pendingSends;
  }

  /**
   * Scans the queue in order and returns the first model whose first frame carries the given
   * serial code, or null.
   */
  final SendModel findSendByCode(short serialCode) {
    for (int i = 0; i < pendingSends.size(); ++i) {
      SendModel sendModel = pendingSends.get(i);
      if (sendModel.packets.get(0).protocol.getMsgSerialCode() == serialCode) {
        return sendModel;
      }
    }
    return null;
  }

  public BleDataSender() {
    // Handler(Callback) binds to the Looper of the constructing thread, so a sender must be
    // created on a thread that has a Looper.
    handler = new Handler(
        new Handler.Callback() {
          @Override
          public final boolean handleMessage(Message message) {
            if (message.what == 4112) {
              new SendScheduler(handler).checkSendQueue(BleDataSender.this);
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
          }
        });
  }
}
