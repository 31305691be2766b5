package com.quariria.key.helper.security;

public interface SecurityCheckCallbacks {
    void onCheckPassed();
    void onCheckFailed(int code, String errorMsg);
}
