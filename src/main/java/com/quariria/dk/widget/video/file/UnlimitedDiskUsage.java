package com.quariria.dk.widget.video.file;

import java.io.File;
import java.io.IOException;

/**
 * Not apply any limits for files thus disk usage will not be limited.
 */
public class UnlimitedDiskUsage implements DiskUsage {

    /**
     * Leaves every file as it is, so the cache is never trimmed.
     */
    @Override
    public void touch(File file) throws IOException {
        // do nothing
    }
}
