/*
 * Builds the address of a game web page for a WebType and opens it in one of two web view
 * activities. getParams picks a parameter map for the type; getUrl takes that map's "url" entry as
 * the base and appends the remaining entries with WebViewUtil.parseMap2URL. The open methods then
 * pass the result to an activity in an Intent. wrapperSessionRequestURL instead nests a page URL
 * inside a direct-login request, signed with an MD5 token built from UserInformation and
 * SDKInformation, so both must be filled before it is called.
 */
package com.lanrato.riversdk.games37.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.lanrato.riversdk.common.encrypt.MD5Util;
import com.lanrato.riversdk.common.log.LogHelper;
import com.lanrato.riversdk.common.utils.CommonUtils;
import com.lanrato.riversdk.common.utils.StringVerifyUtil;
import com.lanrato.riversdk.core.model.SDKInformation;
import com.lanrato.riversdk.core.model.UserInformation;
import com.lanrato.riversdk.core.purchase.model.PurchaseInfo;
import com.lanrato.riversdk.core.webveiew.utils.WebViewUtil;
import com.lanrato.riversdk.games37.webview.Games37WebviewActivity;
import com.lanrato.riversdk.games37.webview.ThirdPayWebiewActivity;

import java.util.HashMap;
import java.util.Map;

public class Games37WebViewUtils extends WebViewUtil {
    public static final String TAG = Games37WebViewUtils.class.getSimpleName();

    public Games37WebViewUtils() {
        super();
    }

    /**
     * The URL comes from getUrl, so a WebType without a parameter map yields an empty string and
     * the overload below only logs; no activity starts.
     */
    public static void openWebView(Activity activity, WebType webType, Bundle bundle) {
        openWebView(activity, getUrl(activity, webType, bundle));
    }

    public static void openSelectPaymentWebView(Activity activity, WebType webType, PurchaseInfo purchaseInfo, Bundle bundle) {
        openSelectPaymentWebView(activity, purchaseInfo, getUrl(activity, webType, bundle));
    }

    /**
     * Differs from openWebView only in the target activity and the extra purchase_info entry; the
     * other four extras use the same keys and values as openWebView.
     */
    public static void openSelectPaymentWebView(Activity activity, PurchaseInfo purchaseInfo, String url) {
        // An empty url stops here with a log line, so the caller gets neither an error nor a page.
        if (StringVerifyUtil.isEmpty(url)) {
            LogHelper.i(TAG, "openWebView the url is empty!");
        } else {
            Intent intent = new Intent(activity, ThirdPayWebiewActivity.class);
            intent.putExtra("JS_METHOD_CLASS_PATH", "com.lanrato.riversdk.games37.model.Games37JSMethod");
            intent.putExtra("INJECT_OBJECT_NAME", "sdkCtrl");
            intent.putExtra("ACTIVITY_PRESENTER_CLASS_PATH", "com.lanrato.riversdk.games37.presenter.WebViewActivityPresenter");
            intent.putExtra("EXTEND_VIEW_PATH", "com.lanrato.riversdk.games37.webview.Games37WebviewToolBar");
            intent.putExtra("purchase_info",purchaseInfo);
            intent.putExtra("URL", url);
            activity.startActivity(intent);
        }
    }

    public static void openWebView(Activity activity, String url) {
        if (StringVerifyUtil.isEmpty(url)) {
            LogHelper.i(TAG, "openWebView the url is empty!");
        } else {
            Intent intent = new Intent(activity, Games37WebviewActivity.class);
            intent.putExtra("JS_METHOD_CLASS_PATH", "com.lanrato.riversdk.games37.model.Games37JSMethod");
            intent.putExtra("INJECT_OBJECT_NAME", "sdkCtrl");
            intent.putExtra("ACTIVITY_PRESENTER_CLASS_PATH", "com.lanrato.riversdk.games37.presenter.WebViewActivityPresenter");
            intent.putExtra("EXTEND_VIEW_PATH", "com.lanrato.riversdk.games37.webview.Games37WebviewToolBar");
            intent.putExtra("URL", url);
            activity.startActivity(intent);
        }
    }

    /**
     * Returns null for any WebType not listed in the switch, for example one without a case here.
     */
    public static Map<String, Object> getParams(Activity activity, WebViewUtil.WebType webType, Bundle bundle) {
        Map<String, Object> webMap = null;

        switch (webType) {
            case FAQ:
                webMap = Games37WebParamsWrapper.getFAQMap(activity);
                break;
            case RECHARGE:
                webMap = Games37WebParamsWrapper.getRechargeMap(activity);
                break;
            case SELECT_RECHARGE:
                webMap = Games37WebParamsWrapper.getSelectChargeMap(activity);
                break;
            case BBS:
                webMap = Games37WebParamsWrapper.getBBSMap(activity);
                break;
            case ACCOUNT:
                webMap = Games37WebParamsWrapper.getUserCenterMap(activity);
                break;
            default:
                break;
        }

        return webMap;
    }

    public static  String getUrl(Activity activity, WebViewUtil.WebType webType, Bundle bundle){
        Map<String, Object> webMap = getParams(activity, webType, bundle);
        String url = "";
        // A null or empty map leaves url as the empty string, which both open methods treat as
        // nothing to open.
        if (webMap != null && !webMap.isEmpty()) {
            // remove takes the base address out of the map so it is not appended again as a query
            // parameter; this also changes the map that getParams returned.
            url = webMap.remove("url").toString();
            url = WebViewUtil.parseMap2URL(url, webMap);
        }
        return url;
    }

    /**
     * The forward page comes from getUrl, so a WebType without a map gives an empty forward URL
     * that is still wrapped into the login request.
     */
    public static String wrapperSessionRequestURL(Activity activity,WebViewUtil.WebType webType,Bundle bundle){
        String forwardURL = getUrl(activity,webType,bundle);
        return wrapperSessionRequestURL(activity, forwardURL, bundle);
    }

    /**
     * The token is the MD5 of the account, timestamp and PASSPORTKEY joined with no separator; for
     * example, account "u1" at time "1700" with key K hashes the string "u1" + "1700" + K. The
     * timeStamp parameter carries the exact value that went into the hash, so the two always come
     * from this one call.
     */
    public static String wrapperSessionRequestURL(Activity activity, String forwardURL, Bundle bundle){
        String loginAccount = UserInformation.getInstance().getLoginAccount();
        String timeStamp = CommonUtils.getSystemTimeMillis();
        String password = SDKInformation.getInstance().getSdkConfigMap().getStringData("PASSPORTKEY");
        String language = UserInformation.getInstance().getAppLanguage();
        String gameId = SDKInformation.getInstance().getSdkConfigMap().getStringData("PRODUCTID");
        String serverId = UserInformation.getInstance().getServerId();
        String token = MD5Util.getMd5(loginAccount + timeStamp + password);

        HashMap<String ,Object> baseParams = new HashMap<String,Object>();
        baseParams.put("loginName", loginAccount);
        // loginName and loginAccount both carry the same login account.
        baseParams.put("loginAccount", loginAccount);
        baseParams.put("token",token);
        baseParams.put("timeStamp",timeStamp);
        // 构造forward参数
        HashMap<String,Object> forwardParams = new HashMap<String,Object>();
        forwardParams.put("origin","android");
        forwardParams.put("loginAccount",loginAccount);
        forwardParams.put("language",language);
        // Build.VERSION.SDK_INT is the Android API level of the running device, stored as an
        // Integer.
        forwardParams.put("apiLevel",Build.VERSION.SDK_INT);
        forwardParams.put("gameId",gameId);
        forwardParams.put("serverId",serverId);
        // Client details are appended to the forward page URL first. The whole result is then
        // stored as a single parameter of the login request, so it ends up nested inside the
        // returned URL.
        baseParams.put("forward", WebViewUtil.parseMap2URL(forwardURL,forwardParams));
        String uri = "https://mpassport.sdk-portal.example/login/dirLogin";
        return WebViewUtil.parseMap2URL(uri,baseParams);
    }
}
