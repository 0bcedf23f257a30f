/*
 * Encrypts and decrypts strings with the JCE "DESede" cipher and carries the ciphertext as Base64
 * text. A caller's key string is first forced to 24 characters by padKey, which borrows leading
 * characters of the static key when the caller's key is short. The String methods chain padKey,
 * the byte-level cipher and the Base64 helpers.
 */
package com.alleno.txutils.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Base64;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * <br> ClassName:   DesUtils
 */
public class DesUtils {
    /**
     * Built once when the class loads. It is both the default key and the filler for padKey, so
     * padKey throws on a short argument unless this key has at least 24 minus that argument's
     * length characters.
     */
    static String key = KeyUtils.buildKey();

    //BASE64
    public static byte[] base64Decode(byte[] data) {
        return (Base64.decode(data, Base64.DEFAULT));
    }

    public static byte[] base64Encode(byte[] data) {
        return (Base64.encode(data, Base64.DEFAULT));
    }

    //DES
    public static byte[] desDecrypt(byte[] key, byte[] data) {
        try {
            SecretKeySpec deskey = new SecretKeySpec(key, "DESede");
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.DECRYPT_MODE, deskey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decrypt(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return decryptWithKey(data, key);
    }

    /**
     * 解密
     */
    public static String decryptWithKey(String data, String encryptKey) {
        try {
            // A null from desDecrypt makes new String throw NullPointerException, and malformed
            // Base64 throws IllegalArgumentException; both are caught, so text that was never
            // encrypted comes back unchanged.
            return (new String(desDecrypt(padKey(encryptKey).getBytes(), base64Decode(data.getBytes()))));
        } catch (NullPointerException | IllegalArgumentException nullPointerException) {
            return data;
        }
    }

    @SuppressLint("TrulyRandom")
    public static byte[] desEncrypt(byte[] key, byte[] data) {
        byte[] bt = null;
        SecretKeySpec deskey;
        Cipher cipher;
        try {
            deskey = new SecretKeySpec(key, "DESede");
            cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.ENCRYPT_MODE, deskey);
            bt = cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bt;
    }

    /**
     * 加密 * DES 加密
     */
    public static String encrypt(String data) {
        return encryptWithKey(data, key);
    }

    /**
     * 加密 * DES 加密
     */
    public static String encryptWithKey(String data, String encryptKey) {
        return (new String(base64Encode(desEncrypt(padKey(encryptKey).getBytes(), data.getBytes()))));
    }


    /**
     * 填充密钥
     */
    public static String padKey(String data) {
        final String defKey = key;
        String pkey = "";
        pkey = pkey + data;
        // A 30-character key keeps its first 24 characters, while "abc" becomes the first 21
        // characters of the static key followed by "abc". A null argument becomes the four letters
        // "null" through the concatenation above.
        if (pkey.length() > 24) {
            pkey = pkey.substring(0, 24);
        }
        if (pkey.length() < 24) {
            final String sub = defKey.substring(0, 24 - pkey.length());
            pkey = sub + pkey;
        }
        return pkey;
    }
}
