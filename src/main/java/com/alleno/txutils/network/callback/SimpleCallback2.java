/*
 * Two-outcome callback with abstract hooks for a typed result or a TxException, and no progress
 * step.
 */
package com.alleno.txutils.network.callback;

import com.alleno.txutils.network.exception.TxException;

public abstract class SimpleCallback2<T> {

    public abstract void onError(TxException e);

    public abstract void onSuccess(T result);

}
