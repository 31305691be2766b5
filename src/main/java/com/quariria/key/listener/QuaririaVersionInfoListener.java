package com.quariria.key.listener;

import com.quariria.key.config.QuaririaVersionInfo;

public abstract class QuaririaVersionInfoListener {
    public abstract void onGetVersionInfo(QuaririaVersionInfo versionInfo, int code);
}
