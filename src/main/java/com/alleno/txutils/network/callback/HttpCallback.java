package com.alleno.txutils.network.callback;

import android.content.Context;
import android.text.TextUtils;

import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.util.ToastHelper2;

/**
 * The callback that the app hands to its requests: a failure of any kind ends in onError, with a
 * toast of its message unless turned off. With a context it shows the loading dialog.
 */
public abstract class HttpCallback<T> extends LoadingCallback<T> {
    protected boolean mIsShowToast = true;

    public HttpCallback() {
        super();
    }

    public HttpCallback(Context context) {
        super(context);
    }

    public HttpCallback(boolean isLoadingShow) {
        super();
    }

    public HttpCallback(Context context, boolean isLoadingShow) {
        super(isLoadingShow ? context : null);
        this.mContextCallback = context;
    }

    public void setIsShowToast(boolean isShowToast) {
        this.mIsShowToast = isShowToast;
    }

    public abstract void onError(TxException error);

    @Override
    public abstract void onSuccess(T result);

    @Override
    public void onFailed(TxException error) {
        if (mIsShowToast && !TextUtils.isEmpty(error.getDetailMessage())) {
            ToastHelper2.showShortToast(error.getDetailMessage());
        }
        onError(error);
    }

    @Override
    public void onRequestFailure(Throwable t) {
        onFailed(new TxException(t.getMessage()));
    }

    @Override
    public void onTokenExpired() {
    }
}
