/*
 * Gets the secure keys that were looked up, together with a result code.
 */
package com.quariria.key.callback;

import com.quariria.key.business.bean.QuaririaSecureKey;
import java.util.List;

public interface QuaririaGetSecureKeysListener {
    void onGetSecureKeys(List<QuaririaSecureKey> secureKeys, int code);
}
