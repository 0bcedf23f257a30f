/*
 * Passes a media-chooser result back to a WebView file-chooser callback. A picked file goes back
 * as a one-element Uri array, and a cancel goes back as null.
 */
package app.webview;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.alleno.txutils.util.MediaChooseHelper;

import java.io.File;

class AlbumFileCallback implements MediaChooseHelper.FileCallback {
    /**
     * This is the WebView's reply channel. Each of the two methods answers it once.
     */
    final ValueCallback callback;

    AlbumFileCallback(ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        // 通知 Web 要上传的文件路径为空
        callback.onReceiveValue(null);
    }

    @Override
    public void onSuccess(File file) {
        // 通知 Web 要上传的文件路径
        Uri[] result = {Uri.fromFile(file)};
        callback.onReceiveValue(result);
    }

}
