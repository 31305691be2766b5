// Stand-in for Huawei Scan Kit's OnResultCallback (the kit isn't served), written from this
// project's callers.
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
