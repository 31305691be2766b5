// Part of the Aliyun push stand-in (no SDK class): the intent that carries one push event (a
// message, or a notification the user opened) to the app's push intent service or message
// receiver, and its reading back into the callback of either.
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

final class PushEvents {
    static final String ACTION_MESSAGE = "com.alibaba.push2.action.MESSAGE_RECEIVED";
    static final String ACTION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";

    interface Handler {
        void onMessage(Context context, CPushMessage message);

        void onNotificationOpened(Context context, String title, String summary, String extraMap);
    }

    private PushEvents() {
    }

    static Intent message(CPushMessage message) {
        return new Intent(ACTION_MESSAGE).putExtra("messageId", message.getMessageId())
                .putExtra("title", message.getTitle()).putExtra("content", message.getContent());
    }

    static Intent opened(String title, String summary, String extraMap) {
        return new Intent(ACTION_OPENED).putExtra("title", title).putExtra("summary", summary)
                .putExtra("extraMap", extraMap);
    }

    static void dispatch(Context context, Intent intent, Handler handler) {
        String action = intent == null ? null : intent.getAction();
        if (ACTION_MESSAGE.equals(action)) {
            handler.onMessage(context, new CPushMessage(intent.getStringExtra("messageId"),
                    intent.getStringExtra("title"), intent.getStringExtra("content")));
        } else if (ACTION_OPENED.equals(action)) {
            handler.onNotificationOpened(context, intent.getStringExtra("title"),
                    intent.getStringExtra("summary"), intent.getStringExtra("extraMap"));
        }
    }
}
