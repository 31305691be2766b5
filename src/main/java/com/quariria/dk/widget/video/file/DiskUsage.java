package com.quariria.dk.widget.video.file;

import java.io.File;
import java.io.IOException;

/**
 * Represent some info about disk usage and apply some limit to it.
 */
public interface DiskUsage {

    /**
     * Receives a cached file; implementations may enforce a limit, while UnlimitedDiskUsage does
     * nothing.
     */
    void touch(File file) throws IOException;
}
