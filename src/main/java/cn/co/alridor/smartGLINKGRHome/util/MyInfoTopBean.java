/*
 * Plain holder for a CODE string and an ISEVCAR string, both null until their setters are called.
 */
package cn.co.alridor.smartGLINKGRHome.util;

public class MyInfoTopBean {
	
	private String CODE;
	private String ISEVCAR;
	
	public String getCODE() {
		return CODE;
	}
	public void setCODE(String cODE) {
		CODE = cODE;
	}
	public String getISEVCAR() {
		return ISEVCAR;
	}
	public void setISEVCAR(String iSEVCAR) {
		ISEVCAR = iSEVCAR;
	}
	
	

}
