/*
 * Authenticates a card-reader session against a server, sending reader, terminal and app details
 * as JSON encrypted with a hex key that the constructor reads from Reader. authOverChannel sends
 * the request as one ApduCommand over an open Connection and returns the CODE field of the
 * decrypted reply. getIdentityFromServer signs the request, posts it through DeviceInfo, and on
 * success copies token, decode id, decode servers, sign key and additional data into the
 * ManagerInfo and switches DebugLog recording on or off. Both calls rely on the same key held by
 * the single enum instance.
 */
package com.renletro.reader;

import android.os.Build;

import com.renletro.protocol.ApduCommand;
import com.renletro.crypto.Crypto;
import com.renletro.log.DebugLog;
import com.renletro.net.Connection;
import com.renletro.nfc.Reader;
import com.renletro.util.ByteUtil;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public enum AuthServerClient {
    INSTANCE;

    /**
     * Lowercase hex digits indexed by a nibble value from 0 to 15.
     */
    private static final char[] hexChars = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Raw key bytes read once in the constructor; all encryption and decryption here uses them
     * through getKeyString.
     */
    private byte[] authServerKey;
    public static Map<String, String> authHosts = new HashMap();
    /**
     * Public and non-final, so other code can change the path before getIdentityFromServer passes
     * it to DeviceInfo.request.
     */
    public static String authPath = "/api/sdk/v2/auth";

    static {
        // the auth server of this machine (the stand-in server, port from "stubserver.port")
        authHosts.put("127.0.0.1:" + System.getProperty("stubserver.port", "18480"), "");
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns the 32-character
     * lowercase hex digest, or null if anything throws; non-ASCII input can therefore hash
     * differently on platforms with different default charsets.
     */
    public static String md5Hex(String s) {
        MessageDigest m = null;

        try {
            m = MessageDigest.getInstance("MD5");
            m.update(s.getBytes());
            byte[] mdRes = m.digest();
            String out = String.valueOf(toHex(mdRes));
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Hashes appKey, appSecret, ts and termId concatenated in that order, then appends ts in
     * clear; with the 17-character millisecond stamp from getIdentityFromServer the result is 32 +
     * 17 = 49 characters. The signature is written to the debug log.
     */
    private String buildSignature(String appKey, String appSecret, String termId, String ts) {
        try {
            String md5Str = md5Hex(appKey + appSecret + ts + termId) + ts;
            Logger.debug("AuthServerClient", "md5Str:" + md5Str);
            return md5Str;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Splits each entry on ':' and adds one DecodeServer per entry, so "abc:9000" gives host abc
     * and port 9000. An entry without a colon or with a non-numeric port throws, which
     * getIdentityFromServer's outer catch turns into -10007. A null or empty list adds nothing.
     */
    private void applyDecodeServers(List<String> servers, ManagerInfo managerInfo) {
        if (servers != null && servers.size() > 0) {
            for(int i = 0; i < servers.size(); ++i) {
                String server = servers.get(i).toString();
                String[] hostAndPort = server.split(":");
                DecodeServer sdkDecodeServer = (new DecodeServer()).setHost(hostAndPort[0]).setPort(Integer.valueOf(hostAndPort[1]));
                managerInfo.addDecodeServer(sdkDecodeServer);
            }

        }
    }

    /**
     * Runs once, when INSTANCE is first touched, so the key is fixed for the life of the process.
     */
    AuthServerClient() {
        Reader reader = new Reader();
        this.authServerKey = reader.getAuthServerKey();
    }

    /**
     * Builds the request from mngInfo, device build data and a yyyyMMddHHmmss timestamp, sends it
     * and waits for a single reply. Returns the reply's CODE, or -10009 when no reply arrives or
     * when sending, decrypting or parsing throws.
     */
    public int authOverChannel(Connection con, ManagerInfo mngInfo) throws JSONException, IOException {
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String nowstr = dateFormat.format(now);
        JSONObject reqData = new JSONObject();
        // Only a non-empty token is sent, such as the one getIdentityFromServer stores on success.
        if (mngInfo.getAuthToken() != null && !mngInfo.getAuthToken().equals("")) {
            reqData.put("AUTH_TOKEN", mngInfo.getAuthToken());
        }

        // org.json removes a key when put is given null, so getters that return null leave their
        // fields out of the request.
        reqData.put("APP_ID", mngInfo.getAppId());
        reqData.put("READER_TYPE", mngInfo.getReaderType());
        reqData.put("READER_SERIAL", mngInfo.getReaderSerial());
        reqData.put("READER_MODEL", mngInfo.getReaderModel());
        reqData.put("READER_CODE", mngInfo.getReaderCode());
        reqData.put("TERMINAL_SERIAL", mngInfo.getTerminalSerial());
        reqData.put("TERMINAL", Build.MANUFACTURER + " " + Build.MODEL);
        reqData.put("TERMINAL_VERSION", Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE);
        reqData.put("BUSI_SERIAL", mngInfo.getBusiSerial());
        reqData.put("BUSI_DATA", mngInfo.getBusiData());
        reqData.put("SDK_VERSION", mngInfo.getSdkVersion());
        reqData.put("ACCESS_ID", mngInfo.getAccessId());
        reqData.put("AUTH_CODE", mngInfo.getAuthCode());
        // Repeats the terminal serial already sent as TERMINAL_SERIAL.
        reqData.put("TERMINAL_SN", mngInfo.getTerminalSerial());
        reqData.put("TIMESTAMP", nowstr);
        reqData.put("ADDITIONAL_DATA", mngInfo.getAdditionalData());

        try {
            byte[] aaa;
            // The payload is encrypted and attached only when an access id is present; otherwise
            // the command carries null data.
            if (mngInfo.getAccessId() != null && !mngInfo.getAccessId().equals("")) {
                aaa = Crypto.encrypt(reqData.toString(), this.getKeyString()).getBytes("UTF-8");
            } else {
                aaa = null;
            }

            ApduCommand apduCmd = new ApduCommand();
            apduCmd.setCommand((byte) -63);
            apduCmd.setData(aaa);
            Logger.debug("AuthServerClient", ByteUtil.toHexString(apduCmd.toBytes(), 0, 0, apduCmd.toBytes().length));
            Logger.info("connected s..");
            con.send(apduCmd);
            Logger.info("star auth s..");
            // Blocks until the connection yields a reply or null; null gets -10009, the same code
            // as any exception.
            ApduCommand receivedPkg = con.receive();
            Logger.info("end auth s..");
            if (receivedPkg == null) {
                return -10009;
            } else {
                Logger.debug("AuthServerClient", ByteUtil.toHexString(receivedPkg.toBytes(), 0, 0, receivedPkg.toBytes().length));
                // The reply bytes are read as a string in the default charset and decrypted with
                // the same key; a missing CODE field throws and also ends as -10009.
                String originalData = Crypto.decrypt(new String(receivedPkg.getData()), this.getKeyString());
                JSONObject json = new JSONObject(originalData);
                int result = json.getInt("CODE");
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return -10009;
        }
    }

    /**
     * Hex form of the whole authServerKey, recomputed on each call and used as the key for every
     * Crypto.encrypt and decrypt here.
     */
    public String getKeyString() {
        return ByteUtil.toHexString(this.authServerKey, 0, 0, this.authServerKey.length);
    }

    /**
     * Always writes 32 characters from the first 16 bytes, high nibble first, matching the MD5
     * digest length; the & 15 mask discards sign-extension, so byte -1 gives nibbles 15 and 15,
     * "ff". Fewer than 16 bytes throws ArrayIndexOutOfBoundsException.
     */
    private static char[] toHex(byte[] bytes) {
        char[] hex = new char[32];

        for(int i = 0; i < hex.length; i += 2) {
            byte b = bytes[i / 2];
            int nibble1 = b >>> 4 & 15;
            int nibble2 = b & 15;
            hex[i] = hexChars[nibble1];
            hex[i + 1] = hexChars[nibble2];
        }

        return hex;
    }

    /**
     * Validates app key and secret, builds a signed request, encrypts and URL-encodes it, posts it
     * over https to authPath, then decrypts the reply. Returns -10401 for an empty key or secret,
     * -10007 for an empty body or any exception, the server's non-zero result unchanged, and 0
     * after a successful reply has been copied into mngInfo.
     */
    public int getIdentityFromServer(ManagerInfo mngInfo) {
        try {
            if (StringUtils.isEmpty(mngInfo.getAppKey())) {
                Logger.error("AuthServerClient", "appKey null");
                return -10401;
            }

            if (StringUtils.isEmpty(mngInfo.getAppSecret())) {
                Logger.error("AuthServerClient", "appSecret null");
                return -10401;
            }

            JSONObject sendData = new JSONObject();
            sendData.put("reader_serial", mngInfo.getReaderSerial());
            sendData.put("app_id", mngInfo.getAppId());
            sendData.put("reader_code", mngInfo.getReaderCode());
            sendData.put("reader_type", mngInfo.getReaderType());
            sendData.put("reader_model", mngInfo.getReaderModel());
            sendData.put("terminal", Build.MANUFACTURER + " " + Build.MODEL);
            sendData.put("terminal_version", Build.VERSION.RELEASE);
            sendData.put("sdk_version", mngInfo.getSdkVersion());
            sendData.put("app_key", mngInfo.getAppKey());
            sendData.put("busi_serial", mngInfo.getBusiSerial());
            sendData.put("busi_data", mngInfo.getBusiData());
            sendData.put("terminal_serial", mngInfo.getTerminalSerial());
            sendData.put("tamper_resistant", mngInfo.getTamperResistant());
            sendData.put("factory_code", mngInfo.getFactoryCode());
            sendData.put("auth_type", mngInfo.getAuthType());
            // getReaderModel() must not be null here; a NullPointerException would reach the outer
            // catch and give -10007.
            if (mngInfo.getReaderModel().equals("MPOS") && mngInfo.getAdditionalData() != null) {
                sendData.put("additional_data", mngInfo.getAdditionalData());
            }

            sendData.put("platform", 1);

            // Comma-separated IMEIs become a JSON array, so "a,b" gives ["a","b"]; a null string
            // or any other failure sends an empty array instead of ending the request.
            try {
                String termImeis = mngInfo.getTerminalImei();
                String[] terminal_imei = termImeis.split(",");
                JSONArray jsonIemis = new JSONArray();
                if (terminal_imei.length > 0) {
                    for(int j = 0; j < terminal_imei.length; ++j) {
                        jsonIemis.put(j, terminal_imei[j]);
                    }
                }

                sendData.put("terminal_imei", jsonIemis);
            } catch (Exception e) {
                Logger.debug("AuthServerClient", "终端设备信息imei err", e);
                sendData.put("terminal_imei", new JSONArray());
            }

            // Each optional terminal field is read in its own try, so a throwing getter sends an
            // empty string rather than aborting the request.
            try {
                String ip = mngInfo.getTerminalIp();
                sendData.put("terminal_ip", ip);
            } catch (Exception e) {
                sendData.put("terminal_ip", "");
            }

            try {
                String terminal_mac = mngInfo.getTerminalMac();
                sendData.put("terminal_mac", terminal_mac);
            } catch (Exception e) {
                sendData.put("terminal_mac", "");
            }

            try {
                String terminal_meid = mngInfo.getTerminalMeid();
                sendData.put("terminal_meid", terminal_meid);
            } catch (Exception e) {
                sendData.put("terminal_meid", "");
            }

            try {
                String app_name = mngInfo.getAppName();
                sendData.put("app_name", app_name);
            } catch (Exception e) {
                sendData.put("app_name", "");
            }

            Date now = new Date();
            // Millisecond stamp; the signature's termId argument is reader serial, terminal serial
            // and reader type concatenated.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            String nowString = dateFormat.format(now);
            sendData.put("signature", this.buildSignature(mngInfo.getAppKey(), mngInfo.getAppSecret(), mngInfo.getReaderSerial() + mngInfo.getTerminalSerial() + mngInfo.getReaderType(), nowString));
            String reqString = sendData.toString();
            Logger.debug("AuthServerClient", "reqString:" + reqString);
            String reqEncString = Crypto.encrypt(reqString, this.getKeyString());
            Logger.debug("AuthServerClient", "reqEncString:" + reqEncString);
            // URLEncoder turns spaces into '+' and other reserved characters into %XX escapes.
            reqEncString = URLEncoder.encode(reqEncString, "UTF-8");
            Logger.info("req iden s...");
            String responEncodeStr = DeviceInfo.INSTANCE.request("https", authPath, reqEncString).getBody();
            Logger.info("rsp iden r...");
            if (StringUtils.isEmpty(responEncodeStr)) {
                Logger.error("rsp iden null");
                return -10007;
            } else {
                Logger.debug("AuthServerClient", "responEncodeStr:" + responEncodeStr);
                String responseStr = Crypto.decrypt(responEncodeStr, this.getKeyString());
                JSONObject responseObj = new JSONObject(responseStr);
                // Zero means success; any other value is logged with MESSAGE and returned to the
                // caller.
                int resultCode = responseObj.getInt("result");
                if (resultCode == 0) {
                    // Each reply field is read in its own try; a missing token or DECODE_ID stores
                    // an empty string, replacing any value from an earlier call.
                    try {
                        String message = responseObj.getString("token");
                        mngInfo.setAuthToken(message);
                    } catch (JSONException e) {
                        Logger.info("Auth", "No value for AUTHTOKEN");
                        mngInfo.setAuthToken("");
                    }

                    String decodeId;
                    try {
                        decodeId = responseObj.getString("DECODE_ID");
                        mngInfo.setDecodeId(decodeId);
                    } catch (JSONException e) {
                        Logger.info("Auth", "No value for DECODEID");
                        mngInfo.setDecodeId("");
                    }

                    // Servers are replaced only when mngInfo enables decode servers and the reply
                    // has a non-empty decode_servers array; a missing or empty array keeps the
                    // existing list and adds nothing.
                    if (mngInfo.isDecodeServerEnabled()) {
                        JSONArray sdkDecodeServers = null;

                        try {
                            sdkDecodeServers = responseObj.getJSONArray("decode_servers");
                            if (sdkDecodeServers != null) {
                                if (sdkDecodeServers.length() > 0) {
                                    mngInfo.clearDecodeServers();
                                    Logger.debug("AuthServerClient", "clear servers temp");
                                }
                            }
                        } catch (JSONException e) {
                            Logger.info("Auth", "No value for DECODESERVERS");
                        }

                        List<String> decodeServers = new ArrayList();

                        if (sdkDecodeServers != null) {
                            for(int i = 0; i < sdkDecodeServers.length(); ++i) {
                                decodeServers.add(sdkDecodeServers.get(i).toString());
                            }
                        }

                        this.applyDecodeServers(decodeServers, mngInfo);
                    }

                    // Only READER_LOG equal to 1 turns recording on; any other value, or a missing
                    // field, turns it off and stops recording.
                    int readerLog;
                    try {
                        readerLog = responseObj.getInt("READER_LOG");
                    } catch (JSONException e) {
                        Logger.info("Auth", "No value for READERLOG");
                        readerLog = 0;
                    }

                    if (readerLog == 1) {
                        DebugLog.INSTANCSE.enabled = true;
                        DebugLog.INSTANCSE.startRecording();
                    } else {
                        DebugLog.INSTANCSE.enabled = false;
                        DebugLog.INSTANCSE.stopRecording();
                    }

                    String sign_key;
                    try {
                        sign_key = responseObj.getString("SIGN_KEY");
                    } catch (JSONException e) {
                        Logger.info("Auth", "No value for SIGNKEY");
                        sign_key = "";
                    }

                    // A missing or empty SIGN_KEY leaves an empty sign key on mngInfo.
                    if (sign_key != null && !sign_key.equals("")) {
                        mngInfo.setSignKey(sign_key);
                    } else {
                        mngInfo.setSignKey("");
                    }

                    // additional_data must parse as a JSON object; when it is missing or cannot be
                    // parsed the JSONException is caught and the earlier value stays on mngInfo.
                    try {
                        String refData = responseObj.getString("additional_data");
                        mngInfo.setAdditionalData(new JSONObject(refData));
                    } catch (JSONException e) {
                        Logger.info("Auth", "No value for ADDITIONAL_DATA");
                    }

                    return 0;
                } else {
                    // On a failure result only MESSAGE is logged; nothing on mngInfo is changed.
                    try {
                        String message = responseObj.getString("MESSAGE");
                        Logger.info("Auth", message);
                    } catch (JSONException e) {
                        Logger.info("Auth", "No value for MESSAGE");
                    }

                    return resultCode;
                }
            }
        } catch (Exception e) {
            // Covers decryption errors and a missing result field as well, all mapped to -10007
            // like an empty response.
            Logger.debug("AuthServerClient", "getIdentityFromServerV2 err", e);
            return -10007;
        }
    }
}
