/*
 * Single-method callback that hands an SkbStartResult to its caller.
 */
package jp.co.melneren.skcsdk;

public interface SkbConnectResult {
    void onResponse(SkbStartResult skbStartResult);
}
