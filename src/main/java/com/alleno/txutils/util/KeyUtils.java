package com.alleno.txutils.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密钥工具：密钥都在运行时推导，源码中不保存任何密钥
 */
public class KeyUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * 3DES key for DesUtils, 32 hex characters (padKey takes the first 24). It is derived from the
     * package name, so every install of the app shares it.
     */
    public static String buildKey() {
        Context context = Utils.getApp();
        return sha256Hex(context.getPackageName() + ":des").substring(0, 32);
    }

    /**
     * Passphrase of the encrypted MMKV store and the SQLCipher database. It is derived from the
     * package name and this device's ANDROID_ID, so it stays the same across launches on one
     * device and differs between devices.
     */
    @SuppressLint("HardwareIds")
    public static String getWholeKey() {
        Context context = Utils.getApp();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return sha256Hex(context.getPackageName() + ":" + androidId + ":storage");
    }

    /**
     * SHA1 of the certificate the release app is signed with. That digest is not part of these
     * sources, so nothing is returned that a signature could match: SignatureChecker reports a
     * mismatch and SafeChecker treats the environment as unsafe.
     */
    public static String SHA1() {
        return null;
    }

    private static String sha256Hex(String content) {
        try {
            byte[] bytes = MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
