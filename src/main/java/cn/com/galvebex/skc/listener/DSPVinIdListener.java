/*
 * Delivers the vehicle's VIN together with a result code.
 */
package cn.com.galvebex.skc.listener;

public interface DSPVinIdListener {
    void onGetVinId(String vin, int code);
}
