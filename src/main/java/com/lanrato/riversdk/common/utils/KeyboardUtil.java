package com.lanrato.riversdk.common.utils;

import android.graphics.Rect;
import android.view.View;

public class KeyboardUtil {
    /** True when the visible display frame leaves more than a quarter of the root view uncovered below it. */
    public static boolean isKeyboardShow(View rootView) {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getHeight();
        return height - visible.bottom > height / 4;
    }
}
