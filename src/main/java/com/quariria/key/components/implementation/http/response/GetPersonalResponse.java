/*
 * Holds the personal setting as one string inside a nested Data object; getData() and
 * getPersonalSetting() can each return null.
 */
package com.quariria.key.components.implementation.http.response;


/**
 * Answer of dkb/v1/getPersonalSetting.
 */
public class GetPersonalResponse extends BaseResponse {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String personalSetting;

        public String getPersonalSetting() {
            return personalSetting;
        }
    }
}
