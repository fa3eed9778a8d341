package com.lanrato.riversdk.games37.webview;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import com.lanrato.riversdk.core.webveiew.WebViewActivity;

/** The tool bar above an SDK page: a close control that closes the page. */
public class Games37WebviewToolBar extends WebViewActivity.ExtendView {
    public Games37WebviewToolBar(Context context) {
        super(context);
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> ((Activity) context).finish());
        addView(close);
    }
}
