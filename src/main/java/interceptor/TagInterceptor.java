package interceptor;

import com.alleno.txutils.log.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request and the status of its reply under a tag, while debugging is on. */
public class TagInterceptor implements Interceptor {
    private final String tag;
    private final boolean debug;

    public TagInterceptor(String tag, boolean debug) {
        this.tag = tag;
        this.debug = debug;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (debug) {
            Logger.d(tag, request.method() + " " + request.url() + " -> " + response.code());
        }
        return response;
    }
}
