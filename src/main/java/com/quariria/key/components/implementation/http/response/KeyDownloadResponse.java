/*
 * Unlike the other answers, data is a list of key beans rather than a single bean, and it stays
 * null until filled.
 */
package com.quariria.key.components.implementation.http.response;

import com.quariria.key.components.implementation.http.response.bean.DigitalKeyBean;
import java.util.List;


/**
 * Answer of dkb/v1/keyDownload: the downloaded keys.
 */
public class KeyDownloadResponse extends BaseResponse {

    private List<DigitalKeyBean> data;

    public List<DigitalKeyBean> getData() {
        return data;
    }
}
