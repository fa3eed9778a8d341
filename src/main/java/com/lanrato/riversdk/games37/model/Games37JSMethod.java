package com.lanrato.riversdk.games37.model;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/** Injected into the SDK pages: lets a page close itself. */
public class Games37JSMethod {
    private final Activity activity;

    public Games37JSMethod(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(activity::finish);
    }
}
