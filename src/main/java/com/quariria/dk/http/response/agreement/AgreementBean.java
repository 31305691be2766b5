/*
 * Pairs an agreement's text with the user's status for it. userStatus has no setter, so it stays 0
 * unless deserialisation fills it.
 */
package com.quariria.dk.http.response.agreement;

import java.io.Serializable;

public class AgreementBean implements Serializable {
    private AgreementInfo agreementInfo;
    /**
     * 1: the user has accepted the key agreement
     */
    private int userStatus;

    public AgreementInfo getAgreementInfo() {
        return agreementInfo;
    }

    public void setAgreementInfo(AgreementInfo agreementInfo) {
        this.agreementInfo = agreementInfo;
    }

    public int getUserStatus() {
        return userStatus;
    }
}
