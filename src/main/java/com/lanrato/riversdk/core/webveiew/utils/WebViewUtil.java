/*
 * Builds page URLs by appending map entries as a query string, and names the kinds of SDK pages.
 */
package com.lanrato.riversdk.core.webveiew.utils;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class WebViewUtil {
    public enum WebType { FAQ, RECHARGE, SELECT_RECHARGE, BBS, ACCOUNT }

    /** Appends the entries to the url as a query, each value URL-encoded. */
    public static String parseMap2URL(String url, Map<String, ?> params) {
        StringBuilder sb = new StringBuilder(url);
        // The first separator is & when the URL already has a query, so appending {y:2} to a?x=1
        // gives a?x=1&y=2.
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            sb.append(separator).append(entry.getKey()).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), StandardCharsets.UTF_8));
            separator = '&';
        }
        return sb.toString();
    }
}
