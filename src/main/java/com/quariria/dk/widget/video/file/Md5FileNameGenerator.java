/*
 * Builds a cache file name from a URL: the ProxyCacheUtils.computeMD5 result plus the URL's short
 * extension, if it has one.
 */
package com.quariria.dk.widget.video.file;

import android.text.TextUtils;

import com.quariria.dk.widget.video.ProxyCacheUtils;

/**
 * Simple {@link FileNameGenerator} that generating cache file name as MD5 hashcode of url.
 */
public class Md5FileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        String extension = getExtension(url);
        String name = ProxyCacheUtils.computeMD5(url);
        return TextUtils.isEmpty(extension) ? name : name + "." + extension;
    }

    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }
}
