/*
 * Delivers the ECU id together with a result code.
 */
package cn.com.galvebex.skc.listener;

public interface DSPEcuIdListener {
    void onGetEcuId(String ecuId, int code);
}
