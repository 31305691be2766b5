/*
 * Immutable record of an SDK version string, commit id and release date. The nested Builder's
 * chained setters fill the values, the private constructor copies them once, and toString renders
 * the result as JSON through Gson.
 */
package com.quariria.key.config;

import com.google.gson.Gson;

public class QuaririaSdkVersion {

    private String version;

    private String commitId;

    private String releaseDate;

    private QuaririaSdkVersion(Builder builder) {
        this.version = builder.version;
        this.commitId = builder.commitId;
        this.releaseDate = builder.releaseDate;
    }

    /**
     * Protected, so only this package or subclasses can build instances; any setter left uncalled
     * leaves its field null.
     */
    protected static class Builder{

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setCommitId(String commitId) {
            this.commitId = commitId;
            return this;
        }

        public Builder setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
            return this;
        }

        private String version;

        private String commitId;

        private String releaseDate;

        public QuaririaSdkVersion build(){
            return new QuaririaSdkVersion(this);
        }
    }

    public String getVersion() {
        return version;
    }

    public String getCommitId() {
        return commitId;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    @Override
    public String toString() {
        // Gson skips null fields by default, so a version built without a commit id prints without
        // that key.
        return new Gson().toJson(this);
    }


}
