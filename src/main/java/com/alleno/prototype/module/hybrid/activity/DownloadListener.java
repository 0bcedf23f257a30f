/*
 * Turns the result of copying a file into the phone's download directory into a long toast, with
 * one fixed text for failure and one for success; the msg argument is never shown.
 */
package com.alleno.prototype.module.hybrid.activity;

import com.alleno.txutils.util.ToastHelper2;

import callback.ResultCallback;

class DownloadListener implements ResultCallback {
    final FileReaderActivity activity;

    DownloadListener(FileReaderActivity fileReaderActivity) {
        activity = fileReaderActivity;
    }

    @Override
    public void error(String msg) {
        ToastHelper2.showLongToast("下载失败，请稍后再试");
    }

    @Override
    public void success(String msg) {
        ToastHelper2.showLongToast("下载成功，已保存至手机下载目录");
    }
}
