/*
 * Treats null and zero-length text alike as empty, while whitespace still counts as text.
 */
package com.lanrato.riversdk.common.utils;

public class StringVerifyUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
