// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): UriToFileTransformEngine.
package com.luck.picture.lib.engine;

import android.content.Context;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

/** Turns a selected content Uri into a file the app can read, and reports the file's path. */
public interface UriToFileTransformEngine {
    void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call);
}
