package listener;

import com.alleno.txutils.network.exception.TxException;

/**
 * What a request reports back: the parsed body, a server-side failure, a transport failure or an
 * expired token.
 */
public interface RequestListener<T> {
    void onSuccess(T result);

    void onFailed(TxException error);

    void onRequestFailure(Throwable t);

    void onTokenExpired();
}
