package cn.co.alridor.smartGLINKGRHome.multiplevehicles.bean;

import java.util.List;

/**
 * The message centre's notice types: the result code and the types with their unread counts.
 */
public class NoticeTopBean {
    private String code;
    private List<NoticeTypeBean> typeBeans;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<NoticeTypeBean> getTypeBeans() {
        return typeBeans;
    }

    public void setTypeBeans(List<NoticeTypeBean> typeBeans) {
        this.typeBeans = typeBeans;
    }

}
