/*
 * Turns a list response into one of three outcomes: a nonzero code becomes onError with that code
 * and message, a non-empty list goes to onDataLoaded, and an empty list goes to onEmpty. A null
 * data field fails the instanceof check and is reported through onError as a format error instead
 * of reaching onEmpty.
 */
package com.alleno.prototype.network.callback;

import android.content.Context;

import com.alleno.txutils.network.exception.TxException;
import com.alleno.txutils.network.model.HttpResultNew;

import java.util.List;

/**
 * ================================================
 * 集合请求成功后回调
 * <p>
 * ================================================
 */
public abstract class ListCallback<T> extends LoadingCallback<HttpResultNew<List<T>>> {

    public ListCallback() {
    }

    public ListCallback(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(HttpResultNew<List<T>> result) {
        if (result.getCode() != 0) {
            onError(new TxException(result.getCode(), result.getMessage()));
            return;
        }
        List<T> data = result.getData();
        if (data instanceof List) {
            if (null != data && data.size() > 0) {
                onDataLoaded(data);
            } else {
                onEmpty();
            }
        } else {
            onError(new TxException("数据格式错误"));
        }
    }

    protected abstract void onEmpty();

    protected abstract void onDataLoaded(List<T> data);
}
