/*
 * Compares the first SHA-1 signature reported for the app with KeyUtils.SHA1(). If no signatures
 * are reported, the result is false.
 */
package com.alleno.txutils.util;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;

/**
 * APP签名相关辅助工具类
 */
public class SignatureChecker {
    /**
     * 验证应用签名SHA1是否与预期一致
     * @return true：是，false：否
     */
    public static boolean isSignatureMatched() {
        List<String> sign = AppUtils.getAppSignaturesSHA1();
        if (CollectionUtils.isNotEmpty(sign)){
            // Only the first signature is compared, so any further signatures are ignored.
            return StringUtils.equals(sign.get(0), KeyUtils.SHA1());
        } else {
            return false;
        }
    }
}
