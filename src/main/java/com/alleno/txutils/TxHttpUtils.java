/*
 * Uploads and downloads files for the app. Uploads go through the Retrofit service FileApi from
 * ServiceProvider. The request body streams the uri's content through the ContentResolver of the
 * context held by TxSdkManager, so that context must be set before an upload is sent. Downloads go
 * through OkHttpUtils into a given folder and file name. Both paths turn library results into the
 * app's own callbacks, with every error wrapped in a TxException.
 */
package com.alleno.txutils;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.alleno.txutils.network.callback.FileCallback;
import com.alleno.txutils.network.callback.HttpCallback;
import com.alleno.txutils.network.callback.ResultCallback;
import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;
import com.alleno.txutils.util.MediaFileUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.network.adapter.CancelableCall;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 文件上传下载
 */
public class TxHttpUtils {

    /**
     * 文件上传接口
     */
    public interface FileApi {
        //说明 上传一个文件，返回其访问地址
        @Multipart
        @POST("file/upload")
        CancelableCall<HttpResultNew<String>> upload(@Part MultipartBody.Part file);
    }

    /**
     * Uploads the content behind uri (read while the request is sent) as form part "file".
     * onSuccess receives the address the server returns; a non-zero code or a failed request
     * goes to onError. No progress is reported.
     */
    public static CancelableCall uploadFile(Uri uri, ResultCallback<String> callback) {
        String name = MediaFileUtils.getDisplayName(uri);
        // With no display name the part is still named "file", so the form field always carries a
        // filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                name == null ? "file" : name, new UriRequestBody(uri));
        CancelableCall<HttpResultNew<String>> call = ServiceProvider.getService(FileApi.class).upload(part);
        // The no-argument HttpCallback shows no loading dialog. Failures of the request itself
        // pass through HttpCallback.onFailed, which may toast the message before onError runs.
        call.enqueue(new HttpCallback<HttpResultNew<String>>() {
            @Override
            public void onSuccess(HttpResultNew<String> result) {
                if (result.getCode() == 0) {
                    callback.onSuccess(result.getData());
                } else {
                    // A server code other than 0 calls onError directly, so it skips the toast
                    // that onFailed would show.
                    onError(new TxException(result));
                }
            }

            @Override
            public void onError(TxException e) {
                callback.onError(e);
            }
        });
        // enqueue has already started the upload; the call is returned so the caller can cancel
        // it.
        return call;
    }

    /**
     * Downloads url into dir/fileName. Progress goes out in percent with the total size; the
     * returned call cancels the download.
     */
    public static RequestCall downloadFile(String url, String dir, String fileName, FileCallback callback) {
        // The request is tagged with its own url.
        RequestCall requestCall = OkHttpUtils.get().url(url).tag(url).build();
        requestCall.execute(new FileCallBack(dir, fileName) {
            @Override
            public void inProgress(float progress, long total, int id) {
                // progress arrives as a fraction of the whole. For example, 0.374 × 100 = 37.4,
                // and the int cast truncates it to 37.
                callback.onProgress((int) (progress * 100), total);
            }

            @Override
            public void onResponse(File response, int id) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the exception's message is kept, and it may be null.
                callback.onError(new TxException(e.getMessage()));
            }
        });
        return requestCall;
    }

    /**
     * Streams the content of a content:// or file:// uri as the request body.
     */
    private static class UriRequestBody extends RequestBody {
        private final Uri uri;

        UriRequestBody(Uri uri) {
            this.uri = uri;
        }

        @Nullable
        @Override
        public MediaType contentType() {
            ContentResolver resolver = TxSdkManager.getInstance().getContext().getContentResolver();
            String type = resolver.getType(uri);
            // A type the resolver doesn't know (null) falls back to application/octet-stream.
            return MediaType.parse(type == null ? "application/octet-stream" : type);
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            ContentResolver resolver = TxSdkManager.getInstance().getContext().getContentResolver();
            // A new stream is opened on each writeTo call, so a body written more than once reads
            // the uri from the start each time.
            InputStream in = resolver.openInputStream(uri);
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            // Closing the Okio source also closes the input stream, and try-with-resources does
            // this even when the write fails.
            try (Source source = Okio.source(in)) {
                sink.writeAll(source);
            }
        }
    }
}
