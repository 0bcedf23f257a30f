package com.alleno.txutils.util;

/**
 * 运行环境检查的开关
 */
public class SafeCheckConfig {

    public static class Flags {
        /**
         * false in the app, so SafeChecker always checks. Only a test that must get past the check
         * sets it to true in its own code.
         */
        public static boolean skipCheck = false;
    }
}
