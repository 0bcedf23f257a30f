// Stand-in for the NetEase IM UI kit (not served): result of a kit query: success, the result, and the SDK code.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
