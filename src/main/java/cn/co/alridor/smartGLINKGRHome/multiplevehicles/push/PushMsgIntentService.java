/*
 * Handles push events from the Aliyun push SDK. A data message is decrypted and shown as a queued
 * toast, but only while VehicleHomeActivity is the current activity. Opening a notification, or
 * clicking one that has no action, relaunches the app through LoginSplashActivity. The extras tell
 * that screen which page to show, chosen from the notification's category. Other callbacks only
 * log or do nothing.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.co.alridor.smartGLINKGRHome.AppMain;
import cn.co.alridor.smartGLINKGRHome.activity.LoginSplashActivity;
import cn.co.alridor.smartGLINKGRHome.activity.VehicleHomeActivity;
import cn.co.alridor.smartGLINKGRHome.util.SecurityUtil;
import cn.co.alridor.smartGLINKGRHome.vehicle.utils.ToastPopQueue;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;

import java.util.Map;

public class PushMsgIntentService  extends AliyunMessageIntentService {
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        // Messages that arrive while any other activity is current, or with empty content, are
        // dropped and are not saved for later.
        Activity activity = AppMain.getActivity();
        if (activity instanceof VehicleHomeActivity
                && cPushMessage != null && !TextUtils.isEmpty(cPushMessage.getContent())) {
            String content;
            try {
                // The payload is AES-encrypted, and a message that cannot be decrypted is
                // dropped.
                content = SecurityUtil.decryptAES(cPushMessage.getContent());
            } catch (Exception e) {
                LogUtils.eTag("pushDebug", e);
                return;
            }
            if (!TextUtils.isEmpty(content)) {
                ToastData data = new Gson().fromJson(content, ToastData.class);
                // Only type "03" with non-empty data is queued; other types decrypt successfully
                // but produce no effect.
                if ("03".equals(data.getType())
                        && !TextUtils.isEmpty(data.getData())) {
                    ToastPopQueue.getInstance(activity).append(data);
                }
            }
        }
    }
    
    @Override
    protected void onNotification(Context context, String s, String s1, Map<String, String> map) {
        //消息在通知栏展示时被调用。
    }
    
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // Opening a notification and clicking one with no action go through the same routing.
        jumpIntoApp(context, title, summary, extraMap);
    }
    
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        jumpIntoApp(context, title, summary, extraMap);
    }
    
    @Override
    protected void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {
        //应用处于前台时通知到达回调。
        LogUtils.dTag("pushDebug","收到自行处理的消息");
    }
    
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        //消息被删除后调用。
    }
    
    /**
     * Routing: C02, C03, C04 or C06 give mode InformationNoticationActivity, C05 gives
     * RemoteOperationResultLogActivity, and both pass the category. Anything else, including a
     * null extraMap that Gson parses to null, gives MvNoticeTopActivity without a category.
     */
    private void jumpIntoApp(Context context, String title, String summary, String extraMap) {

        //处理推送消息中的私有协议字段附加信息
        NotificationExtData notificationExtData = new Gson().fromJson(extraMap,NotificationExtData.class);
        // Set before any branch, so every route that opens the app from a notification carries it.
        AppMain.getInstance().skipJumpAfterLogin = true;
        if (notificationExtData!=null
                && (notificationExtData.getCategory() != null)
                && (("C02".equals(notificationExtData.getCategory()))
                    || ("C03".equals(notificationExtData.getCategory()))
                    || ("C04".equals(notificationExtData.getCategory()))
                    || ("C06".equals(notificationExtData.getCategory())))) {

            Intent intent = new Intent(context, LoginSplashActivity.class);
            intent.putExtra("mode", "InformationNoticationActivity");
            intent.putExtra("FromPushMessage", true);
            intent.putExtra("category", notificationExtData.getCategory());
            // NEW_TASK is required because the context here is a service, not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (notificationExtData != null && notificationExtData.getCategory() != null
                && "C05".equals(notificationExtData.getCategory())) {

            Intent intent = new Intent(context, LoginSplashActivity.class);
            intent.putExtra("mode", "RemoteOperationResultLogActivity");
            intent.putExtra("FromPushMessage", true);
            intent.putExtra("category", notificationExtData.getCategory());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        else {
            Intent intent = new Intent(context, LoginSplashActivity.class);
            intent.putExtra("mode", "MvNoticeTopActivity");
            intent.putExtra("FromPushMessage", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

    }

}
