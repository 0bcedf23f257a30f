/*
 * Lets Retrofit service methods return CancelableCall<T> by building an adapter carrying T.
 */
package app.network.adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class CancelableCallAdapterFactory extends CallAdapter.Factory {
    public static CancelableCallAdapterFactory create() {
        return new CancelableCallAdapterFactory();
    }

    @SuppressWarnings("unchecked")
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null makes Retrofit try its other factories; a raw CancelableCall with no type
        // argument is refused too.
        if (getRawType(returnType) != CancelableCall.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        // For CancelableCall<User> this gives User, the type the body is converted into.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CancelableCallAdapter(responseType);
    }
}
