// Stand-in for the NetEase IM UI kit (not served): puts message text with emoji and link tags into a text view. The kit's emoji set is not
// part of this stand-in, so the text is shown as it is.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MoonUtil {
    public static void identifyFaceExpressionAndATags(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }
}
