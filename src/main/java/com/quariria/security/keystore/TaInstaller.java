package com.quariria.security.keystore;

import android.content.Context;
import android.os.Looper;

import com.quariria.security.TaInfo;
import com.quariria.security.ta.TaBackend;
import com.quariria.security.ta.callback.TaCallback;
import com.quariria.security.ta.error.TaNotReadyException;

import java.security.Key;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * The TA backend on the phone's Android key store (KeyStoreManager): the TA "white box" is
 * installed once the wrapping key pair exists under WRAP_KEY_ALIAS (the alias TaInfo reads its
 * public key from). Imported keys live in the key store under their service alias. Without a key
 * store every key operation throws TaNotReadyException.
 */
public class TaInstaller implements TaBackend {

    static final String WRAP_KEY_ALIAS = "BAo0O01I532oil";

    private final Context context;
    private TaCallback callback;
    private final TaInstallResultHandler handler;

    public TaInstaller(Context context) {
        this.context = context.getApplicationContext();
        this.handler = new TaInstallResultHandler(this, Looper.getMainLooper());
    }

    /**
     * Hands the handler (TaInstallResultHandler) the callback of the installer in args[0].
     */
    static Object invoke(Object[] args, int a, int b, int c) {
        return ((TaInstaller) args[0]).callback;
    }

    private KeyStore keyStore() throws TaNotReadyException {
        KeyStore store = KeyStoreManager.getInstance().getKeyStore();
        if (store == null) {
            throw new TaNotReadyException();
        }
        return store;
    }

    @Override
    public TaInfo getStatus() {
        return TaInfo.create(context);
    }

    @Override
    public boolean isInstalled() {
        return KeyStoreManager.getInstance().getKeyStore() != null
                && KeyStoreManager.getInstance().hasKey(WRAP_KEY_ALIAS);
    }

    /**
     * Registers the callback and installs: the wrapping key pair is made off the main thread, then
     * the handler reports on the main thread whether the TA is installed.
     */
    @Override
    public void setCallback(TaCallback callback) {
        this.callback = callback;
        new Thread(() -> {
            if (!isInstalled() && KeyStoreManager.getInstance().getKeyStore() != null) {
                KeyStoreManager.getInstance().createWrapKeyPair(context, WRAP_KEY_ALIAS);
            }
            handler.sendEmptyMessage(1);
        }, "ta-install").start();
    }

    @Override
    public boolean deleteKey(String service, byte[] alias) throws TaNotReadyException {
        try {
            keyStore().deleteEntry(service);
            return true;
        } catch (TaNotReadyException e) {
            throw e;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean importKey(String service, byte[] key) throws TaNotReadyException {
        keyStore();
        return KeyStoreManager.getInstance().importAesKey(service, key);
    }

    /** Signs data with the wrapping key pair's private key (SHA256withRSA). */
    @Override
    public byte[] sign(String service, byte[] alias, byte[] data) throws TaNotReadyException {
        try {
            KeyPair pair = KeyStoreManager.getInstance().getKeyPair(WRAP_KEY_ALIAS);
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(pair.getPrivate());
            signature.update(data);
            return signature.sign();
        } catch (Exception e) {
            keyStore();
            return null;
        }
    }

    /** AES with the imported "_access_enc" key; an HMAC key ("_access_hmc") gives HmacSHA256. */
    @Override
    public byte[] encrypt(String service, byte[] data) throws TaNotReadyException {
        try {
            Key key = keyStore().getKey(service, null);
            if (service.endsWith("_hmc")) {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(key);
                return mac.doFinal(data);
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (TaNotReadyException e) {
            throw e;
        } catch (Exception e) {
            return null;
        }
    }

    /** Opens data sealed to the wrapping key pair's public key (RSA OAEP). */
    @Override
    public byte[] decrypt(String service, byte[] alias, byte[] data) throws TaNotReadyException {
        try {
            KeyPair pair = KeyStoreManager.getInstance().getKeyPair(WRAP_KEY_ALIAS);
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
            return cipher.doFinal(data);
        } catch (Exception e) {
            keyStore();
            return null;
        }
    }

    /** Whether the key store holds a key under the service alias. */
    @Override
    public boolean verify(String service, byte[] alias) throws TaNotReadyException {
        try {
            return keyStore().containsAlias(service);
        } catch (TaNotReadyException e) {
            throw e;
        } catch (Exception e) {
            return false;
        }
    }
}
