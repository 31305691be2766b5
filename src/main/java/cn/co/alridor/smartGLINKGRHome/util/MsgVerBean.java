/*
 * Plain holder for a code string and a message-version string, read and written through getters
 * and setters.
 */
package cn.co.alridor.smartGLINKGRHome.util;

public class MsgVerBean {

	private String code;
	private String msgVer;
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getMsgVer() {
		return msgVer;
	}
	public void setMsgVer(String msgVer) {
		this.msgVer = msgVer;
	}
	
}
