/*
 * Keeps the response type Retrofit converts bodies into and wraps each created Call in a
 * CancelableCall.
 */
package app.network.adapter;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class CancelableCallAdapter<R> implements CallAdapter<R, CancelableCall<?>> {
    private final Type responseType;

    public CancelableCallAdapter(Type responseType) {
        this.responseType = responseType;
    }

    @Override
    public Type responseType() {
        return responseType;
    }

    @Override
    public CancelableCall<?> adapt(Call<R> call) {
        return new CancelableCall<R>(call);
    }
}
