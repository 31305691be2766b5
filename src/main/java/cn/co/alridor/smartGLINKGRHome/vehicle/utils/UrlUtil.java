/*
 * Splits a URL string at its first question mark into a base part and a map of query parameters,
 * stopping at the first pair that has no value.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.utils;

import java.util.HashMap;
import java.util.Map;

public class UrlUtil {
    public static UrlEntity parse(String url) {
        UrlEntity urlEntity = new UrlEntity();
        // For null or blank input, both fields of the result stay null.
        if (url == null) {
            return urlEntity;
        }
        url = url.trim();
        if (url.equals("")) {
            return urlEntity;
        }
        // Only the text between the first and second question marks is read as the query; anything
        // after a second mark is ignored.
        String[] strings = url.split("\\?");
        urlEntity.baseUrl = strings[0];
        if (strings.length == 1) {
            return urlEntity;
        }
        strings = strings[1].split("&");
        urlEntity.params = new HashMap<>();
        for (String s : strings) {
            // The limit of 2 keeps any later equals signs inside the value; a repeated key keeps
            // its last value.
            String[] keyValue = s.split("=", 2);
            // Parsing stops here but keeps earlier pairs: "a?x=1&y&z=2" yields params {x=1}.
            if (keyValue.length == 1 || keyValue[1].isEmpty()) {
                return urlEntity;
            }
            urlEntity.params.put(keyValue[0], keyValue[1]);
        }

        return urlEntity;
    }

    public static class UrlEntity {
        public String baseUrl;
        public Map<String, String> params;


    }

}
