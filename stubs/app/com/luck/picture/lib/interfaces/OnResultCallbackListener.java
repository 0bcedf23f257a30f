// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): OnResultCallbackListener.
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

/** Receives the selected media, or hears that the selection was cancelled. */
public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
