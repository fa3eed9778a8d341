/*
 * Builds, for each kind of SDK page, a map of its address and the query values it needs: the game
 * id from the SDK settings, and the user's account, server id and language. Values are read at
 * call time, so a page opened before login carries an empty account.
 */
package com.lanrato.riversdk.games37.utils;

import android.app.Activity;

import com.lanrato.riversdk.core.model.SDKInformation;
import com.lanrato.riversdk.core.model.UserInformation;

import java.util.HashMap;
import java.util.Map;

/** The address and SDK parameters of each SDK web page. */
public class Games37WebParamsWrapper {
    private static final String HOST = "https://m.sdk-portal.example/";

    /**
     * The activity argument is not used, because every page map comes only from the shared
     * settings and user state.
     */
    public static Map<String, Object> getFAQMap(Activity activity) {
        return page("faq");
    }

    public static Map<String, Object> getRechargeMap(Activity activity) {
        return page("recharge");
    }

    public static Map<String, Object> getSelectChargeMap(Activity activity) {
        return page("recharge/select");
    }

    public static Map<String, Object> getBBSMap(Activity activity) {
        return page("bbs");
    }

    public static Map<String, Object> getUserCenterMap(Activity activity) {
        return page("account");
    }

    /**
     * Builds a fresh HashMap on each call, so callers may add entries to it. Its iteration order,
     * and so the query order, is not fixed.
     */
    private static Map<String, Object> page(String path) {
        UserInformation user = UserInformation.getInstance();
        Map<String, Object> map = new HashMap<>();
        map.put("url", HOST + path);
        // If PRODUCTID is missing from the settings, gameId is empty.
        map.put("gameId", SDKInformation.getInstance().getSdkConfigMap().getStringData("PRODUCTID"));
        map.put("loginAccount", user.getLoginAccount());
        map.put("serverId", user.getServerId());
        map.put("language", user.getAppLanguage());
        return map;
    }
}
