package com.alleno.txutils.util;

import com.alleno.txutils.util.imp.CheckLevel;

/**
 * 运行环境检查的回调定义
 */
public class SafeCheckHelper {

    /**
     * Receives the level found and its tip text ("" when the environment is safe).
     */
    public interface CheckCallback {
        void onResult(CheckLevel level, String msg);
    }
}
