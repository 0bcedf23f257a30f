/*
 * Wraps one shared Gson instance for JSON conversion. Both parse overloads log the error and
 * return null instead of throwing on malformed input or mismatched types.
 */
package com.alleno.txutils.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class JsonUtils {

    private static final Gson gson = new Gson();

    /**
     * The TypeToken overload keeps generic type arguments, such as List<Foo>, that a plain Class
     * cannot carry.
     */
    public static <T> T fromJson(String json, TypeToken<T> classType) {
        try {
            return gson.fromJson(json, classType.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            return gson.fromJson(json, classOfT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }



}
