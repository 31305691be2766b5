/*
 * Gets the downloaded secure keys together with a result code for the download.
 */
package com.quariria.key.callback;

import com.quariria.key.business.bean.QuaririaSecureKey;
import java.util.List;

public interface QuaririaDownloadSecureKeyListener {
    void onDownloadSecureKey(List<QuaririaSecureKey> secureKeys, int code);
}
