/*
 * Byte source that is opened at an offset, read into buffers and closed, with every operation able
 * to fail.
 */
package com.quariria.dk.widget.video;

/**
 * Abstract source.
 */
public interface Source {

    long length() throws ProxyCacheException;

    void open(long offset) throws ProxyCacheException;

    int read(byte[] buffer) throws ProxyCacheException;

    void close() throws ProxyCacheException;
}
