/*
 * Reports a file save as a centred toast: the error text on failure, or a fixed success message
 * that ignores the saved path.
 */
package app.webview;

import com.alleno.txutils.ktx.CommonToolsKt;

import callback.ResultCallback;

class DownloadCallback implements ResultCallback {
    @Override
    public void error(String err) {
        CommonToolsKt.showCenterToast(err);
    }

    @Override
    public void success(String savePath) {
        CommonToolsKt.showCenterToast("下载成功，已保存至手机下载目录");
    }

}
