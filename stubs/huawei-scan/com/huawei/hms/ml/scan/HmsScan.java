// Stand-in for Huawei Scan Kit's HmsScan (the kit isn't served), written from this project's
// callers: one decoded code and the "all formats" flag.
package com.huawei.hms.ml.scan;

public class HmsScan {
    public static final int ALL_SCAN_TYPE = 0;

    private final String originalValue;

    public HmsScan(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
