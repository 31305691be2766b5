// Stand-in for the Baidu map SDK's BaiduMapSDKException, written from this project's callers
// (AppMain.initOthersSdk catches it around SDKInitializer.initialize).
package com.baidu.mapapi.common;

public class BaiduMapSDKException extends RuntimeException {
    public BaiduMapSDKException(String message) {
        super(message);
    }
}
