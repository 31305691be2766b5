/*
 * Obtains an access token and its encryption key from the server for one key id, stores them in
 * the local digital key, and holds back other requests that need the token until it arrives.
 * fetchToken marks the key id as requesting, reads the local key data and calls
 * requestAccessToken. requestAccessToken sends a fresh random AES key encrypted with a public key,
 * then uses that AES key to unwrap the encKey in the reply. Once the call ends,
 * resumePendingRequests clears the flag and either replays each queued request with the new token
 * or fails it. Both maps are keyed by key id and are shared by every caller of the single
 * instance.
 */
package com.quariria.key.business;

import android.text.TextUtils;

import com.quariria.key.cache.AppCache;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.request.GetAccessTokenRequest;
import com.quariria.key.components.implementation.http.response.GetAccessTokenResponse;
import com.quariria.key.components.implementation.http.response.RequestSendModel;
import com.quariria.key.components.implementation.http.response.bean.AccessTokenBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.constants.SpConstants;
import com.quariria.key.helper.DigitalKeyHelper;
import com.quariria.key.components.implementation.requestcenter.RequestCenter;
import com.quariria.key.components.implementation.requestcenter.RequestHelper;
import com.quariria.key.result.ApiResult;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DataConversionCenter;
import com.quariria.key.tools.SPHelper;
import com.quariria.key.util.Base64Utils;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 获取accessToken相关逻辑
 */
public final class AccessTokenBusiness {

    /**
     * Eagerly created shared instance; queued requests and flags are shared only among callers
     * that go through getInstance.
     */
    private static AccessTokenBusiness instance = new AccessTokenBusiness();

    // 请求缓存
    private ConcurrentMap<String, CopyOnWriteArrayList<RequestSendModel>> pendingRequests;

    // 更新标志
    private ConcurrentMap<String, Boolean> requestingFlags;

    public AccessTokenBusiness() {
        // pendingRequests holds requests waiting for a token, and requestingFlags marks key ids
        // whose token fetch is in progress; both are keyed by key id.
        pendingRequests = new ConcurrentHashMap<>();
        requestingFlags = new ConcurrentHashMap<>();
    }

    public static AccessTokenBusiness getInstance() {
        return instance;
    }

    /**
     * Queues a request under keyId and creates the list on first use; computeIfAbsent makes the
     * create-and-add step atomic per key. Adding the same model twice keeps two entries, and
     * queued requests are sent or failed only by resumePendingRequests.
     */
    public final void addPendingRequest(RequestSendModel model, String keyId) {
        pendingRequests.computeIfAbsent(keyId, k -> new CopyOnWriteArrayList<>()).add(model);
    }

    /**
     * Method description:获取accessToken以及encKey
     * @param appId appId
     * @param vinCode vinCode
     * @param keyId keyId
     * @param listener 请求回调
     */
    public final void requestAccessToken(String appId, String vinCode, final String keyId,
            final DisposeDataListener listener) {
        // A new 32-character random string is the AES key for this call only; it is sent encrypted
        // as etk and later decrypts encKey in the callback, so it must not change between request
        // and response.
        final String aesKey = DataConversionCenter.getRandomString(32);
        final String etk = RequestHelper.encryptWithPublicKey(aesKey);

        // Without an encrypted key the server cannot wrap encKey, so the call ends here with code
        // 3000 and no network request is made.
        if (TextUtils.isEmpty(etk)) {
            LogUtils.d("AccessTokenBusiness", "request accessToken fail ，because get etk fail");
            if (listener != null) {
                listener.onFailure(new OkHttpException(3000, "error parameter"));
            }
            return;
        }
        // The stored public key hpk is Base64-decoded and hashed with SHA-256, and the first 16
        // hex characters of the digest are kept; for example a 64-character digest gives 16 hex
        // characters, which become 8 bytes and then 12 Base64 characters sent with the request.
        String sha256LocalHpk = ByteTools.getSHA256(Base64Utils.decode(
                SPHelper
                        .getIns(AppCache.getInstance().getContext())
                        .getValue("public_key_hpk")));
        String shaStr = sha256LocalHpk.substring(0, 16);
        String bytes = Base64Utils.encode(ByteTools.hexStringToBytes(shaStr));
        // An empty fingerprint also ends the call with 3000 before any request.
        if (TextUtils.isEmpty(bytes)) {
            if (listener != null) {
                listener.onFailure(new OkHttpException(3000, "error parameter"));
            }
            return;
        }
        // The request carries appId and vinCode exactly as given; fetchToken fills these two
        // positions with the encoded key data and the access key.
        RequestCenter.getAccessToken(new GetAccessTokenRequest(appId, vinCode, etk, bytes),
                new DisposeDataListener() {

                    @Override
                    public void onSuccess(Object o) {
                        // The reply is cast to GetAccessTokenResponse; a missing token or a
                        // missing encKey is reported as 3003 and nothing is stored.
                        GetAccessTokenResponse response = (GetAccessTokenResponse) o;
                        AccessTokenBean data = response.getData();
                        if (data != null) {
                            String encKey = data.getEncKey();
                            String accessToken = data.getToken();
                            if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(encKey)) {
                                if (listener != null) {
                                    listener.onFailure(new OkHttpException(
                                            3003,
                                            "get accessToken and encKey fail"));
                                }
                                return;
                            }
                            // encKey is Base64-decoded and decrypted with the random AES key in
                            // ECB mode without padding, so its decoded length must be a multiple
                            // of 16 bytes.
                            byte[] decryptedKey = DataConversionCenter
                                    .decryptAES(Base64Utils.decode(encKey), aesKey.getBytes(),
                                            "AES/ECB/NoPadding");
                            // Only the SHA-256 hex digest of the decrypted key goes into
                            // preferences, under the per-key name from SpConstants; the raw key is
                            // written to the digital key store below.
                            String ek = ByteTools.getSHA256(decryptedKey);
                            // 整体sha256摘要存储
                            SPHelper.getIns(AppCache.getInstance().getContext())
                                    .setValue(SpConstants.getAccessKeyEnckey(keyId), ek);

                            ApiResult result = null;
                            try {
                                // 保存token信息到本地数字钥匙中
                                DigitalKeyHelper.getInstance();
                                // The decrypted key and the UTF-8 bytes of the token are saved
                                // into the local digital key for keyId; the caller receives the
                                // original response only when this save reports success.
                                result = DigitalKeyHelper.addDigitalKey(keyId,
                                        decryptedKey, accessToken.getBytes("utf-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            if (result != null && result.isSuccess()) {
                                LogUtils.d("AccessTokenBusiness", "save tk success");
                                if (listener != null) {
                                    listener.onSuccess(response);
                                }
                            } else {
                                LogUtils.d("AccessTokenBusiness",
                                        "save tk fail  " + result.getCode());
                                if (listener != null) {
                                    listener.onFailure(new OkHttpException(
                                            3003,
                                            "get accessToken and encKey fail"));
                                }
                            }
                        } else {
                            // A reply with no data is logged with its server code and reported to
                            // the caller as 3003.
                            LogUtils.e("AccessTokenBusiness",
                                    "get accessToken and encKey fail，errorCode == "
                                            + ((GetAccessTokenResponse) o).getCode());

                            if (listener != null) {
                                listener.onFailure(new OkHttpException(
                                        3003,
                                        "get accessToken and encKey fail"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(OkHttpException e) {
                        // Network or server failures reach the caller unchanged and keep their own
                        // error code.
                        LogUtils.e("AccessTokenBusiness",
                                "get accessToken and encKey fail，errorCode == " + e.getErrorCode());

                        if (listener != null) {
                            listener.onFailure(e);
                        }
                    }
                });
    }

    /**
     * Method description:在线拿token，并将其存到本地数字钥匙中
     */
    public final void fetchToken(String keyId) {
        // Locking on the interned keyId makes the check and set of the requesting flag atomic per
        // key id. After that, the flag and not the lock keeps later calls for the same key out
        // until resumePendingRequests clears it.
        synchronized (keyId.intern()) {
            if (requestingFlags.get(keyId) != null && requestingFlags
                    .get(keyId)) {
                LogUtils.i("AccessTokenBusiness", "requesting token return");
                return;
            }

            // Only resumePendingRequests sets this flag back to false, so any path that never
            // reaches it leaves this key id refusing new fetches.
            requestingFlags.put(keyId, true);
            DigitalKeyHelper.getInstance();
            final byte[] dkInfo = DigitalKeyHelper.readKeyBytes(keyId);
            // With no local key data, the queued requests are failed at once through the empty
            // token and no network call is made.
            if (dkInfo == null || dkInfo.length == 0) {
                LogUtils.e("AccessTokenBusiness",
                        "request AccessToken fail，because get local dkInfo fail ");
                resumePendingRequests("", keyId);
                return;
            }
            // The raw key data is Base64-encoded and passed as the appId argument; the access key
            // goes through hex and back to bytes and is passed as the vinCode argument.
            String hkId = Base64Utils.encode(dkInfo);
            DigitalKeyHelper.getInstance();
            String accessKey = Base64Utils.encode(ByteTools.hexStringToBytes(ByteTools
                    .hexBytes2String(DigitalKeyHelper.readAccessKey(keyId))));
            requestAccessToken(hkId, accessKey, keyId, new DisposeDataListener() {
                @Override
                public void onSuccess(Object o) {
                    GetAccessTokenResponse response = (GetAccessTokenResponse) o;
                    AccessTokenBean accessTokenBean = response.getData();
                    // A reply without a token fails every queued request; otherwise they are all
                    // replayed with the new token.
                    if (accessTokenBean == null || TextUtils.isEmpty(accessTokenBean.getToken())) {
                        LogUtils.e("AccessTokenBusiness",
                                "get AccessToken fail ，errorCode == " + response.getCode());
                        resumePendingRequests("", keyId);
                    } else {
                        resumePendingRequests(accessTokenBean.getToken(), keyId);
                    }
                }

                @Override
                public void onFailure(OkHttpException e) {
                    LogUtils.e("AccessTokenBusiness",
                            "get AccessToken fail ，errorCode == " + e.getErrorCode());
                    // Queued requests are failed first, before a deactivated key is deleted.
                    resumePendingRequests("", keyId);

                    if (e.isKeyDeActive()) {// 钥匙失效，删除钥匙
                        DigitalKeyHelper.getInstance();
                        DigitalKeyHelper.deleteDigitalKey(AppCache.getInstance().getContext(), keyId);
                    }
                }
            });
        }
    }

    /**
     * Method description:重新发送请求
     */
    public final void resumePendingRequests(String token, String keyId) {
        // The flag is cleared first, so a new fetchToken for this key id may start while the
        // queued requests are still being replayed.
        requestingFlags.put(keyId, false);
        // The CopyOnWriteArrayList iterator walks a snapshot, which lets the loop remove each
        // model as it goes; requests added during the loop are not in that snapshot and stay
        // queued.
        CopyOnWriteArrayList<RequestSendModel> requestList = pendingRequests.get(keyId);
        if (requestList != null && requestList.size() > 0) {
            for (RequestSendModel model : requestList) {
                requestList.remove(model);
                // An empty token means the fetch failed and each queued listener gets 3003;
                // otherwise the request is posted again with the token, its URL, listener and
                // response class.
                if (TextUtils.isEmpty(token)) {
                    model.getListener().onFailure(new OkHttpException(
                            3003,
                            "get AccessToken fail "));
                } else {
                    RequestCenter.postJson(token, model.getRequest(), model.getUrl(),
                            model.getListener(), model.getClazz());
                }
            }
        }
    }
}
