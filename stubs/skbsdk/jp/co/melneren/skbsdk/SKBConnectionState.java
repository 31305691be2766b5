// Stand-in for the key-box (SKB) BLE device SDK, written from the callers in jp.co.melneren.skcsdk.
package jp.co.melneren.skbsdk;

public enum SKBConnectionState { INITIAL, STAND_BY, SCANNING, CONNECTED, AUTH_COMPLETED }
