/*
 * Holds the ids of keys to delete inside a nested Data object, so callers reach them through
 * getData().getKeyInfoIds(), and either step can return null.
 */
package com.quariria.key.components.implementation.http.response;

import java.util.List;


/**
 * Answer of dkb/v1/getNeedToDelKeyState: the keys to delete.
 */
public class GetNeedDelResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<String> keyInfoIds;

        public List<String> getKeyInfoIds() {
            return keyInfoIds;
        }
    }
}
