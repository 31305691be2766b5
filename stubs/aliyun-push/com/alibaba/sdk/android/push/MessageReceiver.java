// Stand-in for the Aliyun push SDK's MessageReceiver, written from this project's callers
// (PushMessgeReceiver extends it and is declared in the manifest for the push actions). When the
// app names no push intent service, the push stand-in broadcasts each event to the app's package,
// and this hands it to the matching callback.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushEvents.dispatch(context, intent, new PushEvents.Handler() {
            public void onMessage(Context c, CPushMessage m) {
                MessageReceiver.this.onMessage(c, m);
            }

            public void onNotificationOpened(Context c, String t, String s, String e) {
                MessageReceiver.this.onNotificationOpened(c, t, s, e);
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
