/*
 * Wraps a Retrofit Call so callers can cancel it, run it synchronously, or enqueue it with a
 * LoadingCallback. Each callback runs as a task on the executor returned by TxSdkManager.
 */
package app.network.adapter;

import android.os.Handler;
import android.os.Looper;

import com.alleno.txutils.TxSdkManager;
import com.alleno.txutils.network.callback.LoadingCallback;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import java.util.concurrent.Executor;

/**
 * 可取消的网络请求Call
 *
 * @param <T> response data type
 */
@SuppressWarnings("unused")
public class CancelableCall<T> {
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Call<T> call;

    public CancelableCall(Call<T> call) {
        this.call = call;
    }

    /**
     * Gives onStart the raw Retrofit call rather than this wrapper.
     */
    static Call unwrapCall(CancelableCall cancelableCall) {
        return cancelableCall.call;
    }

    public void cancel() {
        call.cancel();
    }

    public void enqueue(final LoadingCallback<T> callback) {

        final Executor executor = TxSdkManager.getInstance().getSettings();
        // onStart is posted before the request is enqueued. Each result is posted in one task that
        // calls onFinish right after onResponse or onFailure, so onFinish runs once per request.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callback.onStart(unwrapCall(CancelableCall.this));
            }
        });
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(final Call<T> call, final Response<T> response) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(call, response);
                        callback.onFinish();
                    }
                });
            }

            @Override
            public void onFailure(final Call<T> call, final Throwable t) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(call, t);
                        callback.onFinish();
                    }
                });
            }
        });
    }

    /**
     * Blocks the calling thread and returns only the body, which Retrofit leaves null for
     * unsuccessful responses.
     */
    public T execute() throws IOException {
        return call.execute().body();
    }

}
