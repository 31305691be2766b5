/*
 * Supplies the current user's guid, the header maps for each backend, and a set of string codes
 * and periods held in public static fields. Each header method builds a fresh HashMap per call, so
 * a caller can add entries without affecting other callers. Credentials are read from
 * GbmoInterface service values at call time. Two of the methods fall back to Constants.AUTH_PUSH
 * for Authorization.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.service;

import android.content.Context;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.lib.GbmoInterface;
import cn.co.alridor.smartGLINKGRHome.multiplevehicles.util.MvUtils;
import cn.co.alridor.smartGLINKGRHome.net.GBookUser;
import cn.co.alridor.smartGLINKGRHome.util.Constants;

import java.util.HashMap;

public class RequestJson {
    /**
     * These fields are public static and not final, so any class can read or reassign them.
     */
    public static String deleteMsgResult = "3M06000";
    public static String deleteMsgMsgError_997 = "4M06997";
    public static String deleteMsgMsgError_999 = "5M06999";

    public static String getDetailMsgResult = "3M05000";
    public static String getDetailMsgMsgError_997 = "4M05997";
    public static String getDetailMsgMsgError_999 = "5M05999";

    public static String getMsgListResult = "3M04000";
    public static String getMsgListError_997 = "4M04997";
    public static String getMsgListError_999 = "5M04999";

    public static String updateUserInfoResult = "3M09000";
    public static String updateUserInfoError_997 = "4M09997";
    public static String updateUserInfoError_999 = "5M09999";

    public static String unreadCountResult = "3M07000";
    public static String unreadCountError_997 = "4M07997";
    public static String unreadCountError_999 = "5M07999";

    public static String updateReadedMsgResult = "3M08000";
    public static String updateReadedMsgError_997 = "4M08997";
    public static String updateReadedMsgError_999 = "5M08999";

    public static String updateRemoteOperateResultResult="3P07000";

    public static String getRemoteOperateResultResult="3P06000";

    public static String getArticleDataResult="200";

    public static int autoCloseAirPeriod=15000;
    public static int remoteOperatePeriod=2000;

    public static String getValetServiceStatusResult="3P02000";
    public static String getValetServiceStatusResult_001="6P01001";

    public static String getOtaUnreadCountResult="3O02000";


    /**
     * Returns "" instead of null when AppMain has no current user, so the result is non-null
     * unless getUserGuid itself returns null.
     */
    public static String getGuid() {
        String guid = "";
        GBookUser currentUser = AppMain.getGBookUser();
        if (currentUser != null) {
            guid = currentUser.getUserGuid();
        } else {
            guid = "";
        }
        return guid;
    }

    /**
     * The context argument is not used. Authorization takes PUSHALI_APPCODE, or
     * Constants.AUTH_PUSH when that value is null or empty. For example, an empty value yields
     * AUTH_PUSH, while a non-empty one is sent as is.
     */
    public static HashMap<String, String> getHeader(Context context) {
        HashMap<String, String> header = new HashMap<>();
        String AppCode = GbmoInterface.getServiceVal("PUSHALI_APPCODE");
        header.put("Authorization", MvUtils.nullSafe(AppCode==null||AppCode.equals("")?Constants.AUTH_PUSH:AppCode));
        header.put("token", MvUtils.nullSafe(GbmoInterface.getServiceVal("TestToken")));
        header.put("Content-Type", "application/json; charset=UTF-8");
        return header;
    }

    /**
     * Uses the same fallback rule keyed on DDS_APPCODE, and sends x-id and x-pass from DDSXID and
     * DDSXPASS instead of a token.
     */
    public static HashMap<String, String> getHeader() {
        String X_ID = GbmoInterface.getServiceVal("DDSXID");
        String X_PASS = GbmoInterface.getServiceVal("DDSXPASS");
        HashMap<String, String> header = new HashMap<>();
        String AppCode = GbmoInterface.getServiceVal("DDS_APPCODE");
        header.put("Authorization", MvUtils.nullSafe(AppCode==null||AppCode.equals("")?Constants.AUTH_PUSH:AppCode));
        header.put("x-id", MvUtils.nullSafe(X_ID));
        header.put("x-pass", MvUtils.nullSafe(X_PASS));
        header.put("Content-Type", "application/json; charset=UTF-8");
        return header;
    }

    /**
     * Carries only the content type, with no credentials.
     */
    public static HashMap<String, String> getBannerHeader() {
        HashMap<String, String> header = new HashMap<>();
        header.put("Content-Type", "application/json; charset=UTF-8");
        return header;
    }

    /**
     * Unlike getHeader(), this has no AUTH_PUSH fallback: a missing or empty DDS_APPCODE goes to
     * MvUtils.nullSafe as is. Content-Type also has no charset.
     */
    public static HashMap<String, String> updateRemoteOperateResultHeader() {
        HashMap<String, String> header = new HashMap<>();
        String AppCode = GbmoInterface.getServiceVal("DDS_APPCODE");
        header.put("Authorization", MvUtils.nullSafe(AppCode));
        header.put("Content-Type", "application/json");
        return header;
    }

    /**
     * Builds the same map as updateRemoteOperateResultHeader.
     */
    public static HashMap<String, String> getRemoteOperateResultHeader() {
        HashMap<String, String> header = new HashMap<>();
        String AppCode = GbmoInterface.getServiceVal("DDS_APPCODE");
        header.put("Authorization", MvUtils.nullSafe(AppCode));
        header.put("Content-Type", "application/json");
        return header;
    }
}
