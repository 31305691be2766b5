package com.tormerix.base.application;

import android.content.Context;

/** A service object that a WebView page calls (a JavaScript bridge), with the app's context. */
public abstract class BaseApplicationService {
    protected Context androidContext;
}
