// Stand-in for the Aliyun push SDK's PopupNotifyClick, written from this project's callers
// (BaseFormActivity, for the splash screen). A notification shown by a vendor's system push opens
// the host activity with the push in its intent (extras "title", "summary" and "extraMap", the
// extra fields as a JSON object); this reads it and calls the listener. An intent without a push
// goes to the activity's onNotPushData, one whose fields can't be read to its onParseFailed, when
// the activity is an OnPushParseFailedListener.
package com.alibaba.sdk.android.push.popup;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PopupNotifyClick {
    private final PopupNotifyClickListener listener;
    private OnPushParseFailedListener failed;

    public PopupNotifyClick(PopupNotifyClickListener listener) {
        this.listener = listener;
    }

    public void onCreate(Activity activity, Intent intent) {
        failed = activity instanceof OnPushParseFailedListener ? (OnPushParseFailedListener) activity : null;
        read(intent);
    }

    public void onNewIntent(Intent intent) {
        read(intent);
    }

    private void read(Intent intent) {
        if (intent == null || !intent.hasExtra("extraMap")) {
            if (failed != null) {
                failed.onNotPushData(intent);
            }
            return;
        }
        Map<String, String> extras = new HashMap<>();
        try {
            String json = intent.getStringExtra("extraMap");
            JSONObject object = new JSONObject(json == null ? "{}" : json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                extras.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            if (failed != null) {
                failed.onParseFailed(intent);
            }
            return;
        }
        listener.onSysNoticeOpened(intent.getStringExtra("title"), intent.getStringExtra("summary"), extras);
    }
}
