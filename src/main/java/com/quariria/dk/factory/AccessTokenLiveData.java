/*
 * Holds the current DKUserBean as one process-wide instance; each value set or posted reaches
 * observers once, through BaseLiveData's pending flag.
 */
package com.quariria.dk.factory;

import com.quariria.dk.http.response.DKUserBean;

public class AccessTokenLiveData extends BaseLiveData<DKUserBean> {


    private AccessTokenLiveData() {
    }

    /**
     * The holder class is initialised on the first getInstance call, so the instance is created
     * lazily and only once.
     */
    private static class Holder {
        public static final AccessTokenLiveData INSTANCE = new AccessTokenLiveData();
    }

    public static AccessTokenLiveData getInstance() {
        return AccessTokenLiveData.Holder.INSTANCE;
    }

}
