// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): PictureSelector, which hands selection and capture to the system picker and camera.
package com.luck.picture.lib.basic;

import android.content.Context;

/** Entry point: PictureSelector.create(activity).openGallery(type)... or .openCamera(type)... */
public final class PictureSelector {
    private final Context context;

    private PictureSelector(Context context) {
        this.context = context;
    }

    public static PictureSelector create(Context context) {
        return new PictureSelector(context);
    }

    public PictureSelectionModel openGallery(int selectMimeType) {
        return new PictureSelectionModel(context, selectMimeType);
    }

    public PictureSelectionCameraModel openCamera(int openCameraMimeType) {
        return new PictureSelectionCameraModel(context, openCameraMimeType);
    }
}
