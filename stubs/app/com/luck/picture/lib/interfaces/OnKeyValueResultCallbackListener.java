// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): OnKeyValueResultCallbackListener.
package com.luck.picture.lib.interfaces;

/** Receives the result for one source path (e.g. its sandbox copy). */
public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}
