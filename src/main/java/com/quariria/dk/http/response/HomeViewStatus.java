/*
 * Holds five public boolean flags for what a home view shows: description, enable, empty, connect
 * and command. Each flag has an accessor pair in which, for example, setShowDesc writes
 * isShowDesc.
 */
package com.quariria.dk.http.response;

public class HomeViewStatus {
    public boolean isShowDesc() {
        return isShowDesc;
    }

    public void setShowDesc(boolean showDesc) {
        isShowDesc = showDesc;
    }
    public boolean isShowConnect() {
        return isShowConnect;
    }

    public void setShowConnect(boolean showConnect) {
        isShowConnect = showConnect;
    }

    public boolean isShowEmpty() {
        return isShowEmpty;
    }

    public void setShowEmpty(boolean showEmpty) {
        isShowEmpty = showEmpty;
    }

    public boolean isShowEnable() {
        return isShowEnable;
    }

    public void setShowEnable(boolean showEnable) {
        isShowEnable = showEnable;
    }

    public boolean isShowCmd() {
        return isShowCmd;
    }

    public void setShowCmd(boolean showCmd) {
        isShowCmd = showCmd;
    }

    public boolean isShowDesc;
    public boolean isShowEnable;
    /**
     * Every flag starts false. These two are set to false explicitly, and the other three get
     * Java's default for boolean fields.
     */
    public boolean isShowEmpty = false;
    public boolean isShowConnect = false;
    public boolean isShowCmd;
}
