/*
 * Single shared instance that carries Integer SDK connection status codes, with each value
 * delivered once.
 */
package com.quariria.dk.factory;

/**
 * @description: DKSDK连接状态回调
 */
public class ConnectStatusLiveData extends BaseLiveData<Integer> {


    private ConnectStatusLiveData() {

    }

    /**
     * Lazy holder: the instance is created when getInstance first runs.
     */
    private static class Holder {
        public static final ConnectStatusLiveData INSTANCE = new ConnectStatusLiveData();
    }

    public static ConnectStatusLiveData getInstance() {
        return Holder.INSTANCE;
    }

}
