/*
 * Static string helpers for display and input checks. Several of them treat the literal text
 * "null" the same as an empty string, and the display helpers substitute "暂无".
 */
package app.common;

import android.text.TextUtils;

import com.alleno.txutils.util.CheckStrength;

/**
 * 描述: 字符串处理辅助类.
 */

public class StringHelper {

    // 如果字符串为空则换成另一个字符串
    public static String defaultIfEmpty(String text, String replaceText) {
        if (TextUtils.isEmpty(text))
            return replaceText;
        else
            return text;
    }

    public static boolean isValidPassword(String s) {
        // The whole string must be 12 to 20 non-whitespace characters with at least one letter,
        // one digit, and one underscore or non-word character; for example, "abc123_abc12" (12
        // characters) matches. A null s throws NullPointerException.
        String pattern = "^(?=.*[A-Za-z])(?=.*\\d)(?=.*[_\\W])\\S{12,20}";
        return s.matches(pattern);
    }

    /**
     * Removes only ASCII spaces and colons; null is returned unchanged.
     */
    public static String removeSpacesAndColons(String text) {
        String ret = text;
        if (text != null) {
            ret = text.replace(" ", "");
            ret = ret.replace(":", "");
        }
        return ret;
    }

    public static String valueOrNone(String text) {
        // Text made only of spaces also counts as empty, but tabs and other whitespace do not.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.replace(" ", ""))) {
            return "暂无";
        } else {
            return text;
        }
    }

    public static String emptyIfNull(String text) {

        // The "null" check is case-sensitive, so "NULL" is returned as is.
        if (TextUtils.isEmpty(text) || "null".equals(text)) {
            return "";
        } else {
            return text;
        }
    }

    public static String placeholderIfNull(String text) {

        if (TextUtils.isEmpty(text) || "null".equals(text)) {
            return "暂无";
        } else {
            return text;
        }

    }

    public static boolean isNullOrEmpty(String text) {
        return TextUtils.isEmpty(text) || "null".equals(text);
    }



    /**
     * The result is true only for a strength level of 4 or above from CheckStrength.
     */
    public static boolean isStrongPassword(String password){
        int level = CheckStrength.checkPasswordStrength(password);
        return level >= 4;
    }

    /**
     * Only the length is checked: any 11-character string passes, digits or not.
     */
    public static boolean isPhoneNumber(String phoneNumber) {
        return !TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11;
    }

    /**
     * 用分隔符分隔字符串
     *
     * @param delimiter 分隔符
     * @param words     字符串
     */
    public static String join(String delimiter, String[] words) {
        // The delimiter goes between words only, never after the last one. An empty array gives
        // "", and a null element is appended as "null".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < words.length; i++) {
            if(i == words.length - 1){
                sb.append(words[i]);
            }else {
                sb.append(words[i]);
                sb.append(delimiter);
            }
        }
        return new String(sb);
    }

}
