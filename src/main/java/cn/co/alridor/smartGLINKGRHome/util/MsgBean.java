package cn.co.alridor.smartGLINKGRHome.util;

/**
 * One MSG entry of MessageList.xml / EconnectMessageList.xml: the code (element text), its text and popup type.
 */
public class MsgBean {
    private String msgCode;
    private String msgContent;
    private String popupType;

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getPopupType() {
        return popupType;
    }

    public void setPopupType(String popupType) {
        this.popupType = popupType;
    }
}
