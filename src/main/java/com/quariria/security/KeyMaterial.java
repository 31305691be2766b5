/*
 * Groups key material as private fields that start as null: an EC key pair and public key, plus
 * byte arrays for secret, derived key, nonce, signature, ticket and session key.
 */
package com.quariria.security;

import java.security.KeyPair;
import java.security.interfaces.ECPublicKey;

class KeyMaterial {

    private KeyPair keyPair = null;


    /**
     * 公钥
     */
    private ECPublicKey publicKey = null;

    private byte[] sharedSecret = null;


    private byte[] derivedKey = null;

    private byte[] nonce = null;

    private byte[] signature = null;

    private byte[] ticket = null;

    private byte[] sessionKey = null;

}
