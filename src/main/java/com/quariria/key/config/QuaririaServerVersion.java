/*
 * Fetches version information for a vehicle from the server and reports it through the listener.
 * It checks SDK initialization and then the vin, reporting NOT_INIT or PARAMETER_WRONG. Otherwise
 * it looks up a locally stored key for the vin to get a key id, sends that id with the vin through
 * RequestCenter, and copies the response data into a QuaririaVersionInfo. Once the request is
 * sent, a success, a nonzero server code, a mapping exception and a network failure are all
 * reported with code 0. The SDK version falls back to a fixed string when the server gives none.
 */
package com.quariria.key.config;

import com.quariria.key.config.constants.QuaririaErrorCode;
import com.google.gson.Gson;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.request.GetVersionRequest;
import com.quariria.key.components.implementation.http.response.GetServerVersionResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.components.implementation.requestcenter.RequestCenter;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.listener.QuaririaVersionInfoListener;
import com.quariria.key.tools.DataConversionCenter;
import com.quariria.key.util.TextUtils;

public class QuaririaServerVersion {

  public void requestVersionFromServer(String vin, final QuaririaVersionInfoListener listener) {
    // Initialization is checked first, so an uninitialized SDK reports NOT_INIT even when the vin
    // is also empty.
    if (!InitBusiness.isInited()) {
      if (listener != null) {
        listener.onGetVersionInfo(null, QuaririaErrorCode.NOT_INIT);
      }
    } else if (!TextUtils.isNotEmpty(vin)) {
      if (listener != null) {
        listener.onGetVersionInfo(null, QuaririaErrorCode.PARAMETER_WRONG);
      }
    } else {
      // 从本地获取一下keyId，如果本地没有的话，直接传输空字符串过去
      QuaririaSecureKey secureKey = null;
      DigitalKeyHelper.getInstance();
      // The stored key is read only at initialization status 0; any other status leaves secureKey
      // null.
      if (QuaririaSecureKeyManager.getInstance().getInitializationStatus() == 0) {
        byte[] key = DigitalKeyHelper.readKeyBytes(vin);
        if (key != null) {
          secureKey = DataConversionCenter.parseDataToQuaririaSecureKey(key);
        }
      }
      // An empty key id is sent when no key was read or when parsing returned null.
      String keyId = secureKey == null ? "" : secureKey.getKeyId();
      //请求服务器获取版本信息
      GetVersionRequest getVersionRequest = new GetVersionRequest();
      getVersionRequest.setKeyInfoId(keyId);
      getVersionRequest.setVehicleId(vin);
      // Created before the request and declared final so the callbacks below can fill and deliver
      // it.
      final QuaririaVersionInfo version = new QuaririaVersionInfo();
      RequestCenter.getServerVersion(getVersionRequest, new DisposeDataListener<GetServerVersionResponse>() {
        @Override
        public void onSuccess(GetServerVersionResponse response) {
          LogUtils.i(QuaririaServerVersion.class, "获取版本信息的返回值：" + new Gson().toJson(response));
          if (response.getCode() == 0) {
            try {
              QuaririaVersionInfoFromServer data = response.getData();
              if (data != null) {
                // An empty SDK version from the server is replaced by the fallback; the other
                // fields are copied as given, nulls included.
                version.setSdkVersion(TextUtils.isNotEmpty(data.getSdkVer()) ? data.getSdkVer() : "3.0.6");
                version.setBleAntennaHardwareVersion(data.getBleAerialVer());
                version.setBleFirmwareVersion(data.getBleFirmwareVer());
                version.setBleLocationAlgorithmVersion(data.getBleCaliVer());
                version.setBleProtocolVersion(data.getBleProStackVer());
                version.setBleSoftwareVersion(data.getBleSoftwareVer());
                version.setCommunicationProtocolVersion(data.getCommuProVer());
                version.setMcuFirmwareVersion(data.getMcuFirmwareVer());
                version.setMcuSoftwareVersion(data.getMcuSoftwareVer());
                version.setSecurityComponentVersion(data.getSecurityCompVer());
                version.setServerVersion(data.getCloudVer());
                version.setSeVersion(data.getSeVer());
              } else {
                version.setSdkVersion("3.0.6");
              }
            } catch (Exception e) {
              version.setSdkVersion("3.0.6");
            }
          } else {
            // A nonzero server code still reaches the listener as code 0, with only the fallback
            // SDK version filled in.
            version.setSdkVersion("3.0.6");
          }
          if (listener != null) {
            listener.onGetVersionInfo(version, 0);
          }
        }

        @Override
        public void onFailure(OkHttpException reason) {
          // Here this is the anonymous listener, not QuaririaServerVersion as in onSuccess.
          LogUtils.i(this, "从云端获取版本失败:" + reason.toString());
          if (listener != null) {
            // With a null listener the fallback is never set, since nothing would receive it.
            version.setSdkVersion("3.0.6");
            listener.onGetVersionInfo(version, 0);
          }
        }
      });
    }
  }
}
