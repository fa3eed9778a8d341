package com.lanrato.riversdk.core.webveiew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * Shows the page of the URL extra, with the extend view above it. The JavaScript interface, the
 * presenter and the extend view are created by the class names that the extras give.
 */
public class WebViewActivity extends Activity {
    protected WebView mWebView;
    protected ExtendView mExtendView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mExtendView = (ExtendView) create(intent.getStringExtra("EXTEND_VIEW_PATH"), Context.class);
        if (mExtendView != null) {
            root.addView(mExtendView);
        }
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(create(intent.getStringExtra("JS_METHOD_CLASS_PATH"), Activity.class),
                intent.getStringExtra("INJECT_OBJECT_NAME"));
        mWebView.setWebViewClient((WebViewClient) create(intent.getStringExtra("ACTIVITY_PRESENTER_CLASS_PATH"), Activity.class));
        root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        mWebView.loadUrl(intent.getStringExtra("URL"));
    }

    private Object create(String className, Class<?> argumentType) {
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className).getConstructor(argumentType).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(className, e);
        }
    }

    /** A view shown above the page, hidden while the soft keyboard is up. */
    public static class ExtendView extends LinearLayout {
        public ExtendView(Context context) {
            super(context);
        }

        public void hide() {
            setVisibility(GONE);
        }

        public void show() {
            setVisibility(VISIBLE);
        }
    }
}
