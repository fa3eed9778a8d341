package com.lanrato.riversdk.service;

import android.util.Log;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the publisher's sign-in and stats services, which are not rebuilt. Sign-in
 * succeeds at once with an account made from the provider and the device's Android id; the
 * providers bound to that account are kept; each stats event is only logged.
 */
public class SdkService {
    private static final Set<String> boundProviders = new HashSet<>();

    public static String login(String provider, String androidId) {
        Log.i("SdkService", "login " + provider);
        return provider + "_" + androidId;
    }

    public static void logout() {
        Log.i("SdkService", "logout");
    }

    public static void bind(String provider) {
        boundProviders.add(provider);
    }

    public static void unbind(String provider) {
        boundProviders.remove(provider);
    }

    public static Set<String> getBoundProviders() {
        return boundProviders;
    }

    public static void track(String event, Object... values) {
        Log.i("SdkService", "event " + event + " " + Arrays.toString(values));
    }
}
