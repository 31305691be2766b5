/*
 * Single shared instance that carries Boolean BLE state changes, with each value reaching
 * observers once.
 */
package com.quariria.dk.factory;

/**
 * description: ble状态改变通知
 */
public class BleStatusLiveData extends BaseLiveData<Boolean> {


    private BleStatusLiveData() {
    }

    /**
     * Lazy holder: the instance is built on the first getInstance call.
     */
    private static class Holder {
        public static final BleStatusLiveData INSTANCE = new BleStatusLiveData();
    }

    public static BleStatusLiveData getInstance() {
        return Holder.INSTANCE;
    }

}
