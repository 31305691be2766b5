package com.quariria.dk.widget.video.sourcestorage;

import com.quariria.dk.widget.video.SourceInfo;

/**
 * Empty implementation of {@link SourceInfoStorage}. Not store any data.
 */
public class NoSourceInfoStorage implements SourceInfoStorage {

    @Override
    public SourceInfo get(String url) {
        // Always null, so every url counts as unknown and its info has to be fetched again.
        return null;
    }

    @Override
    public void put(String url, SourceInfo sourceInfo) {
        // do nothing
    }

    @Override
    public void release() {
        // do nothing
    }

}
