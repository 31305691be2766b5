package com.renletro.reader;

/** Told each state of the reader and of a read (0 none, 2 connecting, 3 connected, 10 and up: read steps). */
public interface StateListener {
    void stateChanged(int state);
}
