/*
 * Holds one process-wide set of SDK settings. load fills it from a properties asset, and readers
 * fetch keys through getStringData. A missing asset only logs and leaves the map as it was, so
 * every key then reads as empty.
 */
package com.lanrato.riversdk.core.model;

import android.content.Context;

import com.lanrato.riversdk.common.log.LogHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The SDK's settings, read from assets/sdk_config.properties when the platform loads. */
public class SDKInformation {
    private static final SDKInformation instance = new SDKInformation();
    private final ConfigMap sdkConfigMap = new ConfigMap();

    public static SDKInformation getInstance() {
        return instance;
    }

    public ConfigMap getSdkConfigMap() {
        return sdkConfigMap;
    }

    public void load(Context context) {
        // Try-with-resources closes the asset stream, whether or not the load succeeds.
        try (InputStream in = context.getAssets().open("sdk_config.properties")) {
            sdkConfigMap.load(in);
        } catch (IOException e) {
            // A missing or unreadable asset is logged rather than thrown, so startup goes on with
            // whatever keys the map already holds.
            LogHelper.i("SDKInformation", "no sdk_config.properties: " + e);
        }
    }

    public static class ConfigMap extends Properties {
        /** A missing key reads as empty. */
        public String getStringData(String key) {
            return getProperty(key, "");
        }
    }
}
