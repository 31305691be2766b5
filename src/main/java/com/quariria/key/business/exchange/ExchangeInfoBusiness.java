/*
 * Runs the information exchange with a connected vehicle over BLE and reports the result to one
 * callback. A write failure, a protocol error or an unsuccessful reply each produce a result that
 * holds a null response. A successful reply is passed to the callback first. Only then does the
 * code cache location and model data, set the connection's location type, and upload version and
 * model details to the server. The callback and vehicle id live in fields that the asynchronous
 * callbacks read later.
 */
package com.quariria.key.business.exchange;

import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleInformationResponse;
import com.quariria.key.ble.bean.send.BleInformationRequest;
import com.quariria.key.ble.sender.BleDataSender;
import com.quariria.key.ble.sender.ResultCallback;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.business.exchange.result.ExchangeInfoResult;
import com.quariria.key.business.vehicle.VehicleConnectManager;
import com.quariria.key.cache.AppCache;
import com.quariria.key.cache.BleCalibrateCache;
import com.quariria.key.components.dependence.ble.gatt.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.gatt.device.BleConnection;
import com.quariria.key.components.dependence.ble.gatt.error.BleError;
import com.quariria.key.components.dependence.ble.error.ProtocolException;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.request.SaveVehicleModelRequest;
import com.quariria.key.components.implementation.http.request.SaveVersionRequest;
import com.quariria.key.components.implementation.http.response.BaseResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.components.implementation.requestcenter.RequestCenter;
import com.quariria.key.config.QuaririaVehicleFeatureVersion;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.factory.BleServiceFactory;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.tools.DataConversionCenter;
import com.quariria.key.util.TextUtils;

public final class ExchangeInfoBusiness {
  /**
   * Every exchangeInfo call overwrites both fields, and the BLE callbacks read them later. If a
   * second exchange starts on the same instance before the first one answers, the first answer
   * goes to the second caller under the second vehicle id.
   */
  private ExchangeInfoCallback resultCallback;
  private String               vehicleId;

  public final void exchangeInfo(String targetVehicleId, BleConnection connection,
      ExchangeInfoCallback callback) {
    this.resultCallback = callback;
    this.vehicleId = targetVehicleId;
    final BleInformationRequest request = new BleInformationRequest();
    connection.setKey(targetVehicleId);
    // Each vehicle id gets its sender from BleServiceFactory. The request goes out on the given
    // connection with two callbacks, one for the write and one for the parsed reply.
    BleDataSender sender = BleServiceFactory.getInstance().getBleService(targetVehicleId);
    sender.sendData(connection, request, new BleWriteCallback() {
      @Override
      public final void onWriteFailure(BleError error) {
        LogUtils.e(this, "exchange info fail :" + error.getErrorCode());
        new QuaririaException(3002);
        ExchangeInfoResult failResult = new ExchangeInfoResult();
        failResult.setResponse(null);
        resultCallback.onExchangeInfoResult(failResult);
      }

      @Override
      public final void onWriteSuccess(int current, int total, byte[] written) {
        LogUtils.i(this, "exchange information write success");
      }
    }, new ResultCallback() {
      @Override
      public final void onError(ProtocolException error) {
        LogUtils.e(this, "exchange info fail :" + error.getCode());
        new QuaririaException(error.getCode());
        ExchangeInfoResult failResult = new ExchangeInfoResult();
        failResult.setResponse(null);
        resultCallback.onExchangeInfoResult(failResult);
      }

      @Override
      public final void onResult(Object result, BleWholeProtocol protocol) {
        // The cast expects the sender to have parsed the reply as a BleInformationResponse. An
        // unsuccessful reply is reported like the errors above, and nothing is cached or uploaded.
        BleInformationResponse response = (BleInformationResponse) result;
        if (!response.isSuccess()) {
          new QuaririaException(1);
          ExchangeInfoResult failResult = new ExchangeInfoResult();
          failResult.setResponse(null);
          resultCallback.onExchangeInfoResult(failResult);
          return;
        }
        QuaririaVehicleFeatureVersion.Builder builder = new QuaririaVehicleFeatureVersion.Builder();
        builder.setMCUHardwareVersion(String.valueOf(response.getMcuHardVersion()));
        builder.setMCUSoftwareVersion(String.valueOf(response.getMcuSoftVersion()));
        builder.setBleSoftwareVersion(String.valueOf(response.getBleSoftVersion()));
        // The location version is cached for this vehicle only when its state flag is 1. Otherwise
        // the cached value is left unchanged.
        if (response.getBleLocationVersionState() == 1) {
          builder.setLocationAlgorithmVersion(String.valueOf(response.getBleLocationVersion()));
          LogUtils.i(ExchangeInfoBusiness.this,
              "ble location version：" + response.getBleLocationVersion() + ",");
          BleCalibrateCache.getInstance().init(AppCache.getInstance().getContext())
              .setBleVersion(vehicleId, String.valueOf(response.getBleLocationVersion()))
              .onSave(AppCache.getInstance().getContext());
        } else {
          LogUtils.i(ExchangeInfoBusiness.this, "ble location version not sync");
        }
        QuaririaException exception = new QuaririaException();
        if (response.isNeedSyncRtc()) {
          exception.setErrorCode(QuaririaErrorCode.UN_RTC);
        } else {
          exception.setErrorCode(0);
        }
        ExchangeInfoResult exchangeResult = new ExchangeInfoResult();
        exchangeResult.setResponse(response);
        // The caller hears of success before the steps below run. When the callback fires, the
        // location type, the uploads and the model cache are not yet handled.
        resultCallback.onExchangeInfoResult(exchangeResult);
        VehicleConnectManager.getInstance().getConnector(vehicleId).getVehicleProperty(vehicleId)
            .getConnectConfig().setBleLocationType(response.getLocationType());
        SaveVersionRequest versionRequest = new SaveVersionRequest();
        versionRequest.setVehicleId(vehicleId);
        DigitalKeyHelper.getInstance();
        String keyVehicleId = vehicleId;
        QuaririaSecureKey key;
        // The stored key is read only when QuaririaSecureKeyManager reports initialization status
        // 0. Any other status, or no stored bytes, leaves key null, and the upload then sends an
        // empty key id.
        if (QuaririaSecureKeyManager.getInstance().getInitializationStatus() == 0) {
          byte[] keyBytes = DigitalKeyHelper.readKeyBytes(keyVehicleId);
          if (keyBytes != null) {
            key = DataConversionCenter.parseDataToQuaririaSecureKey(keyBytes);
          } else {
            key = null;
          }
        } else {
          key = null;
        }
        String keyId;
        if (key == null) {
          keyId = "";
        } else {
          keyId = key.getKeyId();
        }
        versionRequest.setKeyInfoId(keyId);
        versionRequest.setCommuProVer(String.valueOf(response.getProtoVersion()));
        versionRequest.setBleAerialVer(response.getBleAntennaVersion());
        versionRequest.setBleCaliVer(response.getBleLocationVersion());
        versionRequest.setBleFirmwareVer(response.getBleHardVersion());
        versionRequest.setBleProStackVer(response.getBleProVersion());
        versionRequest.setBleSoftwareVer(response.getBleSoftVersion());
        versionRequest.setMcuFirmwareVer(response.getMcuHardVersion());
        versionRequest.setMcuSoftwareVer(response.getMcuSoftVersion());
        // The SDK version is a fixed string and is not taken from the response.
        versionRequest.setSdkVer("3.0.6");
        versionRequest.setSecurityCompVer(response.getSecurityVersion());
        versionRequest.setSeVer(response.getSeVersion());
        // The upload result is only logged. A failure is not retried and does not reach the
        // caller, whose callback has already run.
        RequestCenter.saveVersion(versionRequest, new DisposeDataListener() {
          @Override
          public final void onFailure(OkHttpException e) {
            LogUtils.i("ExchangeInfoBusiness",
                "push vehicle version fail : " + e.getErrorCode());
          }

          @Override
          public final void onSuccess(Object data) {
            BaseResponse baseResponse = (BaseResponse) data;
            LogUtils.i("ExchangeInfoBusiness", "push vehicle version info success");
          }
        });
        String modelVehicleId = vehicleId;
        String vehicleModel = response.getVehicleModel();
        String partNum = response.getPartNum();
        // The model upload is skipped when TextUtils.isNotEmpty rejects the vehicle id. The
        // version upload above and the local model cache below still run with that id.
        if (!TextUtils.isNotEmpty(modelVehicleId)) {
          LogUtils.i("ExchangeInfoBusiness", "push vehicle type data fail because vehicle id is null");
        } else {
          RequestCenter.saveVehicleModel(
              new SaveVehicleModelRequest(modelVehicleId, vehicleModel, partNum),
              new DisposeDataListener() {
                @Override
                public final void onFailure(OkHttpException e) {
                  LogUtils.i("ExchangeInfoBusiness", "push vehicle type fail " + e.getErrorCode());
                }

                @Override
                public final void onSuccess(Object data) {
                  BaseResponse baseResponse = (BaseResponse) data;
                  LogUtils.i("ExchangeInfoBusiness", "push vehicle type success ");
                }
              });
        }
        // The model is cached locally whatever the uploads return, because their listeners only
        // log.
        BleCalibrateCache.getInstance().init(AppCache.getInstance().getContext())
            .setVehicleModel(vehicleId, response.getVehicleModel())
            .onSave(AppCache.getInstance().getContext());
      }
    });
  }

  /**
   * Receives every outcome of exchangeInfo. A null response in the result marks a failure, and a
   * non-null response is the successful BleInformationResponse.
   */
  public interface ExchangeInfoCallback {
    void onExchangeInfoResult(ExchangeInfoResult result);
  }
}
