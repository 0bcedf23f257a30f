/*
 * Listener for a task that reports progress with the bytes written, then either the resulting File
 * or a TxException.
 */
package com.alleno.txutils.network.callback;

import com.alleno.txutils.network.exception.TxException;

import java.io.File;

public interface FileCallback {
    void onProgress (int progress, long writedSize);
    void onSuccess(File response);
    void onError(TxException e);
}
