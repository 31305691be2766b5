// Stand-in for the key-box (SKB) BLE device SDK, written from the callers in jp.co.melneren.skcsdk.
package jp.co.melneren.skbsdk;

public enum SKBStartResult { SUCCESS, FAILURE, LACK_OF_AUTH, SKBINFO_NOT_FOUND, SMALL_SOUND }
