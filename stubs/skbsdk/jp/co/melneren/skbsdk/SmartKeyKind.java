// Stand-in for the key-box (SKB) BLE device SDK, written from the callers in jp.co.melneren.skcsdk.
package jp.co.melneren.skbsdk;

public enum SmartKeyKind { PANIC, LOCK, UNLOCK, TRUNK, PBW, RIGHT_SLIDE_DOOR, LEFT_SLIDE_DOOR, POWER_BACK_DOOR, AIR_CONDITIONER }
