/*
 * Gives the current wall-clock time in epoch milliseconds, as decimal text.
 */
package com.lanrato.riversdk.common.utils;

public class CommonUtils {
    public static String getSystemTimeMillis() {
        return String.valueOf(System.currentTimeMillis());
    }
}
