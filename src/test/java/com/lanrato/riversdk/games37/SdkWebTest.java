/*
 * Checks the SDK web pages under Robolectric. Each page type must get its own URL, the payment
 * page must carry the purchase, the session login URL must be signed from the account, and the
 * page activity must wire up its JavaScript interface, its client and its tool bar. Setup starts
 * the game activity and runs platform loading and login, so settings and an account exist in every
 * test.
 */
package com.lanrato.riversdk.games37;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanrato.riversdk.common.encrypt.MD5Util;
import com.lanrato.riversdk.core.model.UserInformation;
import com.lanrato.riversdk.core.purchase.model.PurchaseInfo;
import com.lanrato.riversdk.core.webveiew.utils.WebViewUtil.WebType;
import com.lanrato.riversdk.games37.model.Games37JSMethod;
import com.lanrato.riversdk.games37.presenter.WebViewActivityPresenter;
import com.lanrato.riversdk.games37.utils.Games37WebViewUtils;
import com.lanrato.riversdk.games37.webview.Games37WebviewActivity;
import com.lanrato.riversdk.games37.webview.Games37WebviewToolBar;
import com.lanrato.riversdk.games37.webview.ThirdPayWebiewActivity;
import com.selranex.zombie.CppCallJava;
import com.selranex.zombie.ZombieActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SdkWebTest {
    private ZombieActivity activity;

    @Before
    public void start() {
        activity = Robolectric.setupActivity(ZombieActivity.class);
        // Loading reads the settings, so gameId is set; login fills in the account that the pages
        // and the signature use.
        CppCallJava.doPlatformLoading();
        CppCallJava.doPlatformLogin();
    }

    @Test
    public void eachWebTypeOpensItsOwnPageAndAnEmptyUrlNone() {
        Set<String> urls = new HashSet<>();
        for (WebType type : WebType.values()) {
            // Each call records one started activity, and getNextStartedActivity then consumes it.
            Games37WebViewUtils.openWebView(activity, type, null);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Games37WebviewActivity.class.getName(), intent.getComponent().getClassName());
            urls.add(intent.getStringExtra("URL"));
        }
        // The five types must yield five distinct URLs, one for each page path.
        assertEquals(5, urls.size());
        // An empty URL string must start nothing.
        Games37WebViewUtils.openWebView(activity, "");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void selectPaymentPageLoadsThePurchase() {
        PurchaseInfo purchase = new PurchaseInfo("u1", "p1", "Gems", "o1", 4.99f);
        Games37WebViewUtils.openSelectPaymentWebView(activity, WebType.SELECT_RECHARGE, purchase, null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // recreate rebuilds the page from its intent, and the check on a single uid parameter
        // below proves the purchase is not appended twice.
        Activity page = Robolectric.buildActivity(ThirdPayWebiewActivity.class, intent).setup().recreate().get();
        Uri loaded = Uri.parse(shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals("/recharge/select", loaded.getPath());
        assertEquals(1, loaded.getQueryParameters("uid").size());
        // The float 4.99f must come back in the URL as the text 4.99.
        assertEquals("u1 p1 Gems o1 4.99", String.join(" ", loaded.getQueryParameter("uid"),
                loaded.getQueryParameter("productId"), loaded.getQueryParameter("productName"),
                loaded.getQueryParameter("gameOrderId"), loaded.getQueryParameter("price")));
    }

    @Test
    public void sessionLoginUrlSignsTheAccountAndForwardsToThePage() {
        // Pins MD5Util to a fixed digest before using it to rebuild the expected token.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.getMd5("abc"));
        Uri login = Uri.parse(Games37WebViewUtils.wrapperSessionRequestURL(activity, WebType.FAQ, null));
        String account = UserInformation.getInstance().getLoginAccount();
        assertEquals("mpassport.sdk-portal.example", login.getHost());
        // The token is the MD5 of the account, the timeStamp parameter and a key, joined in that
        // order.
        assertEquals(MD5Util.getMd5(account + login.getQueryParameter("timeStamp") + "placeholder-passport-key"),
                login.getQueryParameter("token"));
        // The forward parameter holds the full page URL, which Uri decodes here.
        Uri forward = Uri.parse(login.getQueryParameter("forward"));
        assertEquals("/faq", forward.getPath());
        // The gameId comes from the settings loaded in setup.
        assertEquals("1000", forward.getQueryParameter("gameId"));
        assertEquals(account, forward.getQueryParameter("loginAccount"));
        assertEquals("android", forward.getQueryParameter("origin"));
    }

    @Test
    public void pageShowsToolBarAboveItHiddenWhileKeyboardIsUp() {
        Games37WebViewUtils.openWebView(activity, WebType.FAQ, null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(Games37WebviewActivity.class, intent).setup().get();
        WebView webView = webView(page);
        assertEquals(intent.getStringExtra("URL"), shadowOf(webView).getLastLoadedUrl());
        // sdkCtrl is the name under which the page's JavaScript sees the injected object.
        assertTrue(shadowOf(webView).getJavascriptInterface("sdkCtrl") instanceof Games37JSMethod);
        assertTrue(shadowOf(webView).getWebViewClient() instanceof WebViewActivityPresenter);
        // The tool bar is the first child of the WebView's parent, so it sits above the page.
        View bar = ((ViewGroup) webView.getParent()).getChildAt(0);
        assertTrue(bar instanceof Games37WebviewToolBar);
        View root = page.getWindow().getDecorView();
        int height = root.getHeight();
        // the keyboard leaves the visible frame at the old height while the root grows below it
        root.layout(0, 0, root.getWidth(), height * 2);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        // At double height, the part below the visible frame is half the root, which is more than
        // a quarter, so the bar hides.
        assertEquals(View.GONE, bar.getVisibility());
        root.layout(0, 0, root.getWidth(), height);
        root.getViewTreeObserver().dispatchOnGlobalLayout();
        // Back at the original height nothing lies below the frame, so the bar shows again.
        assertEquals(View.VISIBLE, bar.getVisibility());
        ((ViewGroup) bar).getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }

    private static WebView webView(Activity page) {
        // The content view's first child is the vertical layout. The WebView is at index 1 after
        // the tool bar, so this holds only when an extend view is present.
        ViewGroup layout = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return (WebView) layout.getChildAt(1);
    }
}
