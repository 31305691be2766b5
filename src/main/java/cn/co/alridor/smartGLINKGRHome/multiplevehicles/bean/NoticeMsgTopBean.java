package cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean;

import java.util.List;

/**
 * Messages of one notice type: the result code and the messages, from the push service's JSON or parsed from the BDA XML.
 */
public class NoticeMsgTopBean {
    private String code;
    private List<NoticeMsgBean> msgBeans;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<NoticeMsgBean> getMsgBeans() {
        return msgBeans;
    }

    public void setMsgBeans(List<NoticeMsgBean> msgBeans) {
        this.msgBeans = msgBeans;
    }

}
