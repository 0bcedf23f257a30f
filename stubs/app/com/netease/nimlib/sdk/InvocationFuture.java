// Stand-in for the NetEase IM SDK (not served): in-memory result of a service call; the in-process services finish at once, so the callback is called
// as soon as it is set.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
