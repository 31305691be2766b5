/*
 * Value holder for the SDK version, commit ID and build time. The setters are package-private, so
 * only code in com.quariria.key.sdk, such as SDKInfo.getSDKVersion, can fill it; other callers can
 * only read it.
 */
package com.quariria.key.sdk;

/**
 * SDK版本信息
 */
public class QuaririaSDKVersion {
   //SDK版本号
    private String version;

    //SDK项目编译的commitID
    private String commitId;

    //SDK构建编译的时间
    private String releaseDate;

    public String getVersion() {
        return version;
    }

    public String getCommitId() {
        return commitId;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    void setVersion(String version) {
        this.version = version;
    }

    void setCommitId(String commitId) {
        this.commitId = commitId;
    }

    void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    /**
     * A null field prints as the text null inside its quotes.
     */
    @Override
    public String toString() {
        return "QuaririaSDKVersion{" +
                "version='" + version + '\'' +
                ", commitId='" + commitId + '\'' +
                ", releaseDate='" + releaseDate + '\'' +
                '}';
    }
}
