/*
 * Single-method callback giving version info together with an int result code.
 */
package com.quariria.key.listener;

import com.quariria.key.config.QuaririaVersionInfo;

public interface QuaririaVersionInfoListener {
    void onGetVersionInfo(QuaririaVersionInfo versionInfo, int code);
}
