/*
 * Adds a delayed loading dialog and error translation on top of HttpCallback. onStart arms the
 * dialog to appear after 500 ms and makes cancelling it cancel the call; onFinish disarms and
 * dismisses it, so quick requests never show it. onFailed maps server result codes to token expiry
 * or a generic network message, and onRequestFailure turns transport exceptions into a user-facing
 * tip, optionally toasts it, and passes it to onError.
 */
package com.alleno.prototype.network.callback;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ThreadUtils;
import com.alleno.prototype.R;
import com.alleno.prototype.widget.LoadingDialog;
import com.alleno.txutils.TxSdkManager;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.util.ToastHelper2;

import com.alleno.txutils.log.Logger;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;

/**
 * ================================================
 * 实现了LoadingDialog,有进度对话框回调
 * <p>
 * ================================================
 */
public abstract class LoadingCallback<T> extends HttpCallback<T> {
    /**
     * Created only by the Context-only constructor and only for a non-null context; every use
     * checks for null.
     */
    protected LoadingDialog loadingDialog;

    /**
     * 是否启用loading加载框
     */
    private boolean enableLoadingShow;

    public LoadingCallback() {
        super();
    }

    public LoadingCallback(boolean isLoadingShow) {
        super(isLoadingShow);
    }

    public LoadingCallback(Context context, boolean isLoadingShow) {
        // This constructor turns toasts off and builds no dialog.
        super(context, isLoadingShow);

        //不默认弹toast提示
        setIsShowToast(false);
    }

    public LoadingCallback(Context context) {
        super(context);

        if (context != null) {
            loadingDialog = new LoadingDialog.Builder(mContextCallback).create();
        }
    }

    @Override
    public void onFailed(TxException error) {

        // Example: result code 500 or 504 becomes a TxException carrying only a generic message,
        // dropping the original code; 20004 and 304 both go to onTokenExpired instead of onError.
        if (error.getResultCode() == 504 || error.getResultCode() == 500) {
            onError(new TxException(  "网络有问题，请稍后再试"));
        } else if (error.getResultCode() == 20004) {
            onTokenExpired();
        } else if (error.getResultCode() == 304) {
            onTokenExpired();
        } else {
            onError(error);
        }

        error.printStackTrace();
    }

    @Override
    public void onFinish() {
        // Cleared before dismissing so a delayed show that runs later finds it false and skips
        // showing.
        enableLoadingShow = false;

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onRequestFailure(Throwable t) {
        Logger.log("===========request failure=========");
        Logger.log(t.toString());
        Logger.log("===========request failure=========");

        String errorTip = null;

        // Connection and unknown-host errors use the string resource and timeouts get a
        // slow-network tip; other IOExceptions and runtime exceptions other than
        // IllegalStateException leave errorTip null.
        if (t instanceof IOException) {
            if (t instanceof ConnectException || t instanceof UnknownHostException) {
                Context context = TxSdkManager.getInstance().getContext();
                errorTip = context.getString(R.string.tx_please_check_network) ;
            } else if (t instanceof SocketTimeoutException) {
                errorTip = "网络连接较慢，请检查后重试";
            } else if (t.toString().contains("Canceled")) {

            }
        } else if (t instanceof RuntimeException) {
            if (t instanceof IllegalStateException) {
                errorTip = "数据加载失败，请稍后再试";
            }
        } else {
            String msg = t.getMessage();
            if (!TextUtils.isEmpty(msg)) {
                if (msg.contains("token")) {

                }
            }
        }

        // A toast needs both the flag and a non-empty tip.
        if (mIsShowToast && !TextUtils.isEmpty(errorTip)) {
            ToastHelper2.showShortToast(errorTip);
        }

        // onError is called on every failure, even when errorTip is still null.
        onError(new TxException(errorTip));
    }

    @Override
    public void onStart(Call<T> call) {
        enableLoadingShow = true;

        if (loadingDialog != null) {
            // Cancelling the dialog cancels the underlying Retrofit call.
            loadingDialog.setOnCancelListener(dialog -> call.cancel());
        }

        // Example: a request that reaches onFinish within 500 ms has already cleared
        // enableLoadingShow, so this runnable finds it false and no dialog appears.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            if (enableLoadingShow) {
                if (loadingDialog != null) {
                    // Any exception from show is swallowed so a failed show does not break the
                    // request flow.
                    try {
                        loadingDialog.show();
                    } catch (Exception e) {

                    }
                }
            }
        }, 500);
    }

}
