// Stand-in for the NetEase IM SDK (not served): in-memory result of a service call that can be abandoned.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
