package com.alleno.txutils.util;

import android.text.TextUtils;

/**
 * 密码强度检查
 */
public class CheckStrength {

    /**
     * Passwords shorter than this score no length point.
     */
    private static final int MIN_LENGTH = 12;
    private static final int MAX_LENGTH = 20;

    /**
     * One point for each kind of character present (lower-case letter, upper-case letter, digit,
     * other symbol) and one for reaching 12 characters, so the level runs from 0 to 5; a null or
     * empty password is 0. For example "abc123" is 2 and "abc123_def456" is 4.
     */
    public static int checkPasswordStrength(String password) {
        if (TextUtils.isEmpty(password)) {
            return 0;
        }
        int level = 0;
        if (password.matches(".*[a-z].*")) {
            level++;
        }
        if (password.matches(".*[A-Z].*")) {
            level++;
        }
        if (password.matches(".*\\d.*")) {
            level++;
        }
        if (password.matches(".*[^A-Za-z\\d].*")) {
            level++;
        }
        if (password.length() >= MIN_LENGTH) {
            level++;
        }
        return level;
    }

    /**
     * 提示密码还缺少什么；符合要求时返回空串
     */
    public static String getStrengthTip(String password) {
        String pwd = password == null ? "" : password;
        StringBuilder missing = new StringBuilder();
        if (!pwd.matches(".*[A-Za-z].*")) {
            missing.append("字母、");
        }
        if (!pwd.matches(".*\\d.*")) {
            missing.append("数字、");
        }
        if (!pwd.matches(".*[_\\W].*")) {
            missing.append("特殊字符、");
        }
        if (missing.length() > 0) {
            missing.setLength(missing.length() - 1);
            return "密码需包含" + missing;
        }
        if (pwd.length() < MIN_LENGTH || pwd.length() > MAX_LENGTH) {
            return "密码长度需为" + MIN_LENGTH + "-" + MAX_LENGTH + "位";
        }
        if (pwd.matches(".*\\s.*")) {
            return "密码不能包含空格";
        }
        return "";
    }
}
