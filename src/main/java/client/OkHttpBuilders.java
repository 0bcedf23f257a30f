package client;

import okhttp3.OkHttpClient;

/** Where the app's OkHttp clients start from. */
public final class OkHttpBuilders {
    private OkHttpBuilders() {
    }

    public static OkHttpClient.Builder newBuilder() {
        return new OkHttpClient.Builder();
    }
}
