package com.renletro.protocol;

/** A received frame that a FrameHandler handles, named by its command byte. */
public interface Request {
    byte getCommand();
}
