/*
 * Hides or shows the soft keyboard through KeyboardUtils, targeting a specific view when one is
 * given and otherwise the activity.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.blankj.utilcode.util.KeyboardUtils;

public class KeyboardHelper {
    /**
     * 隐藏键盘
     */

    public static void hideKeyboard(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    public static void hideKeyboardForView(Context context, View view) {
        // With a null view and a context that is not an Activity, nothing happens; showing uses
        // the same fallback order.
        if (view != null) {
            KeyboardUtils.hideSoftInput(view);
        } else if (context instanceof Activity) {
            KeyboardUtils.hideSoftInput((Activity) context);
        }
    }

    public static void showKeyboardForView(Context context, View view) {
        if (view != null) {
            KeyboardUtils.showSoftInput(view);
        } else if (context instanceof Activity) {
            KeyboardUtils.showSoftInput((Activity) context);
        }
    }
}
