/*
 * Checks that installApk, given an activity and an APK file in that activity's cache, starts the
 * installer. The installer gets a content URI, the package-archive MIME type and a read grant, so
 * it can open a file that is private to this app.
 */
package com.symevan.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import cn.co.alridor.smartGLINKGRHome.start.StartHost;

/**
 * The update's install step, as DownloadThread calls it on the screen that showed the download
 * dialog once the new version's APK is in the app's cache.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUtilsTest {

    @Before
    public void setUp() {
        StartHost.dropCrashLoopTakeover();
    }

    @Test
    public void theDownloadedApkIsOfferedToTheInstallerAsAContentUriItMayRead() throws Exception {
        // setup() takes the activity through create, start and resume so that it can start other
        // activities.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        File apk = new File(screen.getCacheDir(), "GRHome-2.1.0.apk");
        // An empty file is enough for this step.
        assertTrue(apk.createNewFile());

        // installApk returns true once it has started the installer intent.
        assertTrue(VersionUtils.installApk(screen, apk));
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Without the read grant the installer could not open the content URI.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
