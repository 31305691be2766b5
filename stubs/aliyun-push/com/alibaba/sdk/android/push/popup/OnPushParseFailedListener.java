// Stand-in for the Aliyun push SDK's OnPushParseFailedListener, written from this project's callers
// (BaseFormActivity implements it).
package com.alibaba.sdk.android.push.popup;

import android.content.Intent;

public interface OnPushParseFailedListener {
    void onNotPushData(Intent intent);

    void onParseFailed(Intent intent);
}
