package com.quariria.dk.widget.video.file;

/**
 * Responsible for generating name of cache file for url
 */
public interface FileNameGenerator {

    /**
     * Must return the same name for the same url so that a cached file is found again.
     */
    String generate(String url);
}
