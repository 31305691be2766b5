/*
 * A push message receiver whose callbacks all have empty bodies, so every message, notification,
 * click and removal it receives is ignored here. PushMsgIntentService holds the push handling that
 * actually acts on these events.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.push;

import android.content.Context;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

/**
 * 消息接收监听类，用于接收消息。
 */
public class PushMessgeReceiver extends MessageReceiver {
    /**
     * Left empty: nothing is decrypted or queued here, unlike the onMessage in
     * PushMsgIntentService.
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {}
    @Override
    protected void onNotificationOpened(Context context, String s, String s1, String s2) {}
    @Override
    protected void onNotificationRemoved(Context context, String s) {}
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {}
    @Override
    protected void onNotificationReceivedInApp(Context context, String s, String s1, Map<String, String> map, int i, String s2, String s3) {}
    @Override
    protected void onNotification(Context context, String s, String s1, Map<String, String> map) {}
}
