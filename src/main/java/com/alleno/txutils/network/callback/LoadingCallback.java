/*
 * Adapts a Retrofit Callback to the RequestListener hooks and can show a LoadingDialog while a
 * request runs. A caller invokes onStart when a request begins, which sets a flag and schedules
 * the dialog for 500 ms later. onFinish clears the flag and dismisses the dialog, so the order of
 * these two calls decides whether the dialog ever appears. Responses are routed to onSuccess,
 * onFailed, onTokenExpired or onRequestFailure.
 */
package com.alleno.txutils.network.callback;

import android.content.Context;

import com.blankj.utilcode.util.ThreadUtils;
import com.alleno.txutils.R;
import com.alleno.txutils.TxSdkManager;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.widget.LoadingDialog;

import listener.RequestListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 带ProgressDialog的回调
 *
 */
public abstract class LoadingCallback<T> implements Callback<T>, RequestListener<T> {
    protected Context mContextCallback;
    protected LoadingDialog mDialog;
    /**
     * True from onStart until onFinish; the delayed task in onStart reads it to decide whether to
     * show the dialog.
     */
    private boolean enableLoadingShow;

    /**
     * 非每次都弹dialog的可以调用这个，同时页面的progress消失也要调用onFinish()
     */
    protected LoadingCallback() {
    }

    /**
     * With a null context neither the context nor the dialog is set, so every dialog step below is
     * skipped.
     */
    protected LoadingCallback(Context context) {
        if (context != null) {
            this.mContextCallback = context;
            mDialog = new LoadingDialog(context);
        }
    }

    public void onFinish() {
        enableLoadingShow = false;
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void onStart(Call<T> call) {
        enableLoadingShow = true;
        if (mDialog != null) {
            // When the user cancels the dialog, this call is cancelled too.
            mDialog.setOnCancelListener(dialog -> {
                call.cancel();
            });
        }
        // The show waits 500 ms on the UI thread; a request that reaches onFinish after 300 ms has
        // already cleared the flag, so no dialog appears. Exceptions from show are swallowed.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            if (enableLoadingShow) {
                if (mDialog != null) {
                    try {
                        mDialog.show();
                    } catch (Exception e) {
                    }
                }
            }
        }, 500);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response == null) {
            // A null response is reported as a failure that carries the cache-reading error string
            // from the SDK context.
            onFailed(new TxException(TxSdkManager.getInstance().getContext().getString(R.string.tx_error_reading_cache)));
            return;
        }

        if (response.isSuccessful()) {
            T model = response.body();
            if (model instanceof HttpResultNew) {
                HttpResultNew httpResult = (HttpResultNew) model;
                // Codes 30006 and 30007 call onTokenExpired, but the body is still passed to
                // onSuccess afterwards.
                if (httpResult.getCode() == TxException.INVALID_TOKEN || httpResult.getCode() == TxException.EXPIRED_TOKEN) {
                    onTokenExpired();
                }
            }
            onSuccess(model);

        } else {
            // A non-2xx status becomes a TxException with that HTTP code and reason. An empty
            // reason on a 404 falls through TxException's table to the unknown-error text that
            // ends with "（code：404）".
            onFailed(new TxException(response.code(), response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onRequestFailure(t);
    }
}
