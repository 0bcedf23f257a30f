/*
 * Listener that reports progress with the bytes written, then either a typed result or a
 * TxException.
 */
package com.alleno.txutils.network.callback;

import com.alleno.txutils.network.exception.TxException;

public interface ResultCallback<T> {
    void onProgress (int progress, long writedSize);
    void onSuccess(T response);
    void onError(TxException e);
}
