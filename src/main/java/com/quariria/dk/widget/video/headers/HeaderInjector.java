package com.quariria.dk.widget.video.headers;

import java.util.Map;

/**
 * Responsible for injection some additional headers to request.
 */
public interface HeaderInjector {

    /**
     * Returns map of additional headers for passed {@code url}.
     *
     * @param url url that is going to be requested
     * @return map of additional headers
     */
    Map<String,String> addHeaders(String url);

}
