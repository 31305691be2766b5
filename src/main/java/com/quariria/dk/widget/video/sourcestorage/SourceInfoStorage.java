package com.quariria.dk.widget.video.sourcestorage;

import com.quariria.dk.widget.video.SourceInfo;

/**
 * {@link SourceInfoStorage} is responsible for storing and retrieving information about sources such its length, mime, etc..
 */
public interface SourceInfoStorage {

    /**
     * Callers must handle null, which NoSourceInfoStorage returns for every url.
     */
    SourceInfo get(String url);

    void put(String url, SourceInfo sourceInfo);

    void release();

}
