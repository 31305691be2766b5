// Stand-in for the Aliyun push SDK's PopupNotifyClickListener, written from this project's callers
// (BaseFormActivity).
package com.alibaba.sdk.android.push.popup;

import java.util.Map;

public interface PopupNotifyClickListener {
    void onSysNoticeOpened(String title, String summary, Map<String, String> extras);
}
