/*
 * Computes a SHA-256 digest of text and returns the raw 32 bytes; SignUtils.encode can turn them
 * into hex.
 */
package com.alleno.txutils.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具
 */
public class HashUtils {

    /**
     * SHA-256 of the UTF-8 bytes of content; null counts as "".
     */
    public static byte[] hash(String content) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return digest.digest((content == null ? "" : content).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected; it is rethrown
            // unchecked so callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
