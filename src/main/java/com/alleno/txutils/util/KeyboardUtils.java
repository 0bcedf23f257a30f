package com.alleno.txutils.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class KeyboardUtils {

    /**
     * Compares the visible window frame with the root view height: more than a quarter of the
     * height covered counts as the soft keyboard being shown.
     */
    public static boolean isSoftInputVisible(EditText editText, Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        int height = root.getHeight();
        return height > 0 && height - frame.bottom > height / 4;
    }

    /**
     * Hides the keyboard opened for editText and takes the focus off it.
     */
    public static void hideSoftInput(EditText editText, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
    }
}
