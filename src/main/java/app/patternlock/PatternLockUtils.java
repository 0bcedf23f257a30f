/*
 * Converts between a PatternLockView dot sequence and a string of cell indices, one per dot, each
 * computed as row × dotCount + column, and hashes that string with MD5 into lowercase hex. parse
 * undoes serialize only while every index is a single digit, as on grids of at most 3×3 dots.
 */
package app.patternlock;

import com.andrognito.patternlockview.PatternLockView;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Utils: 实现了关于图案密码的一些操作
 */
public class PatternLockUtils {

    public static String hash(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(serialize(patternLockView, pattern).getBytes("UTF-8"));
            byte[] hash = digest.digest();
            // Signum 1 keeps the digest non-negative, and the width of two hex digits per byte (16
            // bytes give "%032x") zero-pads, so leading zero bytes are kept.
            BigInteger bi = new BigInteger(1, hash);
            return String.format((Locale) null, "%0" + (hash.length << 1) + "x", bi).toLowerCase();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Returns null when MD5 or UTF-8 is unavailable.
            return null;
        }
    }

    public static String serialize(PatternLockView mPatternLockView, List<PatternLockView.Dot> pattern) {
        if (pattern == null) {
            // A null pattern gives an empty string; hash then digests empty input.
            return "";
        }

        int patternSize = pattern.size();
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < patternSize; i++) {
            PatternLockView.Dot dot = pattern.get(i);
            // 3 * 1 + 2
            stringBuilder.append((dot.getRow() * mPatternLockView.getDotCount()) + dot.getColumn());
        }

        return stringBuilder.toString();
    }

    public static List<PatternLockView.Dot> parse(PatternLockView mPatternLockView, String pattern) {
        List<PatternLockView.Dot> patternList = new ArrayList<>();

        int SIZE = pattern.length();

        for (int i = 0; i < SIZE; i++) {
            // 2 -> row 0, col 2
            // 3 -> row 1, col 0
            int patternCode = Character.getNumericValue(pattern.charAt(i));
            // E.g. with dotCount 3, the character '5' gives row 5 / 3 = 1 and column 5 % 3 = 2.
            patternList.add(PatternLockView.Dot.of(patternCode / mPatternLockView.getDotCount(), patternCode % mPatternLockView.getDotCount()));
        }
        return patternList;
    }
}
