/*
 * Header injector that never adds headers: every call gets a new, empty mutable map.
 */
package com.quariria.dk.widget.video.headers;

import java.util.HashMap;
import java.util.Map;

/**
 * Empty implementation of {@link HeaderInjector}.
 */
public class EmptyHeadersInjector implements HeaderInjector {

    @Override
    public Map<String, String> addHeaders(String url) {
        return new HashMap<>();
    }
}
