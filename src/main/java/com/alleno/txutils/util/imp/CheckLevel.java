/*
 * Three safety verdicts, ordered from unsafe through warning to safe.
 */
package com.alleno.txutils.util.imp;

public enum CheckLevel {
    /**
     * 不安全
     */
    UNSAFE,
    /**
     * 有风险
     */
    WARN,
    /**
     * 安全
     */
    SAFE
}
