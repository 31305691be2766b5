package com.quariria.security.ta;

import android.content.Context;
import android.util.Log;

import com.quariria.security.TaInfo;
import com.quariria.security.keystore.TaInstaller;
import com.quariria.security.ta.callback.TaCallback;
import com.quariria.security.ta.error.TaException;
import com.quariria.security.ta.error.TaNotReadyException;

/**
 * A manager to the TA, such as,
 * <p>
 * <br> 1. whether installed or not
 * <br> 2. install it
 * <br> 3. import or delete keys
 * <br> 4. sign and verify
 * <br> 5. encrypt or decrypt
 */

public class TaManager {

    private TaBackend backend;

    /**
     * Each call returns a new manager with no backend, so install or checkInstalled must run on
     * the same instance before any key operation.
     */
    public static synchronized TaManager getInstance() { return new TaManager(); }

    /**
     * Creates the TA backend if needed and registers the callback on it.
     */
    public final void install(Context context, TaCallback callback) {
        // Without a callback nothing is created, and the error is only logged because there is
        // nobody to report it to.
        if (callback == null) {
            Log.e("SecurityTA", "You must set callback when installTA");
            return;
        }

        if (context == null) {
            // The byte constructor gives code -1, which distinguishes a missing context from
            // TaNotReadyException's code 9800. No backend is created.
            callback.onError(new TaException((byte) 0));
            return;
        }

        // The backend is created once per manager; later installs only register the new callback.
        if (backend == null) {
            backend = new TaInstaller(context);
        }
        backend.setCallback(callback);
    }

    public final boolean checkInstalled(Context context) {
        // This also creates the backend, so after it returns the key operations stop throwing
        // TaNotReadyException on this instance.
        if (backend == null) {
            backend = new TaInstaller(context);
        }
        return backend.isInstalled();
    }

    public final TaInfo getStatus() {
        // Precondition: install or checkInstalled has already run. Unlike the key operations,
        // there is no TaNotReadyException guard here.
        return backend.getStatus();
    }

    /**
     * sign data in the TA
     * @param service Key alias
     * @param tbsCertificate data which would be signed
     * @param signatureAlgorithm signature algorithm
     * @return signed data
     * @throws TaNotReadyException TA is not ready
     */
    public final byte[] sign(String service, byte[] tbsCertificate, byte[] signatureAlgorithm) throws TaNotReadyException {
        if (backend == null) {
            throw new TaNotReadyException();
        }
        // Arguments pass through by position: tbsCertificate goes to the backend's alias parameter
        // and signatureAlgorithm to its data.
        return backend.sign(service, tbsCertificate, signatureAlgorithm);
    }

    /**
     * decrypt data in the TA.
     * @param service Key alias
     * @param data public key
     * @param encData Data to decrypt
     * @return Decrypted data
     * @throws TaNotReadyException TA is not ready
     */
    public final byte[] decrypt(String service, byte[] data, byte[] encData) throws TaNotReadyException {
        if (backend == null) {
            throw new TaNotReadyException();
        }
        return backend.decrypt(service, data, encData);
    }

    /**
     * import a key in to TA.
     * @param service Key alias
     * @param key key parameter
     * @return true if import successfully
     * @throws TaNotReadyException TA is not ready
     */
    public final boolean importKey(String service, byte[] key) throws TaNotReadyException {
        if (backend == null) {
            throw new TaNotReadyException();
        }
        return backend.importKey(service, key);
    }

    /**
     * Encrypt a piece of data
     * @param service Key alias
     * @param data Data to encrypt
     * @return Encrypted data
     * @throws TaNotReadyException TA is not ready
     */
    public final byte[] encrypt(String service, byte[] data) throws TaNotReadyException {
        if (backend == null) {
            throw new TaNotReadyException();
        }
        return backend.encrypt(service, data);
    }

    /**
     * delete a existing key in TA.
     * @param service Key alias
     * @param key key parameter
     * @return true if delete successfully
     * @throws TaNotReadyException TA is not ready
     */
    public final boolean deleteKey(String service, byte[] key) throws TaNotReadyException {
        if (backend == null) {
            throw new TaNotReadyException();
        }
        return backend.deleteKey(service, key);
    }

    /**
     * verify with a existing key in TA.
     * @param service Key alias
     * @param signature data to verify
     * @return true if verify successfully
     * @throws TaNotReadyException TA is not ready
     */
    public final boolean verify(String service, byte[] signature) throws TaNotReadyException {
        if (backend == null) {
            throw new TaNotReadyException();
        }
        return backend.verify(service, signature);
    }

    private TaManager() {
    }
}
