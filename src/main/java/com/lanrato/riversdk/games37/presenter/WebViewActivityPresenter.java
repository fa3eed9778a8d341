/*
 * Serves as the page's WebViewClient, created by reflection with the hosting activity, which it
 * does not keep.
 */
package com.lanrato.riversdk.games37.presenter;

import android.app.Activity;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Keeps the page's links inside its WebView. */
public class WebViewActivityPresenter extends WebViewClient {
    public WebViewActivityPresenter(Activity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning false lets the WebView load every link itself instead of handing it to another
        // app.
        return false;
    }
}
