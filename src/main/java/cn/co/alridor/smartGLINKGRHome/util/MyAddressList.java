/*
 * Holds one entry's RECEIVE_TEL, ADDRESS_ID, RECEIVE_PERSON, AREA, DETAILSADDRESS and ISDEFAULT
 * strings plus a boxed ischeck flag, all through plain getters and setters.
 */
package cn.co.alridor.smartGLINKGRHome.util;

public class MyAddressList {
	private String RECEIVE_TEL;

	/**
	 * Null after the no-argument constructor; only the boolean constructor or setIscheck gives it
	 * a value.
	 */
	private Boolean  ischeck;

	public String getRECEIVE_TEL() {
		return RECEIVE_TEL;
	}
	public void setRECEIVE_TEL(String rECEIVE_TEL) {
		RECEIVE_TEL = rECEIVE_TEL;
	}
	private String  ADDRESS_ID;
	private String  RECEIVE_PERSON;
	private String  AREA;
	private String  DETAILSADDRESS;
	/**
	 * Kept as a string, not a boolean.
	 */
	private String  ISDEFAULT;

	public  MyAddressList(){

	}

	/**
	 * Sets ischeck from the argument, while every string field stays null.
	 */
	public  MyAddressList(boolean is){
		this.ischeck= is;
	}


	public Boolean getIscheck() {
		return ischeck;
	}

	public void setIscheck(Boolean ischeck) {
		this.ischeck = ischeck;
	}

	public String getADDRESS_ID() {
		return ADDRESS_ID;
	}
	public void setADDRESS_ID(String aDDRESS_ID) {
		ADDRESS_ID = aDDRESS_ID;
	}
	public String getRECEIVE_PERSON() {
		return RECEIVE_PERSON;
	}
	public void setRECEIVE_PERSON(String rECEIVE_PERSON) {
		RECEIVE_PERSON = rECEIVE_PERSON;
	}
	public String getAREA() {
		return AREA;
	}
	public void setAREA(String aREA) {
		AREA = aREA;
	}
	public String getDETAILSADDRESS() {
		return DETAILSADDRESS;
	}
	public void setDETAILSADDRESS(String dETAILSADDRESS) {
		DETAILSADDRESS = dETAILSADDRESS;
	}
	public String getISDEFAULT() {
		return ISDEFAULT;
	}
	public void setISDEFAULT(String iSDEFAULT) {
		ISDEFAULT = iSDEFAULT;
	}
}
