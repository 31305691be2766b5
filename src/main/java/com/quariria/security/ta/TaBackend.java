/*
 * Declares the operations TaManager forwards to a TA backend: status and install queries, key
 * import and deletion, signing, encryption, decryption and verification, and callback
 * registration. TaManager throws TaNotReadyException itself when no backend exists yet, and calls
 * setCallback during install.
 */
package com.quariria.security.ta;

import com.quariria.security.TaInfo;
import com.quariria.security.ta.callback.TaCallback;
import com.quariria.security.ta.error.TaNotReadyException;

/**
 * Definition of all necessary functions of TA,
 * implemented by {@link com.quariria.security.keystore.TaInstaller}
 */
public interface TaBackend {

    TaInfo getStatus();

    boolean isInstalled();

    boolean deleteKey(String service, byte[] alias) throws TaNotReadyException;

    boolean importKey(String service, byte[] alias) throws TaNotReadyException;

    byte[] sign(String service, byte[] alias, byte[] data) throws TaNotReadyException;

    byte[] encrypt(String service, byte[] data) throws TaNotReadyException;

    byte[] decrypt(String service, byte[] alias, byte[] data) throws TaNotReadyException;

    boolean verify(String service, byte[] alias) throws TaNotReadyException;

    void setCallback(TaCallback callback);

}
