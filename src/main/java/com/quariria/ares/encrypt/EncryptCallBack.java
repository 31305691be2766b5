/*
 * Subclasses turn the original data string into its encrypted form.
 */
package com.quariria.ares.encrypt;

public abstract class EncryptCallBack {
    public abstract String onEncrypt(String orgData);
}
