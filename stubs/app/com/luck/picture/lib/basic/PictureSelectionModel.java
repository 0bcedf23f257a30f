// Stand-in for PictureSelector v3 (io.github.lucksiege:pictureselector, not served): PictureSelectionModel.
package com.luck.picture.lib.basic;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;

import java.util.ArrayList;
import java.util.List;

/** Settings of a gallery selection; forResult opens the system picker and hands back what was picked. */
public class PictureSelectionModel {
    private final Context context;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = SelectModeConfig.MULTIPLE;
    private UriToFileTransformEngine sandboxFileEngine;
    private ImageEngine imageEngine;
    private PictureSelectorStyle selectorStyle;
    private boolean directReturnSingle;

    PictureSelectionModel(Context context, int mimeType) {
        this.context = context;
        this.mimeType = mimeType;
    }

    /** Loads images into the selector's own screens; the system picker draws its own. */
    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setSandboxFileEngine(UriToFileTransformEngine engine) {
        this.sandboxFileEngine = engine;
        return this;
    }

    /** The selector's look; the system picker has its own. */
    public PictureSelectionModel setSelectorUIStyle(PictureSelectorStyle style) {
        this.selectorStyle = style;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel setSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** In single mode, return as soon as one item is picked (the system picker always does). */
    public PictureSelectionModel isDirectReturnSingle(boolean directReturnSingle) {
        this.directReturnSingle = directReturnSingle;
        return this;
    }

    public void forResult(final OnResultCallbackListener<LocalMedia> listener) {
        // Opens the system picker instead of the library's own gallery screens, so the image
        // engine and UI style set above are never read.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeType == SelectMimeType.TYPE_ALL) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType(SelectMimeType.toMimeType(mimeType));
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == SelectModeConfig.MULTIPLE && maxSelectNum > 1);
        PictureResultFragment.start(context, intent, (resultCode, data) -> {
            List<Uri> uris = new ArrayList<>();
            if (resultCode == android.app.Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    uris.add(data.getData());
                }
            }
            // Extra picks are dropped after the picker returns, while the library's gallery stops
            // the user at the limit during selection.
            int limit = selectionMode == SelectModeConfig.SINGLE ? 1 : Math.max(1, maxSelectNum);
            while (uris.size() > limit) {
                uris.remove(uris.size() - 1);
            }
            PictureResultFragment.deliver(context, uris, sandboxFileEngine, listener);
        });
    }
}
