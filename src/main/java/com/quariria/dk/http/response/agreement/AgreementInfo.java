/*
 * Carries one agreement's display text as strings: title, name, summary, full content and version.
 * Each stays null until set, and no setter checks or trims what it is given.
 */
package com.quariria.dk.http.response.agreement;

import java.io.Serializable;

public class AgreementInfo implements Serializable {
    private String title;
    private String agreementName;
    private String agreementSummery;
    private String agreementContent;
    /**
     * Held as text, so the class neither parses nor orders versions. Any comparison between two
     * versions is left to the caller.
     */
    private String version;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAgreementName() {
        return agreementName;
    }

    public void setAgreementName(String agreementName) {
        this.agreementName = agreementName;
    }

    public String getAgreementSummery() {
        return agreementSummery;
    }

    public void setAgreementSummery(String agreementSummery) {
        this.agreementSummery = agreementSummery;
    }

    public String getAgreementContent() {
        return agreementContent;
    }

    public void setAgreementContent(String agreementContent) {
        this.agreementContent = agreementContent;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
