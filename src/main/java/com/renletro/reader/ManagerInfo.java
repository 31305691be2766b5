/*
 * Holds everything one reader's reads need as plain mutable fields with getters and setters: the
 * app's keys, the reader's and terminal's identity, the read status and two decode-server lists.
 * The only logic is getServerList. It prefers the auth server's list, then the app's list, then
 * ServerConnector's automatic server. No method here is synchronized, so an instance shared
 * between threads gets no ordering from this class.
 */
package com.renletro.reader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings and the state of one reader's reads: the app's keys for the auth server, what is known
 * of the reader and the terminal, the decode servers (set by the app, or sent by the auth server, which
 * then take their place) and the key that card data is decrypted with.
 */
public class ManagerInfo {
    private String accessId;
    /**
     * apiVersion, sdkVersion and softVersion all start at "2.0" and change only through their
     * setters.
     */
    private String apiVersion = "2.0";
    private String appId;
    private String appKey;
    private String appName;
    /**
     * appSecret, custSequence, decryptKey, operator and terminalImei start as empty strings, so
     * their getters return non-null until a setter is handed null.
     */
    private String appSecret = "";
    private String authCode;
    private String authToken;
    private String authType;
    private String busiData;
    private String busiSerial;
    private String custSequence = "";
    private String decodeId;
    private String decryptKey = "";
    private String deviceId;
    private String deviceModel;
    private String deviceName;
    private String factoryCode;
    private String factoryName;
    private String idSerialNumber;
    private String operator = "";
    private String readerCode;
    private String readerId;
    /**
     * readerModel starts as "BT" and readerType as "1", and each keeps that value until its setter
     * replaces it.
     */
    private String readerModel = "BT";
    private String readerSerial;
    private String readerType = "1";
    private String sdkVersion = "2.0";
    private String sessionId;
    private String signKey;
    private String softVersion = "2.0";
    private String tamperResistant;
    private String terminalImei = "";
    private String terminalIp;
    private String terminalMac;
    private String terminalMeid;
    private String terminalSerial;
    private String type;
    /**
     * Each new ManagerInfo draws its own random UUID at construction, so two instances differ
     * unless setUuid copies one into the other.
     */
    private String uuid = java.util.UUID.randomUUID().toString();
    private String verCode;
    /**
     * creatTime is kept as the text given; nothing here parses or checks it.
     */
    private String creatTime;
    /**
     * additionalData and request store the JSONObject reference they are given, so later changes
     * to that object show through their getters.
     */
    private JSONObject additionalData;
    private JSONObject request;
    private String channel;
    /**
     * status and readMode both start at 0; any int is stored without a range check.
     */
    private int status;
    private int readMode;
    /**
     * autoDServer is false by default, so getServerList falls back to ServerConnector's automatic
     * server only after setAutoDServer(true).
     */
    private boolean autoDServer;
    private boolean decodeServerEnabled = true;
    /**
     * encrypted starts false and is changed only through setEncrypted.
     */
    private boolean encrypted;
    /**
     * servers holds what addServer appends (the app's list) and decodeServers what addDecodeServer
     * appends (the auth server's list). Both are final and are only cleared, never replaced, so a
     * list returned by getServerList stays tied to this instance.
     */
    private final List<DecodeServer> servers = new ArrayList<>();
    private final List<DecodeServer> decodeServers = new ArrayList<>();

    public String getAccessId() {
        return accessId;
    }

    public void setAccessId(String accessId) {
        this.accessId = accessId;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public String getBusiData() {
        return busiData;
    }

    public void setBusiData(String busiData) {
        this.busiData = busiData;
    }

    public String getBusiSerial() {
        return busiSerial;
    }

    public void setBusiSerial(String busiSerial) {
        this.busiSerial = busiSerial;
    }

    public String getCustSequence() {
        return custSequence;
    }

    public void setCustSequence(String custSequence) {
        this.custSequence = custSequence;
    }

    public String getDecodeId() {
        return decodeId;
    }

    public void setDecodeId(String decodeId) {
        this.decodeId = decodeId;
    }

    public String getDecryptKey() {
        return decryptKey;
    }

    public void setDecryptKey(String decryptKey) {
        this.decryptKey = decryptKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getFactoryCode() {
        return factoryCode;
    }

    public void setFactoryCode(String factoryCode) {
        this.factoryCode = factoryCode;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getIdSerialNumber() {
        return idSerialNumber;
    }

    public void setIdSerialNumber(String idSerialNumber) {
        this.idSerialNumber = idSerialNumber;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getReaderCode() {
        return readerCode;
    }

    public void setReaderCode(String readerCode) {
        this.readerCode = readerCode;
    }

    public String getReaderId() {
        return readerId;
    }

    public void setReaderId(String readerId) {
        this.readerId = readerId;
    }

    public String getReaderModel() {
        return readerModel;
    }

    public void setReaderModel(String readerModel) {
        this.readerModel = readerModel;
    }

    public String getReaderSerial() {
        return readerSerial;
    }

    public void setReaderSerial(String readerSerial) {
        this.readerSerial = readerSerial;
    }

    public String getReaderType() {
        return readerType;
    }

    public void setReaderType(String readerType) {
        this.readerType = readerType;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSignKey() {
        return signKey;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public String getSoftVersion() {
        return softVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public String getTamperResistant() {
        return tamperResistant;
    }

    public void setTamperResistant(String tamperResistant) {
        this.tamperResistant = tamperResistant;
    }

    public String getTerminalImei() {
        return terminalImei;
    }

    public void setTerminalImei(String terminalImei) {
        this.terminalImei = terminalImei;
    }

    public String getTerminalIp() {
        return terminalIp;
    }

    public void setTerminalIp(String terminalIp) {
        this.terminalIp = terminalIp;
    }

    public String getTerminalMac() {
        return terminalMac;
    }

    public void setTerminalMac(String terminalMac) {
        this.terminalMac = terminalMac;
    }

    public String getTerminalMeid() {
        return terminalMeid;
    }

    public void setTerminalMeid(String terminalMeid) {
        this.terminalMeid = terminalMeid;
    }

    public String getTerminalSerial() {
        return terminalSerial;
    }

    public void setTerminalSerial(String terminalSerial) {
        this.terminalSerial = terminalSerial;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Replaces the generated id without any format check.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(JSONObject additionalData) {
        this.additionalData = additionalData;
    }

    /** The request data that an mpos read adds for the auth server. */
    public JSONObject getRequest() {
        return request;
    }

    public void setRequest(JSONObject request) {
        this.request = request;
    }

    /** The kind of reader a read goes through ("MPOS" for an mpos terminal). */
    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /** 1 while a read is in progress. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getReadMode() {
        return readMode;
    }

    public void setReadMode(int readMode) {
        this.readMode = readMode;
    }

    public boolean isAutoDServer() {
        return autoDServer;
    }

    /**
     * Takes effect on the next getServerList call, and only while both server lists are empty.
     */
    public void setAutoDServer(boolean autoDServer) {
        this.autoDServer = autoDServer;
    }

    public boolean isDecodeServerEnabled() {
        return decodeServerEnabled;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public void setEncrypted(boolean encrypted) {
        this.encrypted = encrypted;
    }

    /**
     * Appends in call order; the same server added twice appears twice.
     */
    public void addServer(DecodeServer server) {
        servers.add(server);
    }

    /**
     * Empties the app's list; with decodeServers also empty, this lets getServerList reach the
     * automatic server when autoDServer is set.
     */
    public void clearServers() {
        servers.clear();
    }

    /**
     * Any server added here outranks every app server, because getServerList returns this list as
     * soon as it holds one entry.
     */
    public void addDecodeServer(DecodeServer server) {
        decodeServers.add(server);
    }

    /**
     * Once this is cleared, getServerList goes back to the app's servers or the automatic one.
     */
    public void clearDecodeServers() {
        decodeServers.clear();
    }

    /** The servers the auth server sent, else the ones the app set, else the automatic one. */
    public List<DecodeServer> getServerList() {
        // The auth server's list wins outright and is returned as the live list, so a caller that
        // changes it changes this instance.
        if (!decodeServers.isEmpty()) {
            return decodeServers;
        }
        // The automatic server is read from ServerConnector on each call, so connect(null, ...)
        // there turns it off for the next call.
        DecodeServer auto = ServerConnector.getInstance().getServer();
        // Example: decodeServers and servers are empty, autoDServer is true and ServerConnector
        // holds HOST with a port, so the result is a new one-element list with that server. If
        // servers has an entry, autoDServer is false or no automatic server is set, the app's list
        // is returned, which may be empty.
        if (servers.isEmpty() && autoDServer && auto != null) {
            // A fresh list is built here, so adding to the result leaves servers untouched.
            List<DecodeServer> list = new ArrayList<>();
            list.add(auto);
            return list;
        }
        // This is also the live list, empty when no server applies.
        return servers;
    }
}
