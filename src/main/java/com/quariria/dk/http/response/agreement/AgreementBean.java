package com.quariria.dk.http.response.agreement;

import java.io.Serializable;

public class AgreementBean implements Serializable {
    private AgreementInfo agreementInfo;

    public AgreementInfo getAgreementInfo() {
        return agreementInfo;
    }

    public void setAgreementInfo(AgreementInfo agreementInfo) {
        this.agreementInfo = agreementInfo;
    }
}
