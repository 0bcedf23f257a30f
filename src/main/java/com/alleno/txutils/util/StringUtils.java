/*
 * String helpers for display and validation: placeholder and masking rules, emptiness tests that
 * also treat the text "null" as empty, a tab-indenting JSON pretty-printer, a URL query splitter
 * and digit checks. Only digitLength uses the shared DIGIT_LIMITS table, and only formatJson uses
 * the indent helper.
 */
package com.alleno.txutils.util;


import com.blankj.utilcode.util.EncodeUtils;
import android.content.Context;
import android.text.TextUtils;


import java.util.HashMap;

public class StringUtils {


    /**
     * Entry n is the largest value with n+1 decimal digits. The last entry is Integer.MAX_VALUE,
     * so the digitLength loop always stops inside the array.
     */
    private static final int[] DIGIT_LIMITS = { 9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE };

    /**
     * 复制文本到剪切板
     *
     * @param content 要复制的文本
     */
    public static void copyText(Context context, String content) {
        com.blankj.utilcode.util.ClipboardUtils.copyText(content);
    }

    /**
     * 空或'null' 转'--'
     *
     * @param str 满足条件的字符串
     */
    public static String emptyToDash(String str) {
        if (isEmptyOrNullText(str)) {
            return "--";
        } else {
            return str;
        }
    }

    /**
     * 中间*处理
     */
    public static String maskMiddle(String str) {
        if (!TextUtils.isEmpty(str)) {
            int length = str.length();
            // Only strings longer than 8 characters are masked, keeping four characters at each
            // end: "abcdefghij" becomes "abcd****ghij". Shorter, empty or null input is returned
            // as given.
            if (length > 8) {
                str = str.substring(0, 4) + "****" + str.substring(length - 4);
            }
        }
        return str;
    }

    /**
     * 空判断
     */
    public static boolean isBlank(String text) {
        if (text == null) {
            return true;
        }
        int lgh = text.length();
        // Unlike isEmptyOrNullText, this matches "null" in any letter case.
        if (lgh == 0 || text.equalsIgnoreCase("null")) {
            return true;
        }
        for (int i = 0; i < lgh; i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;

    }

    public static String formatJson(String json) {
        StringBuffer result = new StringBuffer();

        int length = json.length();
        int number = 0;
        char key = 0;

        for (int i = 0; i < length; i++) {
            key = json.charAt(i);

            // Indentation is added only at the start of a line. number > 0 means a bracket has
            // already been appended, so result is not empty here.
            if (number > 0 && '\n' == result.charAt(result.length() - 1)) {
                result.append(indent(number));
            }

            // Quotes are not tracked, so commas and brackets inside string values also break
            // lines. For example, {"a":[1,2]} becomes six lines: {, then tab "a":[, then two tabs
            // 1, then two tabs 2, then tab ], then }.
            switch (key) {
                case '{':
                case '[':
                    result.append(key + "\n");
                    number++;
                    break;
                case ',':
                    result.append(key + "\n");
                    break;
                case '}':
                case ']':
                    result.append("\n");
                    number--;
                    result.append(indent(number));
                    result.append(key);
                    break;
                default:
                    result.append(key);
                    break;
            }
        }

        return result.toString();
    }

    public static String toJsonSafe(String str) {
        String json = str;
        try {
            // HTML entities are decoded; if the decoded text is empty or decoding throws, the
            // original string is returned.
            CharSequence jsonStr = EncodeUtils.htmlDecode(str);
            if (!TextUtils.isEmpty(jsonStr)) {
                json = jsonStr.toString();
            }
        } catch (Exception ignore) {
        }
        return json;
    }

    /**
     * null转成空
     *
     * @param str 字符串
     */
    public static String nullToEmpty(String str) {
        if (TextUtils.isEmpty(str) || "null".equals(str)) {
            return "";
        }
        return str;
    }


    private static String indent(int number) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < number; i++) {
            result.append("\t");
        }
        return result.toString();
    }

    /**
     * 从页面的URL中提取到参数
     */
    public static HashMap<String, String> parseQuery(String url) {
        HashMap<String, String> params = new HashMap<>();
        try {
            if (!TextUtils.isEmpty(url)) {
                // When '?' is the last character, the whole URL is kept. Pairs are split on '='
                // and kept only when they have exactly two parts: "x?a=1&b=2" gives a=1 and b=2,
                // while "flag" or "a=b=c" is dropped. Values are not URL-decoded, and a repeated
                // name keeps its last value.
                if (url.contains("?") && !url.endsWith("?")) {
                    url = url.substring(url.indexOf("?") + 1);
                }
                if (url.contains("&")) {
                    String[] ones = url.split("&");
                    for (String str : ones) {
                        String[] twos = str.split("=");
                        if (2 == twos.length) {
                            params.put(twos[0], twos[1]);
                        }
                    }
                } else {
                    String[] twos = url.split("=");
                    if (2 == twos.length) {
                        params.put(twos[0], twos[1]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    public static boolean isRepeatedChar(String str) {
        // Every copy of the first character becomes a space, and trim then removes leading and
        // trailing whitespace, so "aaa" gives true. An empty string throws at charAt(0).
        final String temp = str.replace(str.charAt(0), ' ');
        return temp.trim().length() == 0;
    }

    public static boolean isEmptyNoSpace(String text) {
        return TextUtils.isEmpty(text) || TextUtils.isEmpty(text.replace(" ", ""));
    }

    public static boolean isEmptyOrNullText(final String input) {
        return TextUtils.isEmpty(input) || "null".equals(input);
    }

    public static boolean isDigits(String nume) {
        int i = nume.length();
        // Scans from the end. An empty string returns true, and Character.isDigit also accepts
        // non-ASCII digits.
        while (--i >= 0) {
            if (!Character.isDigit(nume.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return false;
        }
        return isDigits(phone);
    }

    /**
     * 获取指定整数值的位数
     */
    public static int digitLength(int value){
        int len = 0;
        // Counts the limits the value exceeds: 345 passes 9 and 99 and stops at 999, so len is 2
        // and 3 is returned. Zero and negative values return 1.
        while (value > DIGIT_LIMITS[len]){
            len++;
        }
        return ++len;
    }

}
