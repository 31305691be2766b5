/*
 * Checks whether a vehicle's stored digital key can be used, asks the server which key info IDs to
 * delete and what state a key is in, and writes pending deletions to the vehicle over BLE.
 * fetchKeysToDelete packs the server's IDs into one byte buffer and stores it in VehicleCache
 * under the vehicle ID. sendInvalidKeys reads the buffer for that vehicle back from the same cache
 * and sends it. checkLocalKey answers synchronously through onKeyResult, checkOnlineKeyState
 * asynchronously through onKeyStatus, and sendInvalidKeys through onStatusCode.
 */
package com.quariria.key.business.sync;

import android.text.TextUtils;

import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.InvalidKeysDelResponse;
import com.quariria.key.ble.bean.send.InvalidKeysSendToVehicleRequest;
import com.quariria.key.ble.sender.BleDataSender;
import com.quariria.key.ble.sender.ResultCallback;
import com.quariria.key.business.SecureKeyService;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.vehicle.VehicleCache;
import com.quariria.key.cache.AppCache;
import com.quariria.key.cache.OfflineUsageCache;
import com.quariria.key.components.dependence.analytics.event.AnalyticsTracker;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.enums.NotificationOperationType;
import com.quariria.key.components.implementation.http.request.GetKeyStateRequest;
import com.quariria.key.components.implementation.http.request.GetNeedToDelKeysRequest;
import com.quariria.key.components.implementation.http.response.GetKeyStateResponse;
import com.quariria.key.components.implementation.http.response.GetNeedDelResponse;
import com.quariria.key.components.implementation.http.response.bean.KeyStatusBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.components.implementation.requestcenter.RequestCenter;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.factory.BleServiceFactory;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DataConversionCenter;
import com.quariria.key.tools.NetTool;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields; the packed delete buffer passes from fetchKeysToDelete to sendInvalidKeys only
 * through VehicleCache.
 */
public final class KeyBusinessHelper {


  /**
   * 校验本地密钥
   *
   * @param callback true - 数字钥匙可用； false - 数字钥匙不可用
   */
  public static void checkLocalKey(QuaririaVehicleProperty property, KeyCallback callback) {
    SyncSession keyResult = new SyncSession();
    String vehicleId = property.getVehicleId();
    // The raw stored bytes are read here only to test that a key exists; null or empty ends the
    // check with error 2017 before any parsing.
    byte[] bytes = DigitalKeyHelper.getInstance().readKeyBytes(vehicleId);
    if (bytes == null || bytes.length <= 0) {
      LogUtils.d("AESKeyManager", "local key not exit");
      callback.onKeyResult(false, "", new QuaririaException(2017));
      return;
    }

    // 获取本地AES密钥id.
    QuaririaSecureKey quaririaSecureKey = null;
    DigitalKeyHelper.getInstance();
    // Parsing happens only when the key manager's initialization status is 0; any other status
    // leaves the key null, so the check below fails with 2017.
    int status = QuaririaSecureKeyManager.getInstance().getInitializationStatus();
    if (status == 0) {
      byte[] keyBytes = DigitalKeyHelper.readKeyBytes(vehicleId);
      if (keyBytes != null) {
        quaririaSecureKey = DataConversionCenter.parseDataToQuaririaSecureKey(keyBytes);
      }
    }

    // Covers both a failed parse and a skipped one.
    if (quaririaSecureKey == null) {
      LogUtils.d("AESKeyManager", "get local key ： null");
      callback.onKeyResult(false, "", new QuaririaException(2017));
      return;
    }

    String localKeyId = quaririaSecureKey.getKeyId();
    // A parsed key without an ID is handled like a missing key.
    if (TextUtils.isEmpty(localKeyId)) {
      callback.onKeyResult(false, "", new QuaririaException(2017));
      return;
    }

    // 在线不用校验离线次数
    if (!NetTool.isNetOK(AppCache.getInstance().getContext())) {
      int localOfflineNum =
          OfflineUsageCache.forVehicle(vehicleId).getOfflineUseNum();
      LogUtils.i("AESKeyManager", "offline number：" + localOfflineNum);
      // A count of zero or below rejects the key with 4000, but the key ID is still passed so the
      // caller knows which key was refused.
      if (localOfflineNum <= 0) {
        callback.onKeyResult(false, localKeyId, new QuaririaException(4000));
        return;
      }
    }

    LogUtils.d("AESKeyManager", "local key ：" + localKeyId);
        // Success carries a QuaririaException built with no arguments rather than null, so every
        // path of this method hands the callback a non-null error object.
        callback.onKeyResult(true, localKeyId,new QuaririaException());
  }














  /**
   * 请求需要删除的keyInfoId
   */
  public static void fetchKeysToDelete(final String vehicleId, String aesKeyId,
      KeyCallback keyFetchCallback) {
    GetNeedToDelKeysRequest getNeedToDelKeysRequest = new GetNeedToDelKeysRequest();
    // With an empty key ID the method returns before sending any request, so no cache write or
    // analytics event follows.
    if (TextUtils.isEmpty(aesKeyId)) {
      return;
    }
    getNeedToDelKeysRequest.setKeyInfoId(aesKeyId);
    getNeedToDelKeysRequest.setVehicleId(vehicleId);
    // The reply arrives asynchronously; success replaces the vehicle's cached delete buffer, while
    // failure leaves it as it was.
    RequestCenter.getKeysToDelete(getNeedToDelKeysRequest, new DisposeDataListener() {
      @Override
      public void onSuccess(Object responseObj) {
        GetNeedDelResponse response = (GetNeedDelResponse) responseObj;
        // A null response, a non-zero code or an empty ID list all set the cached buffer to null;
        // the reported code is "null" when the response itself is missing.
        if (response == null || response.getCode() != 0 || response.getData() == null
            || response.getData().getKeyInfoIds() == null
            || response.getData().getKeyInfoIds().size() <= 0) {
          String code = response == null ? "null" : response.getCode() + "";
          AnalyticsTracker.getInstance().reportKeyInfoQuery(vehicleId, null, "1", code);
          VehicleCache.getInstance().putNeedDel(vehicleId, null);
          LogUtils.d("DigitalKeyManager",
              "获取需要删除的钥匙失败或者没有需要删除的钥匙，errorCode == " + code);
          return;
        }
        List<String> bleKeyInforIds = response.getData().getKeyInfoIds();
        // Each ID is hex text and becomes length/2 bytes, plus one serial byte and two length
        // bytes. For IDs "A1B2" and "C3D4E5" the size is (2+3)+(3+3)=11 bytes.
        int packageLength = 0;
        for (String keyInfor : bleKeyInforIds) {
          packageLength += (keyInfor.length() / 2) + 3;
        }
        byte[] garbage = new byte[packageLength];
        int index = 0;
        // Entries follow list order as serial, length, ID bytes. The serial is the list index cast
        // to a byte, which keeps its low eight bits. In the example this gives 00, length 2, A1
        // B2, then 01, length 3, C3 D4 E5.
        for (int i = 0; i < bleKeyInforIds.size(); i++) {
          byte[] serialNumber = new byte[1];
          serialNumber[0] = (byte) i;
          String bleKeyInforId = bleKeyInforIds.get(i);
          byte[] keyInforBytes = ByteTools.hexStringToBytes(bleKeyInforId);
          int len = keyInforBytes.length;
          byte[] keyInforLenBytes = ByteTools.shortToBytes((short) len, true);
          // index moves past each copied piece so the next entry starts right after it; it ends at
          // packageLength when each ID converts to length/2 bytes.
          System.arraycopy(serialNumber, 0, garbage, index, serialNumber.length);
          index += serialNumber.length;
          System.arraycopy(keyInforLenBytes, 0, garbage, index, keyInforLenBytes.length);
          index += keyInforLenBytes.length;
          System.arraycopy(keyInforBytes, 0, garbage, index, keyInforBytes.length);
          index += keyInforBytes.length;
        }
        // A built buffer is stored only when the list is non-empty, and the full ID list is
        // reported with status "0".
        VehicleCache.getInstance().putNeedDel(vehicleId, garbage);
        AnalyticsTracker.getInstance().reportKeyInfoQuery(vehicleId, bleKeyInforIds, "0", "0");
      }

      @Override
      public void onFailure(OkHttpException failure) {
        // Failure only logs and reports the HTTP error code; the cached buffer is not touched.
        LogUtils.d("TestUiActivity", "获取需要删除的钥匙失败：" + failure.getErrorCode());
        AnalyticsTracker.getInstance().reportKeyInfoQuery(vehicleId, null, "0",
            failure.getErrorCode() + "");
      }
    });
  }

  /**
   * 验证在线密钥
   */
  public static void checkOnlineKeyState(final String aesKeyId, final String vehicleId,
      KeyCallback callback) {
    GetKeyStateRequest getKeyStateRequest = new GetKeyStateRequest();
    getKeyStateRequest.setKeyInfoId(aesKeyId);
    getKeyStateRequest.setVehicleId(vehicleId);
    RequestCenter.getKeyState(getKeyStateRequest, new DisposeDataListener() {
      @Override
      public void onSuccess(Object responseObj) {
        GetKeyStateResponse getKeyStateResponse = (GetKeyStateResponse) responseObj;
        KeyStatusBean keyStatusBean = getKeyStateResponse.getData();
        // Missing data reports the key as not usable, with error 3003 and no status bean.
        if (keyStatusBean == null) {
          LogUtils.d("DigitalKeyManager", "online check key fail");
          callback.onKeyStatus(false, null, new QuaririaException(3003));
          return;
        }

        LogUtils.d("DigitalKeyManager",
            "online check key status:  " + keyStatusBean.getKeyState());
        int keyCode = keyStatusBean.getKeyState();
        // Only states 0 and 2 report the key as usable, with error 0. Each other listed state maps
        // to an error code, and an unlisted state falls to 2017; for example, state 5 gives false
        // with 2009.
        switch (keyCode) {
          case 0:
          case 2:
            // State 0 also pushes an INSTALLINMOBILE "success" notification for this key before
            // the callback runs.
            if (keyCode == 0) {
              List<String> keyIds = new ArrayList<>();
              keyIds.add(aesKeyId);
              SecureKeyService.pushKeyStatus(vehicleId, keyIds,
                  NotificationOperationType.INSTALLINMOBILE, "success", null);
            }

            callback.onKeyStatus(true, keyStatusBean, new QuaririaException(0));
            break;
          case 1:
            callback.onKeyStatus(false, keyStatusBean, new QuaririaException(2012));
            break;
          case 3:
            callback.onKeyStatus(false, keyStatusBean, new QuaririaException(2016));
            break;
          case 4:
          case 5:
            callback.onKeyStatus(false, keyStatusBean, new QuaririaException(2009));
            break;
          case 6:
          case 7:
            callback.onKeyStatus(false, keyStatusBean, new QuaririaException(2011));
            break;
          default:
            callback.onKeyStatus(false, keyStatusBean, new QuaririaException(2017));
            break;
        }
      }

      @Override
      public void onFailure(OkHttpException failure) {
        LogUtils.d("DigitalKeyManager", "在线验证钥匙状态时接口返回异常： errorCode == " +
            failure.getErrorCode() + ",errorMessage == " + failure.getErrorMessage());
        // A service exception still reports the key as usable, with 3003 and no bean; any other
        // failure reports it unusable, carrying the HTTP error code and the failure's text.
        if (failure.isServiceException()) {
          callback.onKeyStatus(true, null, new QuaririaException(3003));
          return;
        }

        callback.onKeyStatus(false, null,
            new QuaririaException(failure.getErrorCode(), failure.toString()));
      }
    });
  }

  /**
   * 发送失效密钥ID给车端
   */
  public static void sendInvalidKeys(final String vehicleId, BleConnection connection, KeyCallback callback) {
    // The packed buffer is what gets sent; the invalid key list is used only in the analytics
    // reports.
    byte[] needDelKeys = VehicleCache.getInstance().getNeedDel(vehicleId);
    final List<String> invalidKeys = VehicleCache.getInstance().getInvalidKeys(vehicleId);
    // An empty buffer ends with status 3000, and nothing is written.
    if (needDelKeys.length == 0) {
      callback.onStatusCode(3000);
      return;
    }

    InvalidKeysSendToVehicleRequest invalidKeysSendToVehicleRequest =
        new InvalidKeysSendToVehicleRequest();
    invalidKeysSendToVehicleRequest.setVehicleId(vehicleId);
    invalidKeysSendToVehicleRequest.setNeedDelKeys(needDelKeys);
    BleDataSender bleDataSender =
        BleServiceFactory.getInstance().getSender(vehicleId);
    bleDataSender.sendData(connection, invalidKeysSendToVehicleRequest, new BleWriteCallback() {
      @Override
      public void onWriteSuccess(int current, int total, byte[] justWrite) {
        // A successful write only logs; the outcome comes from the vehicle's reply in the
        // ResultCallback, so status 0 needs both the write and a success reply.
        LogUtils.i("DigitalKeyManager", "write invalid keys to vehicle success");
      }

      @Override
      public void onWriteFailure(BleError error) {
        LogUtils.i("DigitalKeyManager", "write invalid keys to vehicle failure");
        // A write failure gives status 1 and reports the BLE error code.
        callback.onStatusCode(1);
        AnalyticsTracker.getInstance().reportInvalidKeysSend(vehicleId, invalidKeys, "0",
            error.getErrorCode() + "");
      }
    }, new ResultCallback() {
      @Override
      public void onResult(Object instance, BleWholeProtocol wholeProtocol) {
        InvalidKeysDelResponse invalidKeysDelResponse = (InvalidKeysDelResponse) instance;
        if (invalidKeysDelResponse.isSuccess()) {
          LogUtils.i("DigitalKeyManager", "write invalid keys to vehicle response success");
          callback.onStatusCode(0);
          AnalyticsTracker.getInstance().reportInvalidKeysSend(vehicleId, invalidKeys, "1", "0");
          return;
        }

        callback.onStatusCode(1);
        byte[] bytesFailReason = invalidKeysDelResponse.getFailReason();
        // The first two bytes of the fail reason are read as a short and reported as the error
        // code.
        short errorCode = ByteTools.getShort(bytesFailReason, 0);
        AnalyticsTracker.getInstance().reportInvalidKeysSend(vehicleId, invalidKeys, "0",
            errorCode + "");
      }

      @Override
      public void onError(ProtocolException protocolException) {
        LogUtils.i("DigitalKeyManager", "write invalid keys to vehicle response fail");
        // A protocol error also gives status 1 and reports its hex payload read as a short.
        callback.onStatusCode(1);
        AnalyticsTracker.getInstance().reportInvalidKeysSend(vehicleId, invalidKeys, "0",
            ByteTools.getShort(protocolException.getHex()) + "");
      }
    });
  }


}
