/*
 * Wraps one card reader, a serial-port reader on three listed device models and an OTG reader on
 * all others, behind one object that reads identity cards and runs SIM card operations. The
 * constructor prepares the shared ManagerInfo and picks the driver. registerOTGCard sets the
 * connected flag, and most SIM methods check that flag before they touch the card. Identity reads
 * either go through the driver's readCard, with results arriving through the idInfo, idImage and
 * idInfoText callbacks, or through readIDByIntegrated, which sends command APDUs itself and parses
 * the reply. Results and errors reach the caller as Handler messages, and the last result stays in
 * the info field for the synchronous variants.
 */
package sunrise.otg;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import com.renletro.protocol.ApduCommand;
import com.renletro.util.ByteUtil;
import com.renletro.codec.IdCardParser;
import com.renletro.bytes.ByteUtils;
import com.renletro.icardreader.model.ICCardInfo;
import com.renletro.icardreader.model.IdentityCardZ;
import com.renletro.icardreader.tools.CardResultFormatter;
import com.renletro.icardreader.tools.ICCardReader;
import com.renletro.icardreader.tools.ICCardType;
import com.renletro.icardreader.tools.SimCardOperator;
import com.renletro.reader.CardInfoListener;
import com.renletro.reader.DecodeServer;
import com.renletro.reader.DeviceInfo;
import com.renletro.reader.DeviceUtils;
import com.renletro.reader.IDecodeIDServerListener;
import com.renletro.reader.Logger;
import com.renletro.reader.ManagerInfo;
import com.renletro.reader.ManagerInfoHolder;
import com.renletro.reader.OtgReader;
import com.renletro.reader.RetryPolicy;
import com.renletro.reader.SerialReader;
import com.renletro.reader.ServerConnector;
import com.renletro.reader.StateListener;
import com.renletro.reader.StringUtils;
import com.renletro.reader.serialport.SerialPortReader;
import com.renletro.reader.update.IUpdateProgressListener;
import com.zkteco.android.IDReader.WLTService;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sunrise.ReaderInfo;
import sunrise.api.CommonUtil;

/**
 * initReader passes this object to the driver constructor three times. The listener, state and
 * retry callbacks below (idInfo, idImage, idInfoText, stateChanged, tryAgain) are the ones it
 * receives.
 */
public class SRotgCardReader implements ICCardReader, CardInfoListener,
		StateListener, RetryPolicy, ISRotgCardReader {

	private static final String TAG = "SRotgCardReader";

	/**
	 * Android上下文
	 */
	private Context mContext = null;
	/**
	 * 管理信息
	 */
	private ManagerInfo mManagerInfo = null;
	/**
	 * 是否连接
	 */
	private boolean mIsReaderConnected = false;
	/**
	 * OTG读卡器
	 */
	private OtgReader otgReader = null;
	/**
	 * PAD常用串口读卡器
	 */
	private SerialReader readerDriver = null;

	private String server_ip;
	private int server_port;

	/**
	 * 错误码
	 */
	private int mErrorCode = 0;

	/**
	 * 错误信息
	 */
	private Map<Integer, String> errorMap = null;
	/**
	 * 读卡器编号
	 */
	private byte[] readerId = new byte[16];
	/**
	 * UI处理接口
	 */
	private Handler mHandler = null;
	/**
	 * 硬件版本
	 */
	private String hardwareVersion = "";
	/**
	 * Card number and name copied from the last successful result in idInfo.
	 */
	private String idCode = "";
	private String idName = "";
	/**
	 * 是否是平板
	 */
	private boolean isPad = false;


	/**
	 * Highest state reported through stateChanged since readCard last reset it to 0. connectStatus
	 * treats 0 as not connected even when mIsReaderConnected is true.
	 */
	private int nowState = 0;

	// 身份证对象
	private IdentityCardZ info = null;


	/**
	 * 初始化SDK
	 * 
	 * @param handler
	 *            处理接口
	 * @param context
	 *            上下文
	 */
	public SRotgCardReader(Handler handler, Context context) {
		mHandler = handler;
		mContext = context;
		// The shared ManagerInfo is reused when the holder has one, else this one is put there. App
		// id and device id are set before initReader because the driver is built with this object.
		mManagerInfo = ManagerInfoHolder.getInstance().getManagerInfo();
		if (mManagerInfo == null) {
			mManagerInfo = new ManagerInfo();
		}
		mManagerInfo.setAppId(getAppId());
		// 设置设备标识
		mManagerInfo.setDeviceId(DeviceInfo.INSTANCE.getDeviceId(mContext));
		initReader();
		// The holder gets the object only after the driver is built. When the object came from the
		// holder, this stores the same instance again.
		ManagerInfoHolder.getInstance().init(mManagerInfo);
	}

	/**
	 * 处理错误并通知请求方
	 * 
	 * @param errorCode
	 *            错误码
	 */
	private void handlerError(int errorCode) {
		// mErrorCode is recorded before anything that could fail, so readCardSync and
		// readIDCardByJsonSync see the code even if the lookup or the send throws. The text comes
		// from errorMap and is null for codes the map lacks. The handler message carries the code
		// in what, arg1 and arg2, and the warning log always runs from finally.
		try {
			mErrorCode = errorCode;
			String error = this.errorMap.get(errorCode);
			if (mHandler != null) {
				mHandler.obtainMessage(mErrorCode, mErrorCode, mErrorCode,
						error).sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			Logger.warn("读身份证失败: " + errorCode);
		}
	}

	/**
	 * Sends msg with msgId in what, arg1 and arg2, the same layout handlerError uses. Without a
	 * handler nothing is sent.
	 */
	private void handlerMessage(int msgId, Object msg) {
		if (mHandler != null) {
			mHandler.obtainMessage(msgId, msgId, msgId, msg).sendToTarget();
		}
	}

	/**
	 * 初始化错误信息
	 */
	private void initErrorMap() {
		errorMap = DeviceInfo.getErrorMessages();
	}

	/**
	 * 设置应用秘钥
	 * 
	 * @param key 秘钥
	 */
	public void setAppSecretKey(String key) {
		// The secret becomes the hash of the current secret, the customer sequence and key joined
		// together. Each call folds into the previous value, so calling twice with the same key
		// gives a different secret than calling once.
		mManagerInfo.setAppSecret(DeviceUtils.hashString(mManagerInfo.getAppSecret()
				+ mManagerInfo.getCustSequence() + key));
	}

	/**
	 * 初始化读卡器
	 */
	private void initReader() {
		// The model is upper-cased and must equal one of three names exactly to select the
		// serial-port driver. Afterwards exactly one of readerDriver and otgReader is non-null,
		// and isPad says which. Methods that support both drivers branch on isPad, while the
		// OTG-only ones call otgReader directly.
		if (Build.MODEL.toUpperCase().equals("TPS580M")
				|| Build.MODEL.toUpperCase().equals("HDX056")
				|| Build.MODEL.toUpperCase().equals("X960_6762_66_P")) {
			isPad = true;
			readerDriver = new SerialReader(mContext, this, this, this,
					mManagerInfo, new SerialPortReader());
		} else {
			otgReader = new OtgReader(mContext, this, this, this, mManagerInfo);
		}
		initErrorMap();
	}

	/**
	 * 判断是否为集成读卡器：版本号中的年份不低于2019且倒数第五位不小于5
	 * 
	 * @return 是否集成
	 */
	private boolean isIntegrated() {
		// Needs a reader code of at least 5 characters. The characters at index 3 to 6 must parse
		// to a number of at least 2019, and the fifth character from the end must be a digit of at
		// least 5. For example, "XYZ20216ABCD" has 12 characters: substring(3, 7) gives 2021, and
		// index 7 holds '6', so the result is true. Before registration the code may be empty,
		// which sends reads down the driver path.
		try {
			String version = mManagerInfo.getReaderCode();
			if (StringUtils.isEmpty(version) || version.length() < 5) {
				return false;
			}
			Logger.info(version);
			// A code of 5 or 6 characters passes the length check but makes substring(3, 7) throw,
			// and the catch below turns that into false.
			String dateStr = version.substring(3, 7);
			if (StringUtils.isEmpty(dateStr)) {
				return false;
			}
			int date = Integer.valueOf(dateStr);
			if (date < 2019) {
				return false;
			}
			char[] charArray = version.toCharArray();
			// A non-digit here makes valueOf throw, which also yields false.
			char s = charArray[version.length() - 5];
			int minor = Integer.valueOf(String.valueOf(s));
			if (minor < 5) {
				return false;
			}

		} catch (Exception e) {
			Logger.error(TAG, "isIntegrated err", e);
			return false;
		}

		return true;
	}

	/**
	 * 调用读身份证，结果通过Handler回调
	 * 
	 * @param timeout 超时时间
	 */
	private void readCard(long timeout) {
		CommonUtil.getInstance().setFileLog(false);
		Logger.info("readCard:" + timeout);
		final SimpleDateFormat di = new SimpleDateFormat("yyyyMMddhhmmss");
		final String format = di.format(new Date());
		// A fresh result object for each call. idImage and idInfoText write into whatever info
		// holds, so it must exist before the driver read starts.
		info = new IdentityCardZ(); // 身份证实例化
		try {
			int re = -1;
			mManagerInfo.setReadMode(2);
			// Reset so that stateChanged records the progress of this read from zero.
			nowState = 0;
			if (isPad) {// 串口读卡器
				re = readerDriver.readCard(timeout);
			} else {// OTG读卡器
				if (isIntegrated()) {
					readIDByIntegrated();
					// readIDByIntegrated has already delivered its own result, including any
					// error, so nothing more is sent here.
					return;
				} else {
					re = otgReader.readCard(timeout);
					// On either of these two codes the reader is marked disconnected and its power
					// control is toggled through sysfs. It is switched off, then on after 500 ms,
					// then given 1500 ms more, so the next readIDCardByJson registers again first.
					// The error code still goes out below.
					if (re == -10104 || re == -10113) {
						mIsReaderConnected = false;
						Logger.info(TAG, "(telpo)执行硬重启-start");
						try {
							runShell("echo disable > /sys/class/gpio-ctrl/print_pow/ctrl");
							Thread.sleep(500);
							runShell("echo enable > /sys/class/gpio-ctrl/print_pow/ctrl");
							Thread.sleep(1500);
						} catch (Exception e) {
							Logger.error(TAG, e);
						}
						Logger.info(TAG, "(telpo)执行硬重启-end");
					}
				}

			}
            // 处理错误
			if (re != 0) {
				handlerError(re);
				info.resCode=re;
			}
		} catch (Exception e) {
			// Any exception from the driver is reported as -4.
			e.printStackTrace();
			handlerError(-4);
			info.resCode = -4;
		}
	}

	/**
	 * Sends INS 0x93 and reads a 256-byte identity block from offset 14 of the reply data. It
	 * decodes a 1024-byte photo from offset 270, then sends INS 0x95 to get the DN. Each failed
	 * step sets its own resCode: -10131 for a null reply or null data, -10133 for a nonzero status
	 * and -10132 for a wrong echoed command. The DN step adds -10134, -10136 and -10135 in the
	 * same roles, and -99 covers any exception. The finally block hands the outcome to idInfo in
	 * every case, so the caller gets one notification.
	 */
	private IdentityCardZ readIDByIntegrated() {
		CommonUtil.getInstance().setFileLog(false);
		ApduCommand ac = new ApduCommand().setIns((byte) 0x93).setP1((byte) 0);
		ac = otgReader.sendApdu(ac);
		String json = null;
		// Replaces info, dropping the fields of any earlier read.
		info = new IdentityCardZ();
		try {
			if (ac != null) {
				if (ac.getData() == null) {
					info.resCode = -10131;
				}else {
					if (ac.getStatus() == 0) {
						if (ac.getCommand() == (byte) 0x93) {
							byte[] result = ac.getData();
							byte[] id = new byte[256];
							// Data shorter than 14 + 256 = 270 bytes throws here, and the read
							// ends with resCode -99.
							System.arraycopy(result, 14, id, 0, 256);

							// The value extracted at offset 248 with length 2 chooses the parser.
							// "I" and "J" have their own extractors, and anything else, including
							// null, takes the general parser.
							String idType = IdentityCardZ.extract(id, 248, 2);
							try {
								// The "J" branch below overwrites this with the formatted form of
								// the reply.
								info.originalString = ByteUtils.bytesToString(result);
							} catch (Exception e) {
								Logger.error("originalString e",e);
							}
							if (idType != null && idType.equals("I")) {
								Map<String, String> mapResult = IdentityCardZ.extractFPRIDInfo(id, null);
								info.originalBytes = id;
								info.idType = "I";
								info.chineseName = mapResult.get("ID_CHINESE_NAME");
								info.englishName = mapResult.get("ID_NAME");
								info.authorityCode = mapResult.get("ID_ASSIGN_ORG");
								info.birth = mapResult.get("ID_BIRTHDAY");
								info.birthPrim = info.formatBirth(mapResult.get("ID_BIRTHDAY"));
								info.cardNo = mapResult.get("ID_NUMBER");
								info.nationality = mapResult.get("ID_NATION_NAME");
								info.gender = mapResult.get("ID_GENDER_NAME");
								info.issuanceDate = mapResult.get("ID_VALID_FROM");
								info.expiryDate = mapResult.get("ID_VALID_TO");
							}else if (idType != null && idType.equals("J")) {
								Map<String, String> gat = IdentityCardZ.extractGATIDInfo(id, null);
								info.originalString = CardResultFormatter.format(result);
								info.originalBytes = id;
								info.idType = "J";
								info.CertType = "J";
								info.name = gat.get("ID_NAME");
								info.address = gat.get("ID_ADDRESS");
								info.authority = gat.get("ID_ASSIGN_ORG");
								info.birth = gat.get("ID_BIRTHDAY");
								info.birthPrim = info.formatBirth(gat.get("ID_BIRTHDAY"));
								info.cardNo = gat.get("ID_NUMBER");
								info.PassCardNo = gat.get("ID_ACESSNUM");
								info.PassNu = gat.get("ID_SIGNNUM");
								// The two dates are joined with a hyphen. Missing dates appear as
								// "null" in the string.
								info.period = gat.get("ID_VALID_FROM") + "-" + gat.get("ID_VALID_TO");
								info.periodPrim = info.formatPeriod(gat.get("ID_VALID_FROM"), gat.get("ID_VALID_TO"));
								info.gender = gat.get("ID_GENDER_NAME");
								info.periodStart = gat.get("ID_VALID_FROM");
								info.periodEnd = gat.get("ID_VALID_TO");
							} else {
								Map<String, String> idCard = IdCardParser.parse(id, null);
								info.originalBytes = id;
								info.name = idCard.get("ID_NAME");
								info.address = idCard.get("ID_ADDRESS");
								info.authority = idCard.get("ID_ASSIGN_ORG");
								info.birth = idCard.get("ID_BIRTHDAY");
								info.birthPrim = info.formatBirth(idCard.get("ID_BIRTHDAY"));
								info.cardNo = idCard.get("ID_NUMBER");
								info.ethnicity = idCard.get("ID_NATION_NAME");
								info.period = idCard.get("ID_VALID_FROM") + "-" + idCard.get("ID_VALID_TO");
								info.periodPrim = info.formatPeriod(idCard.get("ID_VALID_FROM"), idCard.get("ID_VALID_TO"));
								info.gender = idCard.get("ID_GENDER_NAME");
								info.periodStart = idCard.get("ID_VALID_FROM");
								info.periodEnd = idCard.get("ID_VALID_TO");
							}

                            // 头像需要1024个字节  只截取1024
                            byte[] copyOfRange = new byte[1024];
                            // The photo follows the 256-byte block, since 14 + 256 = 270. The data
                            // must therefore hold at least 1294 bytes, or this copy throws and
                            // resCode becomes -99.
                            System.arraycopy(result, 270, copyOfRange, 0, 1024);
                            // wlt2Bmp writes the decoded photo into this 38556-byte buffer, which
                            // becomes the avatar.
                            byte[] bmp_data = new byte[38556];
                            WLTService.wlt2Bmp(copyOfRange,bmp_data);
                            info.avatar = (bmp_data);



                            // resCode becomes 0 only after this DN request succeeds, so a card
                            // whose identity block parsed can still end as a failure here.
                            ac = new ApduCommand().setIns((byte) 0x95).setP1((byte) 0);
                            ac = otgReader.sendApdu(ac);
							if (ac != null && ac.getData() != null) {
								if (ac.getStatus() == 0) {
									if (ac.getCommand() == (byte) 0x95) {
										String dnData = ByteUtil.toHexString(ac.getData(), 0, 0, ac.getData().length);
										if (!StringUtils.isEmpty(dnData)) {
											// The last four hex characters (two bytes) are dropped
											// from the DN. A hex string shorter than 4 would throw
											// here and end as -99.
											dnData = dnData.substring(0, dnData.length() - 4);
											info.dn = dnData;
										}
										info.resCode = 0;
									}else {
										info.resCode = -10135;
									}
								}else {
									info.resCode = -10136;
								}
							}else {
								info.resCode = -10134;
							}
						}else {
							info.resCode = -10132;
						}
					}else {
						info.resCode = -10133;
					}
				}
			} else {
				info.resCode = -10131;
			}
		} catch (Exception e) {
			Logger.error(TAG, "readIDByIntegrated e",e);
			info.resCode = -99;
		} finally {
			// On success the formatted result is stored in the OTG reader, where getMsgIDInfo
			// reads it in JSON mode. On failure a {"result": code} string is stored instead. Both
			// paths then go through idInfo, which sends either the data or the error.
			if (info.resCode == 0) {
				String idInfo =CardResultFormatter.format(info);
				setMsgIDInfo(idInfo);
				idInfo(info);
			}else{
				try {
					json = new JSONObject().put("result", info.resCode).toString();
					setMsgIDInfo(json);
					idInfo(info);
				} catch (JSONException e) {
					idInfo(info);
				}
			}
		}
		return info;
	}

	/**
	 * Stores only in the OTG reader. getMsgIDInfo reads from the serial driver instead when isPad
	 * is set.
	 */
	private void setMsgIDInfo(String msg) {
		otgReader.setIdInfo(msg);
	}

	/**
	 * Runs cmd through sh -c and blocks until it exits. The three process streams are closed
	 * afterwards even if waitFor throws.
	 */
	private static void runShell(String cmd) throws Exception {
		Process p = Runtime.getRuntime().exec(new String[] { "sh", "-c", cmd });
		try {
			p.waitFor();
		} finally {
			p.getOutputStream().close();
			p.getInputStream().close();
			p.getErrorStream().close();
		}
	}

	/**
	 * OTG连接状态
	 * 
	 * @return 是否已连接
	 */
	public boolean connectStatus() {
		// True only when registration succeeded and a stateChanged above 0 has arrived since
		// readCard last reset nowState.
		if (mIsReaderConnected) {
			if (nowState == 0) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * OTG注册
	 * 
	 * @return 注册结果
	 */
	@Override
	public boolean registerOTGCard() {
		// For the serial driver, the result is whether openPort("", 0) returns 0. For OTG, a
		// getStatus of 0 marks the reader connected, and the serial number and hardware version
		// are then fetched. Failures in those two fetches are only logged and leave the connected
		// flag set.
		if (isPad) {
			mIsReaderConnected = (readerDriver.openPort("", 0) == 0);
		} else {
			mIsReaderConnected = (otgReader.getStatus() == 0);
			if (mIsReaderConnected) {// 如果读卡器连接
				try {
					String readerSn = otgReader.getReaderSn();
					mManagerInfo.setReaderSerial(readerSn);
				} catch (Exception e) {
					Logger.warn(TAG, "get reader sn err");
				}
				try {
					hardwareVersion = otgReader.getHardwareVersion();
					Logger.info(TAG, "hardwareVersion:"
							+ (StringUtils.isEmpty(hardwareVersion) ? ""
									: hardwareVersion));
				} catch (Exception e) {
					Logger.warn(TAG, "get reader hardwareVersion err");
				}

			}
		}
		Logger.info("OTG注册结果:" + mIsReaderConnected);
		return mIsReaderConnected;
	}
	/**
	 * OTG读卡，结果以JSON回调
	 */
	public void readIDCardByJson()  {
		// When not connected, waits one second and tries registerOTGCard once. If that fails,
		// -10102 is reported and no read happens.
		Logger.info(TAG,"设备连接状态："+mIsReaderConnected);
		if (!mIsReaderConnected) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (!registerOTGCard()){
				handlerError(-10102);
				return;
			}
		}
		// The flag is set for this read only, so later idInfo results go out as the object.
		CommonUtil.getInstance().setReturnJSON(true);
		// The integrated path is chosen here too, so readIDByIntegrated runs without the
		// readCard(long) setup.
		if (isIntegrated()) {
			readIDByIntegrated();
		} else {
			readCard();
		}
		CommonUtil.getInstance().setReturnJSON(false);
	}

	/**
	 * No connection check or registration happens here. Success needs resCode 0 and an avatar, and
	 * then the formatted card is returned. Otherwise it returns {"result": code, "message": "code
	 * text"}, with code taken from mErrorCode, or -99 if no error was ever recorded. Nothing in
	 * this class sets mErrorCode back to 0, so the code of an earlier failed read can be the one
	 * reported.
	 */
	public String readIDCardByJsonSync() {
		String json = "";

		if (isIntegrated()) {
			readIDByIntegrated();
		} else {
			readCard();
		}

		if (info.resCode == 0){
			if (info.avatar != null) {
				json = CardResultFormatter.format(info);
				return json;
			}
		}
		if (mErrorCode == 0) {
			mErrorCode = -99;
		}
		info.resCode = mErrorCode;
		String errorMsg = errorMap.get(info.resCode);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("result", info.resCode);
			jsonObject.put("message", info.resCode + " " + errorMsg);
			json = jsonObject.toString();
			return json;
		} catch (JSONException e) {
			return "";
		}
	}

    /**
	 * 读DN标识号
	 * 
	 * @return DN标识号
	 */
    public String readIDCardDN() {
	    // Sends INS 0x95 and returns the reply data as hex minus its last four characters. A null
	    // reply, a raw reply under 7 bytes or a nonzero status is logged and gives "". An
	    // exception returns whatever json held at that point, which is empty unless the hex
	    // conversion had already run.
	    String json = "";
        try {
            ApduCommand ac = new ApduCommand().setIns((byte) 0x95).setP1((byte) 0);
            ac = otgReader.sendApdu(ac);
            String message = null;
            if (ac != null && ac.getRawBytes() != null) {
                byte[] raw = ac.getRawBytes();
                if (raw.length < 7) {
                    message = "readIDCardDN error length : " + ByteUtil.toHexString(raw, 0, 0, raw.length);
                } else {
                    if (ac.getStatus() == 0) {
						json = ByteUtil.toHexString(ac.getData(), 0, 0, ac.getData().length);
						if (!StringUtils.isEmpty(json)) {
							return json.substring(0, json.length() - 4);
						}
						return json;
					} else {
                        message = "readIDCardDN status error: " + ByteUtil.toHexString(raw, 0, 0, raw.length);
                    }
                }
            } else {
                message = "readIDCardDN null";
            }
            Logger.warn(TAG, message);
			return "";
        } catch (Exception e) {
            Logger.warn(TAG, "readIDCardDN Exception: " + e.getMessage());
        }
        return json;
    }

    /**
	 * OTG读卡
	 */
	@Override
	public void readCard() {
		// Uses mTimeOut, which is in milliseconds, through the long overload.
		readCard(mTimeOut);
	}


	/**
	 * 调用读身份证，结果通过Handler回调
	 * 
	 * @param timeout
	 *            超时时间 单位秒
	 */
	public void readCard(int timeout) {
		// Seconds become milliseconds, so 30 becomes 30000. The multiplication happens in int, so
		// inputs above 2147483 seconds wrap around before the cast.
		readCard((long) (timeout * 1000));
	}

	/**
	 * Integrated readers return the parsed object directly, whatever its resCode. On other
	 * readers, success needs resCode 0 and an avatar. Any other outcome returns info with resCode
	 * replaced by mErrorCode, or by -99 if no error was ever recorded.
	 */
	@Override
	public IdentityCardZ readCardSync(){
		if (isIntegrated()) {
			return readIDByIntegrated();
		}else {
			readCard();
			if (info.resCode == 0 && info.avatar != null) {
				return info;
			}
		}
		if (mErrorCode == 0) {
			mErrorCode = -99;
		}
		info.resCode = mErrorCode;
		return info;
	}

	/**
	 * Default read timeout in milliseconds used by readCard(), 30 seconds.
	 */
	private long mTimeOut = 30000L;

	public void onNetDelayChange(long delay) {
	}

	public void isAutoDServer(boolean is) {
		mManagerInfo.setAutoDServer(is);
	}

	/**
	 * 关闭读卡器
	 * 
	 * 注意：退出程序时需要调用关闭读卡器连接
	 */
	public void closedReader() {
		// mIsReaderConnected is cleared even if close throws, so the next readIDCardByJson
		// registers again. Several SIM methods call this from finally, which leaves the reader
		// marked disconnected after a single operation.
		try {
			if (isPad) {// 关闭串口
				readerDriver.close();
			} else {// 关闭OTG
				otgReader.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			mIsReaderConnected = false;
		}
	} 

	/**
	 * Returns -4 when not registered, 2 when power-on fails, otherwise the operator's result, and
	 * 0 on an exception. Unlike writeIMSI it does not close the reader, so writeSimCard can go on
	 * to writeMSGNumber, which would otherwise return -4.
	 */
	private int writeIMSItoUnicom(String imsi) {
		try {
			if (!mIsReaderConnected) {
				return -4;
			}
			boolean result = cardPowerOn();
			if (!result) {
				return 2;
			}
			return new SimCardOperator(this).writeImsi(imsi, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	@Override
	public void stateChanged(int state) {
		// Keeps the highest state seen, so a lower later report does not move nowState back. Only
		// readCard resets it.
		if (state > nowState) {
			nowState = state;
		}
	}

	@Override
	public boolean cardPowerOn() {
		// Power-on counts as successful when the driver returns non-null data. GetSIMATR returns
		// that same data as hex.
		try {
			if (isPad) {// 串口读卡器
				return (readerDriver.powerOn() != null);
			} else {// OTG读卡器
				return (otgReader.powerOn() != null);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void cardPowerOff() {
		try {
			if (isPad) {// 串口读卡器
				readerDriver.powerOff();
			} else {// OTG读卡器
				otgReader.powerOff();
			}
		} catch (IOException e) {
		}
	}

	public String GetSIMATR() {
		// Registers the reader itself instead of checking mIsReaderConnected. It powers the card
		// on, returns the data as hex after powering off, and returns "-2" when power-on yields
		// null or throws.
		boolean result = registerOTGCard();
		if (!result) {
			return ICCardInfo.RES_CARD_NO_DERVICE;
		}
		byte[] data = null;
		try {
			if (isPad) {// 串口读卡器
				data = readerDriver.powerOn();
				if (data == null) {
					return "-2";
				}
				String helStr = ByteUtil.toHexString(data, 0, 0, data.length);
				readerDriver.powerOff();
				return helStr;
			} else {// OTG读卡器
				data = otgReader.powerOn();
				if (data == null) {
					return "-2";
				}
				String helStr = ByteUtil.toHexString(data, 0, 0, data.length);
				otgReader.powerOff();
				return helStr;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return "-2";
	}

	public String readICCID() {
		// Powers off afterwards but leaves the reader marked connected.
		if (!mIsReaderConnected) {
			Logger.warn(TAG, "未连接写卡器");
			return ICCardInfo.RES_CARD_NO_DERVICE;
		}
		boolean result = cardPowerOn();
		if (!result) {
			return "-2";
		}
		String iccid = new SimCardOperator(this).readIccid();
		cardPowerOff();
		return iccid;

	}

	/**
	 * 获取身份证个人信息对象
	 * 
	 */
	@Override
	public void idInfo(IdentityCardZ info) { // 身份证信息回调
		// Stores the object as the current info even when the read failed. On success it sends
		// what=0, carrying the stored string from getMsgIDInfo when JSON mode is on, or the object
		// itself otherwise. A failure goes through handlerError with the result code.
		this.info = info;
		if (info.resCode == 0) {
			idCode = this.info.cardNo;
			idName = this.info.name;
			if (mHandler != null) {
				if (CommonUtil.getInstance().isReturnJSON()) {
					mHandler.obtainMessage(0, 0, 0, getMsgIDInfo())
							.sendToTarget();
				} else {
					mHandler.obtainMessage(0, 0, 0, this.info).sendToTarget();
				}
			}
		} else {
			handlerError(info.resCode);
		}
	}

	/**
	 * 获取身份证个人头像信息对象
	 * @param imageByte 头像数据
	 */
	@Override
	public void idImage(byte[] imageByte) {
		// Writes into the info object created by the current read. readCard(long) creates it
		// before the driver starts.
		info.avatar = imageByte;
	}

	/**
	 * 获取身份证个人信息字符串结构体
	 * 
	 */

	@Override
	public void idInfoText(byte[] data) { // 身份证信息回调
		// Keeps the raw bytes and their formatted string on the current info.
		info.originalBytes = data;
		info.originalString = CardResultFormatter.format(data);
	}


	public String getHardwareVersion() {
		String version = "";
		// Asks the OTG reader only. With the serial driver, otgReader is null, the call throws,
		// the catch handles it, and "" is returned.
		try {
			version = otgReader.getHardwareVersion();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	/**
	 * 绑定服务器
	 * 
	 * @param ip
	 *            服务器Ip
	 * @param port
	 *            服务器端口
	 * 
	 */
	public void setTheServer(String ip, int port) {
		// Replaces the whole server list with a single decode server.
		mManagerInfo.clearServers();
		mManagerInfo.addServer(new DecodeServer().setHost(ip).setPort(port));
	}

	/**
	 * 绑定服务器
	 * 
	 * @param ip
	 *            服务器Ip
	 * @param port
	 *            服务器端口
	 * @param ip1
	 *            第二个服务器Ip
	 * @param port1
	 *            第二个服务器端口
	 * 
	 */
	@Override
	public void setTheServer(String ip, int port, String ip1,
			int port1) {
		// Replaces the list with two servers, in the order given.
		mManagerInfo.clearServers();
		mManagerInfo.addServer(new DecodeServer().setHost(ip).setPort(port));
		mManagerInfo.addServer(new DecodeServer().setHost(ip1).setPort(port1));
	}

	/**
	 * 获取当前SDK版本号
	 * 
	 */
	public String getAPIVersion() {
		return mManagerInfo.getApiVersion();
	}

	/**
	 * 获取当前接收到的身份证编号
	 */
	public String getIDSerialNumber() {

		return mManagerInfo.getIdSerialNumber();
	}

	/**
	 * 获取当前服务版本号
	 */
	public String getSoftVersion() {

		return mManagerInfo.getSoftVersion();
	}

	public String getAppId() {
		try {
			// Returns the package name through PackageManager, or null if the lookup fails. The
			// constructor calls this before the driver exists, so it only needs mContext.
			PackageManager pm = mContext.getPackageManager();
			ApplicationInfo applicationInfo = pm.getApplicationInfo(
					mContext.getPackageName(), 0);
			String result = applicationInfo.packageName;
			return result;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	public String getDeviceId() {
		return DeviceUtils.getImei(mContext);
	}

	/**
	 * 读卡失败后是否继续重试
	 * 
	 * @param retry
	 *            重试的次数
	 */
	@Override
	public boolean tryAgain(int retry) { // 重试次数超过4次就返回失败
		// Allows retries while the count is at most 4 and refuses from 5 on.
		return retry <= 4;
	}

	/**
	 * 硬件升级
	 * 
	 * @param filePath
	 *            固件文件路径
	 * @param progressListener
	 *            升级状态
	 */
	public int updateFirmware(String filePath,
			IUpdateProgressListener progressListener) {
		// OTG only; the serial driver is never used here.
		return otgReader.updateFirmware(filePath, progressListener);
	}

	public double getPowerValue() {
		// Returns -1 when the OTG reader throws IOException.
		double ret = -1;
		try {
			ret = otgReader.getPowerValue();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public ReaderInfo getDeviceInfo() {
		Logger.info("getDeviceInfo");
		ReaderInfo deviceInfo = new ReaderInfo();
		// On IOException readerId keeps its previous value, which starts as a 16-byte array.
		// readerType is always 3.
		try {
			if (isPad) {
				readerId = readerDriver.getSn().getBytes();
			} else {
				readerId = otgReader.getSn().getBytes();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		deviceInfo.readerId = readerId;
		deviceInfo.readerType = 3;
		return deviceInfo;
	}

	@Override
	public byte[] transmitCard(byte[] command) {
		// Sends raw bytes to the powered card through the active driver and returns null on
		// IOException.
		try {
			if (isPad)
				return readerDriver.transmit(command);// 串口读卡器
			else
				return otgReader.transmit(command);// OTG读卡器
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * OTG only.
	 */
	public void configICCardType(ICCardType cardType) {
		otgReader.setCardType(cardType);
	}

	public void setDecodeServerListener(IDecodeIDServerListener listener) {
		if (isPad) {
			readerDriver.setDecodeServerListener(listener);
		} else {
			otgReader.setDecodeServerListener(listener);
		}
	}

	/**
	 * Sets the field directly on whichever driver is active.
	 */
	public void setMaxTryCount(int maxTryCount) {
		if (isPad) {
			readerDriver.maxTryCount = maxTryCount;
		} else {
			otgReader.maxTryCount = maxTryCount;
		}
	}

	public void enableAutoServer(boolean enable) {
		// Disabling connects with a null host and port 0. Enabling connects to a fixed host on
		// port 6100.
		if (!enable) {
			ServerConnector.getInstance().connect(null, 0);
		}else {
			ServerConnector.getInstance().connect("id.decode-server.example", 6100);
		}
	}

	@Override
	public boolean writeSimCard(String imsi, String msisdn) {
		// The IMSI write must return 1 before the message number is written. If it doesn't, the
		// card is powered off and false is returned. writeMSGNumber closes the reader in its
		// finally, so the reader must be registered again after the second step.
		boolean imsiWritten = (writeIMSItoUnicom(imsi) == 1);
		if (!imsiWritten) {
			cardPowerOff();
			return false;
		}
		return (writeMSGNumber(msisdn, (byte) 0x00) == 1);
	}

	public String getMsgIDInfo() {
		// Returns the string stored in the active driver, which readIDByIntegrated sets through
		// setMsgIDInfo on OTG.
		if (isPad) {
			return readerDriver.getIdInfo();
		} else {
			return otgReader.getIdInfo();
		}
	}

	public String getSN() {
		// Returns null on IOException.
		try {
			if (isPad) {// 串口读卡器
				return readerDriver.getSn();
			} else {// OTG读卡器
				return otgReader.getSn();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public int readSimICCID(byte[] key) {
		try {
			ICCardInfo iccInfo = readCardInfo();
			if (iccInfo.retCode.equals("0")) {
				if (iccInfo.CARDTYPE.equals("1")) {
					final byte[] bytes = iccInfo.ICCID.getBytes();
					System.arraycopy(bytes, 0, key, 0, bytes.length);
					return 1;
				}
				if (iccInfo.CARDTYPE.equals("0")) {
					final byte[] bytes = iccInfo.ICCID.getBytes();
					System.arraycopy(bytes, 0, key, 0, bytes.length);
					return 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	public ICCardInfo readCardInfo() {
		// CARDTYPE is "1" when readImsi returns "-1" and "0" otherwise. The ICCID field comes from
		// queryUsimNo, and a "-1" there fails the whole result with an empty ICCID. The reader is
		// closed in finally on every path, including the early not-connected return.
		ICCardInfo info = new ICCardInfo();
		try {
			if (!mIsReaderConnected) {
				info.retCode = ICCardInfo.RES_CARD_NO_DERVICE;
				return info;
			}
			boolean result = cardPowerOn();
			if (!result) {
				info.retCode = ICCardInfo.RES_CARD_FAILED;
				return info;
			}
			SimCardOperator simCardOperator = new SimCardOperator(this);
			String imsiCode = simCardOperator.readImsi();
			String msisdnCode = simCardOperator.queryUsimNo();
			info.CARDTYPE = "-1".equalsIgnoreCase(imsiCode) ? "1" : "0";
			if ("-1".equalsIgnoreCase(msisdnCode)) {
				info.retCode = ICCardInfo.RES_CARD_FAILED;
				info.ICCID = "";
			} else {
				info.retCode = ICCardInfo.RES_CARD_SUCCESS;
				info.ICCID = msisdnCode;
			}
		} catch (Exception e) {
			e.printStackTrace();
			info.retCode = ICCardInfo.RES_CARD_FAILED;
		} finally {
			closedReader();
		}
		return info;
	}

	public int writeIMSI(String imsi) {
		// Returns -4 when not registered, 2 when power-on fails, otherwise the operator's result,
		// and 0 on an exception. The reader is closed on every path.
		try {
			if (!mIsReaderConnected) {
				return -4;
			}
			boolean result = cardPowerOn();
			if (!result) {
				return 2;
			}
			return new SimCardOperator(this).writeImsi(imsi, "");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closedReader();
		}
		return 0;
	}

	public String readIMSI() {
		// Uses queryImsi, unlike queryImsi() below, which uses readImsi. The card is powered off
		// but the reader stays marked connected.
		if (!mIsReaderConnected) {
			Logger.warn(TAG, "未连接写卡器");
			return ICCardInfo.RES_CARD_NO_DERVICE;
		}
		boolean result = cardPowerOn();
		if (!result) {
			return "-2";
		}
		String imsi = new SimCardOperator(this).queryImsi();
		cardPowerOff();
		return imsi;
	}

	public int writeMSGNumber(String msgNumber, byte isVaild) {
		// Returns the same codes as writeIMSI: -4, 2, the operator value, or 0 on an exception. It
		// also closes the reader on every path.
		try {
			if (!mIsReaderConnected) {
				return -4;
			}
			boolean result = cardPowerOn();
			if (!result) {
				return 2;
			}
			int value = new SimCardOperator(this).writeMsgNumber(msgNumber,
					isVaild);
			return value;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closedReader();
		}
		return 0;
	}

	public String queryPhoneNumber() {
		// A power-on failure returns the same no-device code as a missing connection, and an
		// exception returns "-1". The reader is closed on every path.
		try {
			if (!mIsReaderConnected) {
				return ICCardInfo.RES_CARD_NO_DERVICE;
			}
			boolean result = cardPowerOn();
			if (!result) {
				return ICCardInfo.RES_CARD_NO_DERVICE;
			}
			return new SimCardOperator(this).queryPhoneNumber();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closedReader();
		}
		return "-1";
	}

	public String queryUsimNo() {
		// Same pattern as queryPhoneNumber, using queryUsimNo on the card.
		try {
			if (!mIsReaderConnected) {
				return ICCardInfo.RES_CARD_NO_DERVICE;
			}
			boolean result = cardPowerOn();
			if (!result) {
				return ICCardInfo.RES_CARD_NO_DERVICE;
			}
			return new SimCardOperator(this).queryUsimNo();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closedReader();
		}
		return "-1";
	}

	public String queryImsi() {
		// Same pattern as queryPhoneNumber, using readImsi on the card.
		try {
			if (!mIsReaderConnected) {
				return ICCardInfo.RES_CARD_NO_DERVICE;
			}
			boolean result = cardPowerOn();
			if (!result) {
				return ICCardInfo.RES_CARD_NO_DERVICE;
			}
			return new SimCardOperator(this).readImsi();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closedReader();
		}
		return "-1";
	}

	public String writeMobileCard(String key) {
		// These write and read helpers power the card off afterwards but leave the reader marked
		// connected, so they can be called again without registering.
		if (!mIsReaderConnected) {
			return ICCardInfo.RES_CARD_NO_DERVICE;
		}
		boolean result = cardPowerOn();
		if (!result) {
			return "-2";
		}
		String result_Str = new SimCardOperator(this).writeMobileCard(key);
		cardPowerOff();
		return result_Str;
	}

	public String writeMobileCardSicuan(String key) {
		if (!mIsReaderConnected) {
			return ICCardInfo.RES_CARD_NO_DERVICE;
		}
		boolean result = cardPowerOn();
		if (!result) {
			return "-2";
		}
		String result_Str = new SimCardOperator(this)
				.writeMobileCardSicuan(key);
		cardPowerOff();
		return result_Str;
	}

	public String writeMobileCardGuizhou(String key) {
		if (!mIsReaderConnected) {
			return ICCardInfo.RES_CARD_NO_DERVICE;
		}
		boolean result = cardPowerOn();
		if (!result) {
			return "-2";
		}
		String result_Str = new SimCardOperator(this)
				.writeMobileCardGuizhou(key);
		cardPowerOff();
		return result_Str;
	}

	public String readMobileCardInfo() {
		if (!mIsReaderConnected) {
			return ICCardInfo.RES_CARD_NO_DERVICE;
		}
		boolean result = cardPowerOn();
		if (!result) {
			return "-2";
		}
		String iccid = new SimCardOperator(this).readMobileCardInfo();
		cardPowerOff();
		return iccid;
	}

	public String readMobileCardAllInfo() {
		// Tries three query methods in turn and moves to the next only while the result is "-1".
		if (!mIsReaderConnected) {
			return ICCardInfo.RES_CARD_NO_DERVICE;
		}
		boolean result = cardPowerOn();
		if (!result) {
			return "-2";
		}
		SimCardOperator operator = new SimCardOperator(this);

		String resultInfo = operator.queryCardInfoPrimary();
		if (resultInfo.equals("-1")) {
			resultInfo = operator.queryCardInfoSecondary();
		}
		if (resultInfo.equals("-1")) {
			resultInfo = operator.queryCardInfoTertiary();
		}

		cardPowerOff();
		return resultInfo;
	}

	public String writeScaleCard(String spn, String scode, String reg, String pcode) {
		// Returns "0" on success. Otherwise the operator reply is split on "||" and the second
		// part is returned, so "E1||detail" gives "detail". A reply without the separator throws,
		// is caught and gives "-3". The reader is closed on every path.
		try {
			if (!mIsReaderConnected) {
				return ICCardInfo.RES_CARD_NO_DERVICE;
			}
			boolean result = cardPowerOn();
			if (!result) {
				return ICCardInfo.RES_CARD_FAILED;
			}
			String result_str = new SimCardOperator(this)
					.writeScaleCard(spn, scode, reg, pcode);
			Logger.error("DEBUG", result_str + "");
			if ("0".equals(result_str)) {
				return "0";
			}
			String resultAr[] = result_str.split("\\|\\|");
			return resultAr[1];

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closedReader();
		}
		return "-3";
	}

	public String readSimIMSIAndMSGNumber() {
		// Joins the two values as imsi&msisdn, each exactly as the operator returned it.
		if (!mIsReaderConnected) {
			Logger.warn(TAG, "未连接写卡器");
			return ICCardInfo.RES_CARD_NO_DERVICE;
		}
		boolean result = cardPowerOn();
		if (!result) {
			return "-2";
		}
		SimCardOperator sco = new SimCardOperator(this);
		String imsi = sco.queryImsi();
		String msisdn = sco.readMsgNumber();
		String IMSIandMSGNumber = imsi + "&" + msisdn;
		cardPowerOff();
		return IMSIandMSGNumber;
	}

	public String readMobileICCardSN() {
		// Powers off afterwards and leaves the reader marked connected.
		if (!mIsReaderConnected) {
			return ICCardInfo.RES_CARD_NO_DERVICE;
		}
		boolean result = cardPowerOn();
		if (!result) {
			return "-2";
		}
		String iccid = (new SimCardOperator(this)).readMobileIccSn();
		cardPowerOff();
		return iccid;
	}

	public boolean openID() {

		// Sends INS 0x90. A null raw reply throws below and is caught, giving false. A raw reply
		// under 7 bytes or an unlisted status is logged and gives false, while status 1 gives
		// false without logging.
		ApduCommand herer = new ApduCommand().setIns((byte) 0x90).setP1((byte) 0);

		// 发送失败时沿用请求对象继续判断
		ApduCommand result = herer;
		try {
			result = otgReader.sendApdu(herer);
		} catch (Exception e) {
			Logger.error(TAG, "openid exc", e);
		}

		try {
			String message;
			if (result == null) {
				message = "openid null";
			} else if (result.getRawBytes().length < 7) {
				message = "openid error length : "
						+ ByteUtil.toHexString(result.getRawBytes(), 0, 0, result.getRawBytes().length);
			} else if (result.getStatus() == 0) {
				// The follow-up reuses the reply object with INS 0x91 and P1 0, and its reply is
				// not examined before true is returned.
				result.setIns((byte) 0x91).setP1((byte) 0);
				otgReader.sendApdu(result);
				return true;
			} else if (result.getStatus() == 1) {
				return false;
			} else {
				message = "openid status error: "
						+ ByteUtil.toHexString(result.getRawBytes(), 0, 0, result.getRawBytes().length);
			}

			Logger.warn(TAG, message);
			return false;
		} catch (Exception e) {
			Logger.warn(TAG, "openid Exception: " + e.getMessage());
		}

		return false;
	}
}
