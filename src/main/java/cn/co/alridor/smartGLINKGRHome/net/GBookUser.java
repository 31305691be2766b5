/*
 * Holds one signed-in user's account, contract and vehicle values as plain text fields, every one
 * a String, each with a getter and a setter that store or return it with no checks. Values go in
 * through the setters or the all-fields constructor and come out through the getters. No logic
 * links one field to another except the two telephone checks at the end, which read glinkTelNo.
 * Instances are Serializable, so Java serialization writes and reads the whole field set.
 */
package cn.co.alridor.smartGLINKGRHome.net;

import java.io.Serializable;

/**
 *<Pre>
 * - 概要
 * 		G-Link ユーザ (認証結果と契約・車両情報)。
 * - 詳細
 * 		AuthConnector が XML 応答から、ログイン画面が JSON 応答から値を入れる。
 * 		AppMain.setGBookUser は全項目コンストラクタで複製を保持する。
 * </Pre>
 */
public class GBookUser implements Serializable {

	/**
	 * A fixed id lets serialized data still be read after fields are added or removed. On reading,
	 * field initializers do not run, so a field absent from the stream comes back null rather than
	 * "".
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field starts as "", so a user made with the no-argument constructor returns empty
	 * text, not null, from all getters until null is stored through a setter or the constructor.
	 */
	private String naviStatus = "";
	private String naviPlan = "";
	private String userId = "";
	private String password = "";
	private String telNo = "";
	/**
	 * Kept apart from glinkMailAddress; nothing in this class derives one from the other.
	 */
	private String mailAddress = "";
	private String agreementContent = "";
	private String helpNetStatus = "";
	private String helpNetId = "";
	private String opsCenterTelNo = "";
	private String opsNaviFlag = "";
	private String gSecurityFlag = "";
	private String espoUse = "";
	private String preFlag = "";
	private String cardId = "";
	private String gbmlVersion = "";
	/**
	 * Dates here and in the other date fields are kept as text, with no parsing or format check in
	 * this class.
	 */
	private String startDate = "";
	private String cardKind = "";
	private String lastNameKnj = "";
	private String firstNameKnj = "";
	private String lastNameKana = "";
	private String firstNameKana = "";
	private String birthDay = "";
	private String postNo = "";
	private String address = "";
	/**
	 * sexCls and sexName are stored separately, and nothing here keeps them consistent with each
	 * other.
	 */
	private String sexCls = "";
	private String sexName = "";
	private String celphonNo = "";
	private String faxNo = "";
	private String nickName = "";
	private String rtaCarNum = "";
	private String dateUpdDate = "";
	private String carName = "";
	private String regNo = "";
	private String salType = "";
	private String motExpDate = "";
	/**
	 * The field read by isTelNoUnregistered and isTelNoDisabled; telNo and PHONE_NUMBER are not
	 * consulted by those checks.
	 */
	private String glinkTelNo = "";
	private String glinkMailAddress = "";
	private String payMethod = "";
	private String gbkStartDate = "";
	private String gbkExpDate = "";
	private String remortUse = "";
	private String authNaviPlan = "";
	private String authOpsUse = "";
	private String authOpsExpDate = "";
	private String frameDivision = "";
	private String frameNo = "";
	private String VIN = "";
	private String signedStatus = "";
	private String userIdentity = "";
	private String userOrenterPrise = "";
	private String userGuid = "";
	private String activated = "";
	private String CAR_LOCATION = "";
	private String CAR_SETTING = "";
	private String CAR_INFORMATION = "";
	private String CAR_REMOTECONTROL = "";
	private String privacySignedStatus = "";
	private String serviceName = "";
	private String serviceFlg = "";
	private String serviceCenterName = "";
	private String servicesName = "";
	private String serviceAccountName = "";
	private String serviceUserName = "";
	private String gcollectionName = "";
	private String PHONE_NUMBER = "";
	private String dcmType = "";
	private String dcmModelYear = "";
	private String serviceNameDvs = "";
	private String rules = "";
	private String userName = "";
	private String userPassword = "";
	private String tokenUserId = "";
	private String A001 = "";
	private String realNameStatus = "";
	private String serviceStopped = "";
	private String wechat_sign = "";
	private String connect = "";

	/**
	 * Leaves every field at "", for code that fills the user field by field through the setters.
	 */
	public GBookUser() {
	}

	/**
	 * Arguments are matched by position only and all are String, so two swapped arguments still
	 * compile and land in each other's fields; the order must follow the field list exactly. A
	 * null argument is stored as null, replacing the "" default.
	 */
	public GBookUser(String naviStatus, String naviPlan, String userId, String password, String telNo, String mailAddress, String agreementContent, String helpNetStatus, String helpNetId, String opsCenterTelNo, String opsNaviFlag, String gSecurityFlag, String espoUse, String preFlag, String cardId, String gbmlVersion, String startDate, String cardKind, String lastNameKnj, String firstNameKnj, String lastNameKana, String firstNameKana, String birthDay, String postNo, String address, String sexCls, String sexName, String celphonNo, String faxNo, String nickName, String rtaCarNum, String dateUpdDate, String carName, String regNo, String salType, String motExpDate, String glinkTelNo, String glinkMailAddress, String payMethod, String gbkStartDate, String gbkExpDate, String remortUse, String authNaviPlan, String authOpsUse, String authOpsExpDate, String frameDivision, String frameNo, String VIN, String signedStatus, String userIdentity, String userOrenterPrise, String userGuid, String activated, String CAR_LOCATION, String CAR_SETTING, String CAR_INFORMATION, String CAR_REMOTECONTROL, String privacySignedStatus, String serviceName, String serviceFlg, String serviceCenterName, String servicesName, String serviceAccountName, String serviceUserName, String gcollectionName, String PHONE_NUMBER, String dcmType, String dcmModelYear, String serviceNameDvs, String rules, String userName, String userPassword, String tokenUserId, String A001, String realNameStatus, String serviceStopped, String wechat_sign, String connect) {
		// One assignment per parameter, in declaration order. A field added to the class needs a
		// parameter and an assignment here too, or any copy made through this constructor leaves
		// it at "".
		this.naviStatus = naviStatus;
		this.naviPlan = naviPlan;
		this.userId = userId;
		this.password = password;
		this.telNo = telNo;
		this.mailAddress = mailAddress;
		this.agreementContent = agreementContent;
		this.helpNetStatus = helpNetStatus;
		this.helpNetId = helpNetId;
		this.opsCenterTelNo = opsCenterTelNo;
		this.opsNaviFlag = opsNaviFlag;
		this.gSecurityFlag = gSecurityFlag;
		this.espoUse = espoUse;
		this.preFlag = preFlag;
		this.cardId = cardId;
		this.gbmlVersion = gbmlVersion;
		this.startDate = startDate;
		this.cardKind = cardKind;
		this.lastNameKnj = lastNameKnj;
		this.firstNameKnj = firstNameKnj;
		this.lastNameKana = lastNameKana;
		this.firstNameKana = firstNameKana;
		this.birthDay = birthDay;
		this.postNo = postNo;
		this.address = address;
		this.sexCls = sexCls;
		this.sexName = sexName;
		this.celphonNo = celphonNo;
		this.faxNo = faxNo;
		this.nickName = nickName;
		this.rtaCarNum = rtaCarNum;
		this.dateUpdDate = dateUpdDate;
		this.carName = carName;
		this.regNo = regNo;
		this.salType = salType;
		this.motExpDate = motExpDate;
		this.glinkTelNo = glinkTelNo;
		this.glinkMailAddress = glinkMailAddress;
		this.payMethod = payMethod;
		this.gbkStartDate = gbkStartDate;
		this.gbkExpDate = gbkExpDate;
		this.remortUse = remortUse;
		this.authNaviPlan = authNaviPlan;
		this.authOpsUse = authOpsUse;
		this.authOpsExpDate = authOpsExpDate;
		this.frameDivision = frameDivision;
		this.frameNo = frameNo;
		this.VIN = VIN;
		this.signedStatus = signedStatus;
		this.userIdentity = userIdentity;
		this.userOrenterPrise = userOrenterPrise;
		this.userGuid = userGuid;
		this.activated = activated;
		this.CAR_LOCATION = CAR_LOCATION;
		this.CAR_SETTING = CAR_SETTING;
		this.CAR_INFORMATION = CAR_INFORMATION;
		this.CAR_REMOTECONTROL = CAR_REMOTECONTROL;
		this.privacySignedStatus = privacySignedStatus;
		this.serviceName = serviceName;
		this.serviceFlg = serviceFlg;
		this.serviceCenterName = serviceCenterName;
		this.servicesName = servicesName;
		this.serviceAccountName = serviceAccountName;
		this.serviceUserName = serviceUserName;
		this.gcollectionName = gcollectionName;
		this.PHONE_NUMBER = PHONE_NUMBER;
		this.dcmType = dcmType;
		this.dcmModelYear = dcmModelYear;
		this.serviceNameDvs = serviceNameDvs;
		this.rules = rules;
		this.userName = userName;
		this.userPassword = userPassword;
		this.tokenUserId = tokenUserId;
		this.A001 = A001;
		this.realNameStatus = realNameStatus;
		this.serviceStopped = serviceStopped;
		this.wechat_sign = wechat_sign;
		this.connect = connect;
	}

	/**
	 * Getters return the stored reference as is; since the values are Strings, a caller cannot
	 * change the field through it.
	 */
	public String getNaviStatus() {
		return naviStatus;
	}

	/**
	 * Setters store any value, null included, with no trimming or format check; only glinkTelNo
	 * has null-aware readers in this class.
	 */
	public void setNaviStatus(String naviStatus) {
		this.naviStatus = naviStatus;
	}

	public String getNaviPlan() {
		return naviPlan;
	}

	public void setNaviPlan(String naviPlan) {
		this.naviPlan = naviPlan;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * password and userPassword are separate fields, and nothing here keeps them in step.
	 */
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getTelNo() {
		return telNo;
	}

	public void setTelNo(String telNo) {
		this.telNo = telNo;
	}

	public String getMailAddress() {
		return mailAddress;
	}

	public void setMailAddress(String mailAddress) {
		this.mailAddress = mailAddress;
	}

	public String getAgreementContent() {
		return agreementContent;
	}

	public void setAgreementContent(String agreementContent) {
		this.agreementContent = agreementContent;
	}

	public String getHelpNetStatus() {
		return helpNetStatus;
	}

	public void setHelpNetStatus(String helpNetStatus) {
		this.helpNetStatus = helpNetStatus;
	}

	public String getHelpNetId() {
		return helpNetId;
	}

	public void setHelpNetId(String helpNetId) {
		this.helpNetId = helpNetId;
	}

	public String getOpsCenterTelNo() {
		return opsCenterTelNo;
	}

	public void setOpsCenterTelNo(String opsCenterTelNo) {
		this.opsCenterTelNo = opsCenterTelNo;
	}

	public String getOpsNaviFlag() {
		return opsNaviFlag;
	}

	public void setOpsNaviFlag(String opsNaviFlag) {
		this.opsNaviFlag = opsNaviFlag;
	}

	/**
	 * The accessor spells the field with a capital G, so code that derives property names from
	 * accessors sees GSecurityFlag rather than gSecurityFlag.
	 */
	public String getGSecurityFlag() {
		return gSecurityFlag;
	}

	public void setGSecurityFlag(String gSecurityFlag) {
		this.gSecurityFlag = gSecurityFlag;
	}

	public String getEspoUse() {
		return espoUse;
	}

	public void setEspoUse(String espoUse) {
		this.espoUse = espoUse;
	}

	public String getPreFlag() {
		return preFlag;
	}

	public void setPreFlag(String preFlag) {
		this.preFlag = preFlag;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getGbmlVersion() {
		return gbmlVersion;
	}

	public void setGbmlVersion(String gbmlVersion) {
		this.gbmlVersion = gbmlVersion;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getCardKind() {
		return cardKind;
	}

	public void setCardKind(String cardKind) {
		this.cardKind = cardKind;
	}

	public String getLastNameKnj() {
		return lastNameKnj;
	}

	public void setLastNameKnj(String lastNameKnj) {
		this.lastNameKnj = lastNameKnj;
	}

	public String getFirstNameKnj() {
		return firstNameKnj;
	}

	public void setFirstNameKnj(String firstNameKnj) {
		this.firstNameKnj = firstNameKnj;
	}

	public String getLastNameKana() {
		return lastNameKana;
	}

	public void setLastNameKana(String lastNameKana) {
		this.lastNameKana = lastNameKana;
	}

	public String getFirstNameKana() {
		return firstNameKana;
	}

	public void setFirstNameKana(String firstNameKana) {
		this.firstNameKana = firstNameKana;
	}

	public String getBirthDay() {
		return birthDay;
	}

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public String getPostNo() {
		return postNo;
	}

	public void setPostNo(String postNo) {
		this.postNo = postNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSexCls() {
		return sexCls;
	}

	public void setSexCls(String sexCls) {
		this.sexCls = sexCls;
	}

	public String getSexName() {
		return sexName;
	}

	public void setSexName(String sexName) {
		this.sexName = sexName;
	}

	public String getCelphonNo() {
		return celphonNo;
	}

	public void setCelphonNo(String celphonNo) {
		this.celphonNo = celphonNo;
	}

	public String getFaxNo() {
		return faxNo;
	}

	public void setFaxNo(String faxNo) {
		this.faxNo = faxNo;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getRtaCarNum() {
		return rtaCarNum;
	}

	public void setRtaCarNum(String rtaCarNum) {
		this.rtaCarNum = rtaCarNum;
	}

	public String getDateUpdDate() {
		return dateUpdDate;
	}

	public void setDateUpdDate(String dateUpdDate) {
		this.dateUpdDate = dateUpdDate;
	}

	public String getCarName() {
		return carName;
	}

	public void setCarName(String carName) {
		this.carName = carName;
	}

	public String getRegNo() {
		return regNo;
	}

	public void setRegNo(String regNo) {
		this.regNo = regNo;
	}

	public String getSalType() {
		return salType;
	}

	public void setSalType(String salType) {
		this.salType = salType;
	}

	public String getMotExpDate() {
		return motExpDate;
	}

	public void setMotExpDate(String motExpDate) {
		this.motExpDate = motExpDate;
	}

	public String getGlinkTelNo() {
		return glinkTelNo;
	}

	public void setGlinkTelNo(String glinkTelNo) {
		this.glinkTelNo = glinkTelNo;
	}

	public String getGlinkMailAddress() {
		return glinkMailAddress;
	}

	public void setGlinkMailAddress(String glinkMailAddress) {
		this.glinkMailAddress = glinkMailAddress;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public String getGbkStartDate() {
		return gbkStartDate;
	}

	public void setGbkStartDate(String gbkStartDate) {
		this.gbkStartDate = gbkStartDate;
	}

	public String getGbkExpDate() {
		return gbkExpDate;
	}

	public void setGbkExpDate(String gbkExpDate) {
		this.gbkExpDate = gbkExpDate;
	}

	public String getRemortUse() {
		return remortUse;
	}

	public void setRemortUse(String remortUse) {
		this.remortUse = remortUse;
	}

	public String getAuthNaviPlan() {
		return authNaviPlan;
	}

	public void setAuthNaviPlan(String authNaviPlan) {
		this.authNaviPlan = authNaviPlan;
	}

	public String getAuthOpsUse() {
		return authOpsUse;
	}

	public void setAuthOpsUse(String authOpsUse) {
		this.authOpsUse = authOpsUse;
	}

	public String getAuthOpsExpDate() {
		return authOpsExpDate;
	}

	public void setAuthOpsExpDate(String authOpsExpDate) {
		this.authOpsExpDate = authOpsExpDate;
	}

	public String getFrameDivision() {
		return frameDivision;
	}

	public void setFrameDivision(String frameDivision) {
		this.frameDivision = frameDivision;
	}

	public String getFrameNo() {
		return frameNo;
	}

	public void setFrameNo(String frameNo) {
		this.frameNo = frameNo;
	}

	public String getVIN() {
		return VIN;
	}

	public void setVIN(String VIN) {
		this.VIN = VIN;
	}

	public String getSignedStatus() {
		return signedStatus;
	}

	public void setSignedStatus(String signedStatus) {
		this.signedStatus = signedStatus;
	}

	public String getUserIdentity() {
		return userIdentity;
	}

	public void setUserIdentity(String userIdentity) {
		this.userIdentity = userIdentity;
	}

	public String getUserOrenterPrise() {
		return userOrenterPrise;
	}

	public void setUserOrenterPrise(String userOrenterPrise) {
		this.userOrenterPrise = userOrenterPrise;
	}

	public String getUserGuid() {
		return userGuid;
	}

	public void setUserGuid(String userGuid) {
		this.userGuid = userGuid;
	}

	public String getActivated() {
		return activated;
	}

	public void setActivated(String activated) {
		this.activated = activated;
	}

	/**
	 * Field and accessor names keep capitals and underscores as written (getCAR_LOCATION), and so
	 * do those for CAR_SETTING, CAR_INFORMATION, CAR_REMOTECONTROL, PHONE_NUMBER, A001 and
	 * wechat_sign.
	 */
	public String getCAR_LOCATION() {
		return CAR_LOCATION;
	}

	public void setCAR_LOCATION(String CAR_LOCATION) {
		this.CAR_LOCATION = CAR_LOCATION;
	}

	public String getCAR_SETTING() {
		return CAR_SETTING;
	}

	public void setCAR_SETTING(String CAR_SETTING) {
		this.CAR_SETTING = CAR_SETTING;
	}

	public String getCAR_INFORMATION() {
		return CAR_INFORMATION;
	}

	public void setCAR_INFORMATION(String CAR_INFORMATION) {
		this.CAR_INFORMATION = CAR_INFORMATION;
	}

	public String getCAR_REMOTECONTROL() {
		return CAR_REMOTECONTROL;
	}

	public void setCAR_REMOTECONTROL(String CAR_REMOTECONTROL) {
		this.CAR_REMOTECONTROL = CAR_REMOTECONTROL;
	}

	public String getPrivacySignedStatus() {
		return privacySignedStatus;
	}

	public void setPrivacySignedStatus(String privacySignedStatus) {
		this.privacySignedStatus = privacySignedStatus;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getServiceFlg() {
		return serviceFlg;
	}

	public void setServiceFlg(String serviceFlg) {
		this.serviceFlg = serviceFlg;
	}

	public String getServiceCenterName() {
		return serviceCenterName;
	}

	public void setServiceCenterName(String serviceCenterName) {
		this.serviceCenterName = serviceCenterName;
	}

	public String getServicesName() {
		return servicesName;
	}

	public void setServicesName(String servicesName) {
		this.servicesName = servicesName;
	}

	public String getServiceAccountName() {
		return serviceAccountName;
	}

	public void setServiceAccountName(String serviceAccountName) {
		this.serviceAccountName = serviceAccountName;
	}

	public String getServiceUserName() {
		return serviceUserName;
	}

	public void setServiceUserName(String serviceUserName) {
		this.serviceUserName = serviceUserName;
	}

	public String getGcollectionName() {
		return gcollectionName;
	}

	public void setGcollectionName(String gcollectionName) {
		this.gcollectionName = gcollectionName;
	}

	public String getPHONE_NUMBER() {
		return PHONE_NUMBER;
	}

	public void setPHONE_NUMBER(String PHONE_NUMBER) {
		this.PHONE_NUMBER = PHONE_NUMBER;
	}

	public String getDcmType() {
		return dcmType;
	}

	public void setDcmType(String dcmType) {
		this.dcmType = dcmType;
	}

	public String getDcmModelYear() {
		return dcmModelYear;
	}

	public void setDcmModelYear(String dcmModelYear) {
		this.dcmModelYear = dcmModelYear;
	}

	public String getServiceNameDvs() {
		return serviceNameDvs;
	}

	public void setServiceNameDvs(String serviceNameDvs) {
		this.serviceNameDvs = serviceNameDvs;
	}

	public String getRules() {
		return rules;
	}

	public void setRules(String rules) {
		this.rules = rules;
	}

	/**
	 * userName is independent of lastNameKnj, firstNameKnj and their Kana forms; nothing here
	 * derives one from another.
	 */
	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getTokenUserId() {
		return tokenUserId;
	}

	public void setTokenUserId(String tokenUserId) {
		this.tokenUserId = tokenUserId;
	}

	public String getA001() {
		return A001;
	}

	public void setA001(String A001) {
		this.A001 = A001;
	}

	public String getRealNameStatus() {
		return realNameStatus;
	}

	public void setRealNameStatus(String realNameStatus) {
		this.realNameStatus = realNameStatus;
	}

	public String getServiceStopped() {
		return serviceStopped;
	}

	public void setServiceStopped(String serviceStopped) {
		this.serviceStopped = serviceStopped;
	}

	public String getWechat_sign() {
		return wechat_sign;
	}

	public void setWechat_sign(String wechat_sign) {
		this.wechat_sign = wechat_sign;
	}

	public String getConnect() {
		return connect;
	}

	public void setConnect(String connect) {
		this.connect = connect;
	}

	/**
	 * 登録済電話番号が未登録 (認証応答に番号がない)。
	 */
	public boolean isTelNoUnregistered() {
		// True for null, "" or whitespace only, since trim turns "  " into "". Example: glinkTelNo
		// "123" gives false.
		return glinkTelNo == null || glinkTelNo.trim().isEmpty();
	}

	/**
	 * 登録済電話番号が無効 (番号として使えない値: 数字以外を含む)。
	 */
	public boolean isTelNoDisabled() {
		// The unregistered check runs first, so trim is never called on null. The pattern accepts
		// one or more digits, + or -. Example: " +12-34 " trims to "+12-34" and gives false,
		// "12a4" gives true, and a blank value gives false because it counts as unregistered, so
		// at most one of the two checks is true.
		return !isTelNoUnregistered() && !glinkTelNo.trim().matches("[0-9+\\-]+");
	}
}
