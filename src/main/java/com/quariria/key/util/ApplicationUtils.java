package com.quariria.key.util;

import android.app.Application;

import com.quariria.dk.util.QuaririaPluginApplicationUtils;

/**
 * The application of the current process (the SDK is loaded by its host and has none of its own).
 */
public class ApplicationUtils {

    public static Application getCurApplication() {
        return QuaririaPluginApplicationUtils.getCurApplication();
    }
}
