// Stand-in for the Piwik SDK's DownloadTracker, written from this project's callers
// (AppMain.initAnalysis): ApkChecksum names the installed APK by its MD5 in the download event
// (see TrackHelper.Download).
package org.piwik.sdk.extra;

import android.content.Context;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class DownloadTracker {

    public interface Extra {
        /** What follows the version in the download URL, or null for nothing. */
        String buildExtraIdentifier();

        class ApkChecksum implements Extra {
            private final String checksum;

            public ApkChecksum(Context context) {
                String md5 = null;
                try (InputStream in = new FileInputStream(context.getPackageCodePath())) {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        digest.update(buffer, 0, n);
                    }
                    StringBuilder hex = new StringBuilder();
                    for (byte b : digest.digest()) {
                        hex.append(String.format("%02x", b));
                    }
                    md5 = hex.toString();
                } catch (Exception e) {
                    md5 = null;
                }
                checksum = md5;
            }

            @Override
            public String buildExtraIdentifier() {
                return checksum;
            }
        }
    }
}
