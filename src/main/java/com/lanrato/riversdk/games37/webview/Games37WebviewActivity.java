/*
 * Extends the shared web view activity so the extra view is hidden while the soft keyboard is open
 * and shown again once it closes, driven by layout passes of the window's decor view.
 */
package com.lanrato.riversdk.games37.webview;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.lanrato.riversdk.common.utils.KeyboardUtil;
import com.lanrato.riversdk.core.webveiew.WebViewActivity;

public class Games37WebviewActivity extends WebViewActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		controlExtendView();
	}
	
	private void controlExtendView(){
		final View rootView = getWindow().getDecorView();
		ViewTreeObserver vto = rootView.getViewTreeObserver();
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Runs on every global layout pass. The visibility checks keep hide and show from
				// being called again when the view is already in the wanted state.
				boolean keyboardUp = KeyboardUtil.isKeyboardShow(rootView);
				if (keyboardUp) {
					if(mExtendView != null && mExtendView.getVisibility() == View.VISIBLE) {
						mExtendView.hide();
					}
				} else {
					if (mExtendView != null && mExtendView.getVisibility() != View.VISIBLE) {
						mExtendView.show();
					}
				}
			}
		});
	}
}
