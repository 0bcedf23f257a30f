/*
 * Helpers for request signing: encode renders bytes as lower-case hex, and randomString draws
 * characters from a 62-symbol alphabet using one shared SecureRandom.
 */
package com.alleno.txutils.util;

import java.security.SecureRandom;

/**
 * 请求签名工具
 */
public class SignUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Lower-case hex, two characters per byte.
     */
    public static String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // High nibble first, so byte 0xA5 becomes "a5"; the mask drops sign extension, so -1
            // (0xFF) gives "ff" rather than a negative index.
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * length random letters and digits, used as the request nonce.
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(62) is uniform, so each symbol is equally likely. Length 0 gives "", and a
            // negative length throws in the StringBuilder constructor.
            sb.append(LETTERS.charAt(RANDOM.nextInt(LETTERS.length())));
        }
        return sb.toString();
    }
}
