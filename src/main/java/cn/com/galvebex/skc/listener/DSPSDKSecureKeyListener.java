package cn.com.galvebex.skc.listener;

import cn.com.galvebex.skc.util.DSPSDKLogLevel;

public abstract class DSPSDKSecureKeyListener {
    public abstract void onReceiveLog(String s, DSPSDKLogLevel dspsdkLogLevel);
    public abstract void shouldUpdateSecureKey(String ecuId);
}
