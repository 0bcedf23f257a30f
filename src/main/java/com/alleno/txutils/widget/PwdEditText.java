/*
 * A password field from the XUI library with an extra input filter that drops whitespace and
 * characters from CJK ideograph, CJK symbol and punctuation, general punctuation and
 * half-width/full-width form blocks. Each constructor installs the filter after the superclass has
 * set its own filters, which stay in front of the new one.
 */
package com.alleno.txutils.widget;


import com.blankj.utilcode.util.CollectionUtils;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.xuexiang.xui.widget.edittext.PasswordEditText;

import java.util.ArrayList;

public class PwdEditText extends PasswordEditText {

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setClearDrawableColor(@ColorInt int color) {
    }

    private void installFilters() {
        try {
            InputFilter[] oldFilters = getFilters();
            InputFilter inputFilter = new InputFilter() {

                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // Returning a string replaces the whole inserted range, so pasting "a b中c"
                    // yields "abc"; when nothing is dropped the text is kept but as a plain copy.
                    StringBuilder builder = new StringBuilder();
                    for (int i = start; i < end; i++) {
                        char c = source.charAt(i);
                        if (!Character.isWhitespace(c) && !isBlockExcluded(c)) {
                            builder.append(c);
                        }
                    }
                    return builder.toString();
                }

                // GENERAL_PUNCTUATION covers marks such as the em dash and curly quotes, and
                // HALFWIDTH_AND_FULLWIDTH_FORMS covers full-width letters and digits, so those are
                // rejected as well.
                private boolean isBlockExcluded(char c) {
                    Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
                    return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                            || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                            || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                            || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                            || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                            || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                            || block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
                }
            };
            // Existing filters are copied first so earlier rules such as a length limit still run,
            // and this filter goes last.
            ArrayList<InputFilter> list = CollectionUtils.newArrayList(oldFilters);
            list.add(inputFilter);
            InputFilter[] newFilters = list.toArray(new InputFilter[0]);
            setFilters(newFilters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        installFilters();
    }
}
