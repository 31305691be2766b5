/*
 * Wraps the Quariria secure-key SDK for Bluetooth vehicle keys behind DSPSDK types. Each public
 * instance method forwards to the QuaririaSecureKeyManager singleton, and each callback-based
 * method wraps the caller's listener in a Quariria listener that converts the results before
 * calling it. Key lists, single keys, command responses, version info, log levels and calibration
 * locations are converted, while connection events, profiles and codes pass through unchanged. The
 * Javadoc orders setup as initSecureKey first, then downloadSecureKey. All public instance methods
 * except calibrate are synchronized on the shared instance, but the wrapping listeners themselves
 * are not synchronized.
 */
package cn.com.galvebex.skc;

import cn.com.galvebex.skc.entity.DSPSDKCalibrateLocation;
import cn.com.galvebex.skc.entity.DSPSDKSecureKey;
import cn.com.galvebex.skc.entity.DSPSDKVehicleCommand;
import cn.com.galvebex.skc.entity.DSPSDKVehicleCommandResponse;
import cn.com.galvebex.skc.entity.DSPSDKVersionInfo;
import cn.com.galvebex.skc.listener.DSPSDKCalibrateListener;
import cn.com.galvebex.skc.listener.DSPSDKConnectVehicleListener;
import cn.com.galvebex.skc.listener.DSPSDKDownloadSecureKeyListener;
import cn.com.galvebex.skc.listener.DSPSDKGetProfileListener;
import cn.com.galvebex.skc.listener.DSPSDKGetSecureKeysListener;
import cn.com.galvebex.skc.listener.DSPSDKInitListener;
import cn.com.galvebex.skc.listener.DSPSDKSecureKeyListener;
import cn.com.galvebex.skc.listener.DSPSDKSendVehicleCommandListener;
import cn.com.galvebex.skc.listener.DSPSDKSetProfileListener;
import cn.com.galvebex.skc.listener.DSPSDKVersionInfoListener;
import cn.com.galvebex.skc.util.DSPSDKLogLevel;
import cn.com.galvebex.skc.util.DSPSDKSdkConfig;

import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.business.bean.QuaririaCalibrateLocation;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.business.bean.QuaririaVehicleCommand;
import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.callback.QuaririaCalibrateListener;
import com.quariria.key.callback.QuaririaDownloadSecureKeyListener;
import com.quariria.key.callback.QuaririaGetProfileListener;
import com.quariria.key.callback.QuaririaGetSecureKeysListener;
import com.quariria.key.callback.QuaririaInitListener;
import com.quariria.key.callback.QuaririaSetProfileListener;
import com.quariria.key.config.QuaririaVersionInfo;
import com.quariria.key.config.log.QuaririaLogLevel;
import com.quariria.key.listener.QuaririaConnectVehicleListener;
import com.quariria.key.listener.QuaririaSecureKeyListener;
import com.quariria.key.listener.QuaririaSendVehicleCommandListener;
import com.quariria.key.listener.QuaririaVersionInfoListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：定义并实现蓝牙钥匙相关能力的方法，如初始化、连接整车
 * 对版本、日志信息的查询，对密钥、长连接等能力的控制。<br/>
 * 同时，你可以在此类中设置相关监听，以获取整车发送来的信息
 **/
public class DSPSDKSecureKeyManager {
    /**
     * Created lazily by getInstance; the wrapper has no other fields, so all key and connection
     * state lives in the Quariria singleton.
     */
    public static DSPSDKSecureKeyManager instance;

    /**
     * Static synchronized locks the class, so two threads cannot both see null and create separate
     * instances.
     */
    public static synchronized DSPSDKSecureKeyManager getInstance() {
        if (instance == null){
            instance = new DSPSDKSecureKeyManager();
        }
        return instance;
    }

    /**
     * 功能描述：蓝牙钥匙SDK初始化第一步
     *
     * @param appKey App唯一标识
     * @param listener 初始化监听
     */
    public synchronized void initSecureKey(String appKey, final DSPSDKInitListener listener) {
        // appKey is passed on unchanged. The listener receives Quariria's raw init code.
        QuaririaSecureKeyManager.getInstance().initSecureKey(appKey, new QuaririaInitListener() {
            @Override
            public void onInit(int code) {
                listener.onInit(code);
            }
        });

    }

    /**
     * 功能描述：获取蓝牙钥匙SDK初始化状态(不需要监听实现,主动查询即可)
     *
     * @return int 初始化状态
     */
    public synchronized int getInitializationStatus() {
        // Answers immediately with Quariria's raw status int rather than through a listener, so it
        // can be polled at any time.
        return QuaririaSecureKeyManager.getInstance().getInitializationStatus();
    }

    /**
     * 功能描述：初始化第二步，下载密钥至本地
     *
     * @param userId 用户Id
     * @param listener 下载密钥监听
     */
    public synchronized void downloadSecureKey(String userId, final DSPSDKDownloadSecureKeyListener listener) {
        // Quariria's listener is wrapped so the caller only ever sees DSPSDKSecureKey objects; the
        // code is forwarded unchanged.
        QuaririaSecureKeyManager.getInstance().downloadSecureKey(userId, new QuaririaDownloadSecureKeyListener() {
            @Override
            public void onDownloadSecureKey(List<QuaririaSecureKey> secureKeys, int code) {
                // A null key list from Quariria becomes an empty list, so the listener never gets
                // null. A null element still maps to a null entry, and order and duplicates are
                // kept.
                List<DSPSDKSecureKey> keys = new ArrayList<>();
                if(secureKeys != null){
                    for (QuaririaSecureKey key : secureKeys){
                        keys.add(convertQuaririaSecureKeyToDSPSDKSecureKey(key));
                    }
                }

                listener.onDownloadSecureKey(keys, code);
            }
        });

    }

    /**
     * 功能描述：查询某辆车的本地密钥
     *
     * @param vehicleId 车架号
     * @return 查询的到的车辆密钥
     */
    public synchronized DSPSDKSecureKey queryLocalKey(String vehicleId) {
        // Returns null when Quariria finds no local key for vehicleId, because the converter maps
        // null to null.
        return convertQuaririaSecureKeyToDSPSDKSecureKey(QuaririaSecureKeyManager.getInstance().queryLocalKey(vehicleId));
    }

    /**
     * 功能描述：获取车钥匙所有密钥
     *
     * @param listener 获取车钥匙所有密钥回调
     */
    public synchronized void getSecureKeys(final DSPSDKGetSecureKeysListener listener) {
        QuaririaSecureKeyManager.getInstance().getSecureKeys(new QuaririaGetSecureKeysListener() {
            @Override
            public void onGetSecureKeys(List<QuaririaSecureKey> secureKeys, int code) {
                // Same conversion as downloadSecureKey. For example, Quariria's [keyA, null] with
                // code c reaches the listener as [converted keyA, null] with the same c, and a
                // null list arrives as an empty one.
                List<DSPSDKSecureKey> keys = new ArrayList<>();
                if(secureKeys != null){
                    for (QuaririaSecureKey key : secureKeys){
                        keys.add(convertQuaririaSecureKeyToDSPSDKSecureKey(key));
                    }
                }
                listener.onGetSecureKeys(keys, code);
            }
        });
    }

    /**
     * 功能描述：连接车辆
     *
     * @param vehicleId 车架号
     */
    public synchronized void connectVehicle(String vehicleId) {
        // Returns nothing itself; per-vehicle outcomes can only be observed through the listener
        // passed to setConnectionListener, whose onConnectVehicleSuccess and
        // onFailToConnectVehicle carry the vehicle id.
        QuaririaSecureKeyManager.getInstance().connectVehicle(vehicleId);
    }

    /**
     * 功能描述：查询与某辆车的连接状态
     *
     * @param vehicleId 车架号
     * @return 与指定车辆的连接状态
     */
    public synchronized int getVehicleConnectionStatus(String vehicleId) {
        // Returns Quariria's status int with no mapping, keyed by the same vehicle id used for
        // connectVehicle.
        return QuaririaSecureKeyManager.getInstance().getVehicleConnectionStatus(vehicleId);
    }

    /**
     * 功能描述：断开车辆连接
     *
     * @param vehicleId 车架号
     */
    public synchronized void disconnectVehicle(String vehicleId) {
        QuaririaSecureKeyManager.getInstance().disconnectVehicle(vehicleId);
    }

    /**
     * 功能描述：车钥匙长连接回调，实现后可监听连接状态，长连接、连接超时等情况
     */
    public synchronized void setConnectionListener(final DSPSDKConnectVehicleListener connectionListener) {
        // Each call hands Quariria a new wrapper that forwards all nine events unchanged to
        // connectionListener. A null connectionListener is not rejected here; the
        // NullPointerException comes only on the first event.
        QuaririaSecureKeyManager.getInstance().setConnectionListener(new QuaririaConnectVehicleListener() {
            @Override
            public void onConnectVehicleSuccess(String vehicleId) {
                connectionListener.onConnectVehicleSuccess(vehicleId);
            }

            @Override
            public void onFailToConnectVehicle(String vehicleId, int code) {
                connectionListener.onFailToConnectVehicle(vehicleId, code);
            }

            @Override
            public void onDisconnectVehicle(String vehicleId, int code) {
                connectionListener.onDisconnectVehicle(vehicleId, code);
            }

            @Override
            public void onReceiveVehicleWarning(String VehicleId, List<Integer> warningInfo) {
                // The warning list here, the byte arrays and the info map below are passed on as
                // the same objects Quariria supplied; this wrapper makes no copies.
                connectionListener.onReceiveVehicleWarning(VehicleId, warningInfo);
            }

            @Override
            public void onReceiveDataFromPeripheral(String vehicleId, byte[] endata) {
                connectionListener.onReceiveDataFromPeripheral(vehicleId, endata);
            }

            @Override
            public void onReceiveVehicleStatusData(String vehicleId, byte[] vehicleStatusArray) {
                connectionListener.onReceiveVehicleStatusData(vehicleId, vehicleStatusArray);
            }

            @Override
            public void onReceiveVehicleInfo(String VehicleId, HashMap<String, Object> info) {
                connectionListener.onReceiveVehicleInfo(VehicleId, info);
            }

            @Override
            public void onEnterPowerSafeMode(String VehicleId, boolean isPowerSafeModel) {
                connectionListener.onEnterPowerSafeMode(VehicleId, isPowerSafeModel);
            }

            @Override
            public void onReceiveCalibrationRequest(String VehicleId) {
                connectionListener.onReceiveCalibrationRequest(VehicleId);
            }
        });
    }

    /**
     * 功能描述：发送蓝牙钥匙命令
     *
     * @param command 需发送的命令
     * @param listener 发送命令结果监听
     */
    public synchronized void sendVehicleCommand(DSPSDKVehicleCommand command, final DSPSDKSendVehicleCommandListener listener) {
        // Copies command, tag, data and ECU id from the DSPSDK command into the Quariria builder.
        // The command argument must be non-null.
        QuaririaVehicleCommand quaririaVehicleCommand = new QuaririaVehicleCommand.Builder()
                .initWithCode(command.getCommand())
                .initWithTag(command.getCommandTag())
                .initWithData(command.getValue())
                .setEcuId(command.getEcuId())
                .create();
        QuaririaSecureKeyManager.getInstance().sendVehicleCommand(quaririaVehicleCommand, new QuaririaSendVehicleCommandListener() {
            @Override
            public void onSendVehicleCommand(QuaririaVehicleCommandResponse response, int code) {
                // The response is copied field by field into a fresh DSPSDKVehicleCommandResponse
                // (ECU id, command, tag, value, reason, result) and passed on with Quariria's
                // code.
                DSPSDKVehicleCommandResponse commandResponse = new DSPSDKVehicleCommandResponse();
                commandResponse.setEcuId(response.getEcuId());
                commandResponse.setCommand(response.getCommand());
                commandResponse.setTag(response.getTag());
                commandResponse.setValue(response.getValue());
                commandResponse.setReason(response.getReason());
                commandResponse.setResult(response.getResult());
                listener.onSendVehicleCommand(commandResponse, code);
            }
        });
    }

    /**
     * 功能描述：保存自定义判定逻辑参数
     *
     * @param vehicleId 车架号
     * @param profile 判定逻辑参数
     * @param listener 保存结果监听回调
     */
    public synchronized void setProfile(String vehicleId, Map<Integer, Boolean> profile, final DSPSDKSetProfileListener listener) {
        // profile is passed through as given. The callback reports the vehicle id Quariria returns,
        // not necessarily the vehicleId argument.
        QuaririaSecureKeyManager.getInstance().setProfile(vehicleId, profile, new QuaririaSetProfileListener() {
            @Override
            public void onSetProfile(String VehicleId, int code) {
                listener.onSetProfile(VehicleId, code);
            }
        });
    }

    /**
     * 功能描述：查询自定义判定逻辑参数
     *
     * @param vehicleId 车架号
     * @param listener 查询结果监听回调
     */
    public synchronized void queryProfile(String vehicleId, final DSPSDKGetProfileListener listener) {
        // The result uses the same Map<Integer, Boolean> shape that setProfile accepts, so a
        // profile that was saved can be read back in the same form.
        QuaririaSecureKeyManager.getInstance().queryProfile(vehicleId, new QuaririaGetProfileListener() {
            @Override
            public void onGetProfile(String VehicleId, Map<Integer, Boolean> profile, int code) {
                // The profile map and code come straight from Quariria, with no null check or
                // conversion.
                listener.onGetProfile(VehicleId, profile, code);
            }
        });
    }

    /**
     * 功能描述：设置通用监听
     *
     * 注意：与连接监听不同，实现此监听，可以监听与指定车架号无关的日志信息等情况
     */
    public synchronized void setCommonListener(final DSPSDKSecureKeyListener listener) {
        QuaririaSecureKeyManager.getInstance().setCommonListener(new QuaririaSecureKeyListener() {
            @Override
            public void onReceiveLog(String log, QuaririaLogLevel level) {
                // Each super call runs the default handling of QuaririaSecureKeyListener before
                // the event reaches the caller's listener.
                super.onReceiveLog(log, level);
                //转换ingeek的日志等级为DSPSDK的日志等级
                DSPSDKLogLevel dspSDKLogLevel = DSPSDKSdkConfig.getInstance().castDSPSDKLogLevelToQuaririaLogLevel(level);
                listener.onReceiveLog(log, dspSDKLogLevel);
            }

            @Override
            public void shouldUpdateSecureKey(String vechileId) {
                super.shouldUpdateSecureKey(vechileId);
                listener.shouldUpdateSecureKey(vechileId);
            }
        });
    }

    /**
     * 功能描述：退出登录
     */
    public synchronized void logout() {
        // Only forwards to Quariria; this wrapper holds no keys or listeners of its own that would
        // need clearing.
        QuaririaSecureKeyManager.getInstance().logout();
    }

    /**
     * 获取版本信息
     */
    public synchronized void getVersionInfo(String vehicleId, final DSPSDKVersionInfoListener listener) {
        // vehicleId selects whose versions are read, and the result is delivered only through the
        // listener.
        QuaririaSecureKeyManager.getInstance().getVersionInfo(vehicleId, new QuaririaVersionInfoListener() {
            @Override
            public void onGetVersionInfo(QuaririaVersionInfo versionInfo, int code) {
                // When Quariria gives no version info, the listener gets null together with the
                // code, so callers must handle null.
                DSPSDKVersionInfo dspVersionInfo = null;
                if(versionInfo != null){
                    dspVersionInfo = castQuaririaVersionInfoToDSPSDKVersionInfo(versionInfo);
                }
                listener.onGetVersionInfo(dspVersionInfo, code);
            }
        });
    }

    /**
     * 转换ingeek的版本信息实体类为DSPSDK的版本信息实体类
     */
    private DSPSDKVersionInfo castQuaririaVersionInfoToDSPSDKVersionInfo(QuaririaVersionInfo versionInfo) {

        // Field-by-field copy. A field added to QuaririaVersionInfo stays unset here until a
        // matching line is added.
        DSPSDKVersionInfo dspVersionInfo = new DSPSDKVersionInfo();
        dspVersionInfo.setServerVersion(versionInfo.getServerVersion());
        dspVersionInfo.setCommunicationProtocolVersion(versionInfo.getCommunicationProtocolVersion());
        dspVersionInfo.setMcuFirmwareVersion(versionInfo.getMcuFirmwareVersion());
        dspVersionInfo.setMcuSoftwareVersion(versionInfo.getMcuSoftwareVersion());
        dspVersionInfo.setBleProtocolVersion(versionInfo.getBleProtocolVersion());
        dspVersionInfo.setBleFirmwareVersion(versionInfo.getBleFirmwareVersion());
        dspVersionInfo.setBleSoftwareVersion(versionInfo.getBleSoftwareVersion());
        dspVersionInfo.setBleLocationAlgorithmVersion(versionInfo.getBleLocationAlgorithmVersion());
        dspVersionInfo.setBleAntennaHardwareVersion(versionInfo.getBleAntennaHardwareVersion());
        dspVersionInfo.setSeVersion(versionInfo.getSeVersion());
        dspVersionInfo.setSecurityComponentVersion(versionInfo.getSecurityComponentVersion());
        dspVersionInfo.setSdkVersion(versionInfo.getSdkVersion());

        return dspVersionInfo;
    }

    /**
     * 功能描述：获取手机识别码
     *
     * @return 手机识别码
     */
    public synchronized String getDeviceId() {
        // Read from Quariria on every call; nothing is cached here.
        return QuaririaSecureKeyManager.getInstance().getDeviceId();
    }

    /**
     * 标定蓝牙位置
     *
     * @param code 标定参数
     * @param location 标定位置实体类
     * @param listener 标定结果回调
     * */
    public void calibrate(String code, DSPSDKCalibrateLocation location, final DSPSDKCalibrateListener listener) {
        // location is used twice, once to convert the request and once inside the callback to
        // convert the result, so it must be non-null and it is captured by the anonymous listener.
        QuaririaSecureKeyManager.getInstance().calibrate(code, location.toQuaririaLocation(location), new QuaririaCalibrateListener() {
            @Override
            public void onCalibrateResult(int result, QuaririaCalibrateLocation quaririaLocation) {
                // Quariria's int result is forwarded as is, next to the reported location
                // converted back through the same location object.
                listener.onCalibrateResult(result, location.getDSPSDKLocation(quaririaLocation));
            }
        });
    }

    /**
     * 转换ingeek的密钥实体类为DSPSDK的密钥实体类
     * */
    private DSPSDKSecureKey convertQuaririaSecureKeyToDSPSDKSecureKey(QuaririaSecureKey quaririaKey) {
        DSPSDKSecureKey secureKey = null;
        if (quaririaKey != null){
            // Copies nine fields (counter, key id, ext, the three dates, style, kpre and ECU id);
            // any other field of QuaririaSecureKey is not carried over.
            secureKey = new DSPSDKSecureKey();
            secureKey.setCounter(quaririaKey.getCounter());
            secureKey.setKeyId(quaririaKey.getKeyId());
            secureKey.setExt(quaririaKey.getExt());
            secureKey.setCreateDate(quaririaKey.getCreateDate());
            secureKey.setExpirationDate(quaririaKey.getExpirationDate());
            secureKey.setStartDate(quaririaKey.getStartDate());
            secureKey.setStyle(quaririaKey.getStyle());
            secureKey.setKpre(quaririaKey.getKpre());
            secureKey.setEcuId(quaririaKey.getEcuId());
        }
        return secureKey;
    }
}
