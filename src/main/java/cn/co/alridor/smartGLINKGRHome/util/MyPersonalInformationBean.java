/*
 * Plain holder of string fields such as USER_NAME, USER_PHONE, HEAD_PIC and TAX_NO, plus
 * camel-case values such as nickname and fansNum. Every getter returns the stored field, and every
 * setter overwrites it without checks. Fields and accessors are interleaved rather than grouped,
 * which Java allows in any order.
 */
package cn.co.alridor.smartGLINKGRHome.util;

public class MyPersonalInformationBean {

	/**
	 * Every field is a String and starts as null; even counts and dates stay text, so callers
	 * parse them themselves.
	 */
	private String	CODE				;
	private String	USER_PHONE			;

	/**
	 * Accessor for CERTIFACATE_DATE, whose field is declared further down; member order does not
	 * matter to Java.
	 */
	public String getCERTIFACATE_DATE() {
		return CERTIFACATE_DATE;
	}
	public void setCERTIFACATE_DATE(String cERTIFACATE_DATE) {
		CERTIFACATE_DATE = cERTIFACATE_DATE;
	}
	private String	USER_NAME			;
	private String	SEX					;
	private String	BRITHDAY			;
	private String	EFFECTIVE_DATE		;
	private String	HEAD_PIC			;
	private String	ENTERPRISE_NAME		;
	private String	TAX_NO				;
	private String CERTIFACATE_DATE;

	public String getCODE() {
		return CODE;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public String getUSER_PHONE() {
		return USER_PHONE;
	}
	public void setUSER_PHONE(String uSER_PHONE) {
		USER_PHONE = uSER_PHONE;
	}
	public String getUSER_NAME() {
		return USER_NAME;
	}
	public void setUSER_NAME(String uSER_NAME) {
		USER_NAME = uSER_NAME;
	}
	public String getSEX() {
		return SEX;
	}
	public void setSEX(String sEX) {
		SEX = sEX;
	}
	public String getBRITHDAY() {
		return BRITHDAY;
	}
	public void setBRITHDAY(String bRITHDAY) {
		BRITHDAY = bRITHDAY;
	}
	public String getEFFECTIVE_DATE() {
		return EFFECTIVE_DATE;
	}
	public void setEFFECTIVE_DATE(String eFFECTIVE_DATE) {
		EFFECTIVE_DATE = eFFECTIVE_DATE;
	}
	public String getHEAD_PIC() {
		return HEAD_PIC;
	}
	public void setHEAD_PIC(String hEAD_PIC) {
		HEAD_PIC = hEAD_PIC;
	}
	public String getENTERPRISE_NAME() {
		return ENTERPRISE_NAME;
	}
	public void setENTERPRISE_NAME(String eNTERPRISE_NAME) {
		ENTERPRISE_NAME = eNTERPRISE_NAME;
	}
	public String getTAX_NO() {
		return TAX_NO;
	}
	public void setTAX_NO(String tAX_NO) {
		TAX_NO = tAX_NO;
	}
	public String getCOMMUNITY_AVATAR() {
		return COMMUNITY_AVATAR;
	}
	public void setCOMMUNITY_AVATAR(String cOMMUNITY_AVATAR) {
		COMMUNITY_AVATAR = cOMMUNITY_AVATAR;
	}
	public String getWECHATNICKNAME() {
		return WECHATNICKNAME;
	}
	public void setWECHATNICKNAME(String wECHATNICKNAME) {
		WECHATNICKNAME = wECHATNICKNAME;
	}
	/**
	 * Backing fields for the two accessor pairs just above.
	 */
	private String COMMUNITY_AVATAR;
	private String WECHATNICKNAME;

	/**
	 * Camel-case group, unlike the upper-case fields above; level here is just a text value.
	 */
	private String  nickname;
	private String	 level			;
	private String fansNum;
	private String followNum;
	private String historyNum;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * A counter such as "12" is stored as the exact text given, with no numeric parsing.
	 */
	public String getFansNum() {
		return fansNum;
	}

	public void setFansNum(String fansNum) {
		this.fansNum = fansNum;
	}

	public String getFollowNum() {
		return followNum;
	}

	public void setFollowNum(String followNum) {
		this.followNum = followNum;
	}

	public String getHistoryNum() {
		return historyNum;
	}

	public void setHistoryNum(String historyNum) {
		this.historyNum = historyNum;
	}
}
