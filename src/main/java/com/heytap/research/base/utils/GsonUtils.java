/*
 * Holds two shared Gson instances built from one configuration: lenient parsing, a fixed date
 * pattern, and serializers that write NaN and infinite Double or Float values as 0.0. Every public
 * method uses the plain instance. The expose instance also skips fields that lack @Expose.
 */
package com.heytap.research.base.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public abstract class GsonUtils {

    private static final Gson gson = createGson();
    private static final Gson exposeGson = createExposeGson();

    @SuppressWarnings("SameReturnValue")
    private static Gson createGson() {
        return createGsonBuilder()
                .create();
    }

    @SuppressWarnings("SameReturnValue")
    private static GsonBuilder createGsonBuilder() {
        GsonBuilder builder = new GsonBuilder();
        // Lenient mode lets the parser accept loosely formed JSON such as unquoted names or
        // single-quoted strings.
        builder.setLenient();
        builder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

        JsonSerializer<Double> doubleJsonSerializer = new JsonSerializer<Double>() {
            @Override
            public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                // JSON has no NaN or infinity and Gson rejects them by default, so they are
                // written as 0.0. For example, Double.POSITIVE_INFINITY serializes as 0.0, while
                // 1.5 stays 1.5.
                if (src.isNaN()) {
                    return new JsonPrimitive(0.0f);
                } else if (src.isInfinite()) {
                    return new JsonPrimitive(0.0f);
                } else {
                    return new JsonPrimitive(src);
                }
            }
        };
        builder.registerTypeAdapter(Double.class, doubleJsonSerializer);
        JsonSerializer<Float> floatJsonSerializer = new JsonSerializer<Float>() {
            @Override
            public JsonElement serialize(Float src, Type typeOfSrc, JsonSerializationContext context) {
                if (src.isNaN()) {
                    return new JsonPrimitive(0.0f);
                } else if (src.isInfinite()) {
                    return new JsonPrimitive(0.0f);
                } else {
                    return new JsonPrimitive(src);
                }
            }
        };
        builder.registerTypeAdapter(Float.class, floatJsonSerializer);
        return builder;
    }

    @SuppressWarnings("SameReturnValue")
    private static Gson createExposeGson() {
        return createGsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // Malformed input returns null after the stack trace is printed. fromJsonType below
            // does not catch, so a JsonSyntaxException reaches its caller.
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T fromJsonType(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

}
