/*
 * Plain holder for TEXT, AUTHORIZED_GUID, several flag strings, CODE and a list of MyAddressList
 * entries; it does no checking, and every field starts as null.
 */
package cn.co.alridor.smartGLINKGRHome.util;

import java.util.List;

public class MyAddress {
	private String TEXT;
	private String  AUTHORIZED_GUID;
	/**
	 * getMyAddressList returns this same list object, so changes made through it show up in the
	 * bean.
	 */
	private List<MyAddressList> MyAddressList;
	/**
	 * Flags are kept as strings rather than booleans, so callers compare their text.
	 */
	private String basicFlg;
	private String profitFlg;
	private String gFlgCode;
	private String gbookFlg;
	public String getTEXT() {
		return TEXT;
	}
	public void setTEXT(String tEXT) {
		TEXT = tEXT;
	}
	public String getAUTHORIZED_GUID() {
		return AUTHORIZED_GUID;
	}
	public void setAUTHORIZED_GUID(String aUTHORIZED_GUID) {
		AUTHORIZED_GUID = aUTHORIZED_GUID;
	}
	public List<MyAddressList> getMyAddressList() {
		return MyAddressList;
	}
	public void setMyAddressList(List<MyAddressList> myAddressList) {
		MyAddressList = myAddressList;
	}
	/**
	 * Declared between accessors, but otherwise an ordinary field.
	 */
	private String CODE;

	public String getCODE() {
		return CODE;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public String getGbookFlg() {
		return gbookFlg;
	}
	public void setGbookFlg(String gbookFlg) {
		this.gbookFlg = gbookFlg;
	}
	public String getBasicFlg() {
		return basicFlg;
	}
	public void setBasicFlg(String basicFlg) {
		this.basicFlg = basicFlg;
	}
	public String getProfitFlg() {
		return profitFlg;
	}
	public void setProfitFlg(String profitFlg) {
		this.profitFlg = profitFlg;
	}
	public String getgFlgCode() {
		return gFlgCode;
	}
	public void setgFlgCode(String gFlgCode) {
		this.gFlgCode = gFlgCode;
	}
	

}
