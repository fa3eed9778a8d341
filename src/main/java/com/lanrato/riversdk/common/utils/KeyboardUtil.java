package com.lanrato.riversdk.common.utils;

import android.graphics.Rect;
import android.view.View;

public class KeyboardUtil {
    /** True when more than a quarter of the root view lies below its visible display frame, under the keyboard. */
    public static boolean isKeyboardShow(View rootView) {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int height = rootView.getHeight();
        return height - visible.bottom > height / 4;
    }
}
