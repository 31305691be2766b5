// Stand-in for the Aliyun push SDK's AliyunMessageIntentService, written from this project's
// callers (PushMsgIntentService extends it; AppMain names it with setPushIntentService). The
// push stand-in starts it with one event per intent, which it hands to the matching callback.
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class AliyunMessageIntentService extends IntentService {

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PushEvents.dispatch(this, intent, new PushEvents.Handler() {
            public void onMessage(Context c, CPushMessage m) {
                AliyunMessageIntentService.this.onMessage(c, m);
            }

            public void onNotificationOpened(Context c, String t, String s, String e) {
                AliyunMessageIntentService.this.onNotificationOpened(c, t, s, e);
            }
        });
    }

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extras);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary,
            String extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extras, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationRemoved(Context context, String messageId);
}
