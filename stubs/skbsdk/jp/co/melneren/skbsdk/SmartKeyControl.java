// Stand-in for the key-box (SKB) BLE device SDK, written from the callers in jp.co.melneren.skcsdk.
package jp.co.melneren.skbsdk;

public enum SmartKeyControl { ENABLED, DISABLED }
