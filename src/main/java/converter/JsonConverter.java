package converter;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/** Reads and writes the bodies of the app's requests as JSON (Gson). */
public final class JsonConverter {
    private JsonConverter() {
    }

    public static Converter.Factory create() {
        return GsonConverterFactory.create();
    }
}
