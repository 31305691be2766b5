/*
 * Reports the result code of initialising the SDK.
 */
package cn.com.galvebex.skc.listener;

public interface DSPSDKInitListener {
    void onInit(int code);
}
