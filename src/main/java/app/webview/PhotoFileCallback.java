/*
 * Passes a camera result back to a WebView file-chooser callback. The helper uses it for the video
 * camera choice, sending a file as a one-element Uri array and a cancel as null.
 */
package app.webview;

import android.net.Uri;
import android.webkit.ValueCallback;

import com.alleno.txutils.util.CameraPicker;

import java.io.File;

class PhotoFileCallback implements CameraPicker.CameraCallback {
    final ValueCallback callback;

    PhotoFileCallback(ValueCallback callback) {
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
