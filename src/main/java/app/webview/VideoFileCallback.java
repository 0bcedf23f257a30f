/*
 * Passes a chosen video back to a WebView file-chooser callback. The helper uses it for the video
 * album choice, sending the file as a one-element Uri array, and null when the user cancels.
 */
package app.webview;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.alleno.txutils.util.MediaChooseHelper;

import java.io.File;

import org.jetbrains.annotations.Nullable;

class VideoFileCallback implements MediaChooseHelper.FileCallback {
    final ValueCallback callback;

    VideoFileCallback(ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        // 通知 Web 要上传的文件路径为空
        callback.onReceiveValue(null);
    }

    @Override
    public void onSuccess(@Nullable File file) {
        // 通知 Web 要上传的文件路径
        Uri[] result = {Uri.fromFile(file)};
        callback.onReceiveValue(result);
    }

}
