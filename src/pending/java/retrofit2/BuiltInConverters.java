/*
 * Supplies default converters for bodies that need no serialization library. responseBodyConverter
 * chooses by the exact declared type: a raw ResponseBody is either buffered or, with @Streaming,
 * passed through as is. Void and Kotlin Unit close the body and drop it, and any other type gets
 * null. requestBodyConverter passes RequestBody values through unchanged and returns null for
 * anything else. Each nested converter is a stateless singleton held in INSTANCE.
 */
package retrofit2;

import annotations.Streaming;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

final class BuiltInConverters extends Converter.Factory {
    /**
     * Becomes false the first time referring to Unit throws NoClassDefFoundError, which happens
     * when Kotlin is absent at runtime, so later lookups skip the check.
     */
    private boolean unitSupported = true;

    BuiltInConverters() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit) {

        // This is an identity comparison, so a subclass of ResponseBody or a parameterized type
        // does not match.
        if (type == ResponseBody.class) {
            return Utils.isAnnotationPresent(annotations, Streaming.class)
                    ? StreamingResponseBodyConverter.INSTANCE
                    : BufferingResponseBodyConverter.INSTANCE;
        }
        if (type == Void.class) {
            return VoidResponseBodyConverter.INSTANCE;
        }
        if (unitSupported) {
            try {
                if (type == Unit.class) {
                    return UnitResponseBodyConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError ignored) {
                unitSupported = false;
            }
        }
        return null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit) {
        // The check uses the raw type and assignability, so any RequestBody subclass also matches.
        if (RequestBody.class.isAssignableFrom(Utils.getRawType(type))) {
            return RequestBodyConverter.INSTANCE;
        }
        return null;
    }

    static final class VoidResponseBodyConverter implements Converter<ResponseBody, Void> {
        static final VoidResponseBodyConverter INSTANCE = new VoidResponseBodyConverter();

        @Override
        public Void convert(ResponseBody value) {
            // Closing releases the body's resources; null is the only value a Void can hold.
            value.close();
            return null;
        }
    }

    static final class RequestBodyConverter implements Converter<RequestBody, RequestBody> {
        static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

        @Override
        public RequestBody convert(RequestBody value) {
            return value;
        }
    }

    static final class BufferingResponseBodyConverter implements Converter<ResponseBody, ResponseBody> {
        static final BufferingResponseBodyConverter INSTANCE = new BufferingResponseBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) {
            // The finally closes the original body whether or not buffering succeeds.
            try {
                // Buffer the entire body.
                return Utils.buffer(value);
            } finally {
                value.close();
            }
        }
    }

    static final class StreamingResponseBodyConverter implements Converter<ResponseBody, ResponseBody> {
        static final StreamingResponseBodyConverter INSTANCE = new StreamingResponseBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) {
            // The body is returned still open, so whoever consumes it is responsible for closing
            // it.
            return value;
        }
    }

    static final class ToStringConverter implements Converter<Object, String> {
        static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public String convert(Object value) {
            // A null value throws NullPointerException here.
            return value.toString();
        }
    }

    static final class UnitResponseBodyConverter implements Converter<ResponseBody, Unit> {
        static final UnitResponseBodyConverter INSTANCE = new UnitResponseBodyConverter();

        @Override
        public Unit convert(ResponseBody value) {
            // Like the Void case, the body is closed and discarded, and the Unit singleton is
            // returned.
            value.close();
            return Unit.INSTANCE;
        }
    }
}
