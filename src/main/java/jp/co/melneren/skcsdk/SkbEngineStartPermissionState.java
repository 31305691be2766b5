/*
 * Two-valued engine start permission state: either HELD or NONE.
 */
package jp.co.melneren.skcsdk;

public enum SkbEngineStartPermissionState {
    HELD,
    NONE
}
