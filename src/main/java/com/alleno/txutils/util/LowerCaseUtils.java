package com.alleno.txutils.util;

import java.util.Locale;

/**
 * 统一转小写
 */
public class LowerCaseUtils {

    /**
     * Locale-independent lower case, so "ABC_Main" gives "abc_main" on every device; null stays
     * null.
     */
    public static String lowerCase(String text) {
        if (text == null) {
            return null;
        }
        return text.toLowerCase(Locale.ROOT);
    }
}
