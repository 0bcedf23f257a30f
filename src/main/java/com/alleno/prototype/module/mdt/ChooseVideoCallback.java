/*
 * Packages the video chosen through MediaChooseHelper.pickVideo as a ChooseMediaResult and answers
 * the page with a HybridResult JSON string whose code is "0" and whose data is that result
 * serialised. The result carries the absolute path, the byte length and, when the metadata can be
 * read, the duration. HybridJsBridge creates one per chooseVideo call and passes its handler in.
 * The host reference is kept but not read here.
 */
package com.alleno.prototype.module.mdt;


import com.blankj.utilcode.util.FileUtils;
import android.media.MediaMetadataRetriever;

import androidx.annotation.Nullable;

import com.alleno.prototype.module.hybrid.model.HybridResult;
import com.alleno.prototype.module.mdt.model.ChooseMediaResult;
import com.alleno.txutils.util.JsonUtils;
import com.alleno.txutils.util.MediaChooseHelper;

import java.io.File;

import wendu.dsbridge.CompletionHandler;

class ChooseVideoCallback implements MediaChooseHelper.FileCallback {

    final HybridJsBridge host;
    final CompletionHandler handler;

    ChooseVideoCallback(HybridJsBridge host, CompletionHandler handler) {
        this.host = host;
        this.handler = handler;
    }

    @Override
    public void onSuccess(@Nullable File file) {

        // A null file completes nothing, so the page gets no answer in that case.
        if (file != null) {
            ChooseMediaResult chooseMediaResult = new ChooseMediaResult();
            chooseMediaResult.setTempFilePath(file.getAbsolutePath());
            chooseMediaResult.setSize(FileUtils.getLength(file));
            // The retriever reads the duration from the file's container. It is released in
            // finally so its native resources are freed even when setDataSource throws.
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            try {
                retr.setDataSource(file.getPath());
                String time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (time != null) {
                    // METADATA_KEY_DURATION is milliseconds as a decimal string; for example
                    // "12345" becomes 12345. A null result leaves the duration unset, and text
                    // that is not a number throws NumberFormatException, which the catch below
                    // logs.
                    chooseMediaResult.setDuration(Long.parseLong(time));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    retr.release();
                } catch (Exception ignored) {
                }
            }
            // The handler is completed even when reading the duration failed, so the page still
            // receives the path and size.
            handler.complete(new HybridResult("0", "OK", JsonUtils.toJson(chooseMediaResult)).toJSONString());
        }
    }

    /**
     * A cancelled pick leaves the handler uncompleted, so the page gets no answer.
     */
    @Override
    public void onCancel() {
    }



}
