// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): PictureSelectionCameraModel.
package com.luck.picture.lib.basic;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.Collections;

/** Settings of a capture; forResult opens the system camera for a photo or a video and hands it back. */
public class PictureSelectionCameraModel {
    private final Context context;
    private final int mimeType;
    private UriToFileTransformEngine sandboxFileEngine;

    PictureSelectionCameraModel(Context context, int mimeType) {
        this.context = context;
        this.mimeType = mimeType;
    }

    public PictureSelectionCameraModel setSandboxFileEngine(UriToFileTransformEngine engine) {
        this.sandboxFileEngine = engine;
        return this;
    }

    public void forResult(final OnResultCallbackListener<LocalMedia> listener) {
        boolean video = mimeType == SelectMimeType.TYPE_VIDEO;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, (video ? "VID_" : "IMG_") + System.currentTimeMillis());
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        Uri output;
        try {
            output = context.getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            output = null;
        }
        final Uri target = output;
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (target != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, target);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        PictureResultFragment.start(context, intent, (resultCode, data) -> {
            Uri uri = null;
            if (resultCode == android.app.Activity.RESULT_OK) {
                uri = target != null ? target : data == null ? null : data.getData();
            } else if (target != null) {
                context.getContentResolver().delete(target, null, null);
            }
            // The LocalMedia handed back carries only the Uri string as its path plus a MIME type,
            // while the library's capture result also fills in the real file path, size and
            // dimensions.
            PictureResultFragment.deliver(context, uri == null ? new ArrayList<Uri>() : Collections.singletonList(uri),
                    sandboxFileEngine, listener);
        });
    }
}
