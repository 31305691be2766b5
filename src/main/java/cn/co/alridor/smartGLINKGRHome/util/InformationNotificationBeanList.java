/*
 * Wraps a CODE string and a list of InformationNotificationBean entries. Both are null until set,
 * and getInformation returns the list object that was set.
 */
package cn.co.alridor.smartGLINKGRHome.util;

import java.util.List;

/**
 * 消息列表
 */
public class InformationNotificationBeanList {

    private String CODE;

    public String getCODE() {
        return CODE;
    }

    public void setCODE(String CODE) {
        this.CODE = CODE;
    }

    private List<InformationNotificationBean> information;

    public List<InformationNotificationBean> getInformation() {
        return information;
    }

    public void setInformation(List<InformationNotificationBean> information) {
        this.information = information;
    }
}
