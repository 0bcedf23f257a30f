/*
 * Thin wrappers over ToastUtils for short and long toasts. The text overloads return early on null
 * or empty text, while the resource-id overloads pass straight through.
 */
package com.alleno.txutils.util;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Toast帮助类，空文本不显示
 */
public class ToastHelper2 {

    public static void showShortToast(@StringRes int msgId) {
        ToastUtils.showShort(msgId);
    }

    public static void showShortToast(CharSequence msg) {
        // A null or empty message would show a blank toast, so it is skipped.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.showShort(msg);
    }

    public static void showLongToast(@StringRes int msgId) {
        ToastUtils.showLong(msgId);
    }

    public static void showLongToast(CharSequence msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.showLong(msg);
    }
}
