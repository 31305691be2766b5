/*
 * Holds the encrypted resData string of a response and turns it into clear JSON text on demand
 * through the shared CryptoUtil instance.
 */
package com.quariria.key.components.implementation.http.response;

import android.text.TextUtils;

import com.quariria.key.helper.CryptoUtil;

public class ResponseData {
    private String resData;

    public String getResData() {
        return resData;
    }

    public void setResData(String resData) {
        this.resData = resData;
    }

    /**
     * Package-private. For a null or empty resData it returns "" without calling the decryptor;
     * otherwise the decrypted text is returned as is.
     */
    String getClearJson() {
        if (TextUtils.isEmpty(getResData())) {
            return "";
        }
        return CryptoUtil.getInstance().decrypt(getResData());
    }
}
