/*
 * Rebuilds an exception from an ExceptionInfo and wraps it as unchecked. maybeRethrow lets a
 * caller throw the cause again as a specific type.
 */
package com.heytap.epona;

import java.lang.reflect.Constructor;

/**
 * Wraps an exception to re-throw later.
 */
final class ParcelableException extends RuntimeException {
    private static final String TAG = "ParcelableException";

    @SuppressWarnings("unchecked")
    static ParcelableException create(ExceptionInfo exceptionInfo) {
        String exceptionName = exceptionInfo.getName();
        String message = exceptionInfo.getMessage();
        try {
            // If the named class is a Throwable with a public String constructor, the real type is
            // recreated with the message. Otherwise a RuntimeException carrying "name: message" is
            // used.
            Class<?> ene = Class.forName(exceptionName);
            if (Throwable.class.isAssignableFrom(ene)) {
                Constructor<? extends Throwable> constructor = (Constructor<? extends Throwable>)
                        ene.getConstructor(String.class);
                return new ParcelableException(constructor.newInstance(message));
            }
        } catch (ReflectiveOperationException ex) {
            logging.LogUtil.log(TAG, ex.toString());
        }
        return new ParcelableException(new RuntimeException(exceptionName + ": " + message));
    }

    // CONSTRUCTOR
    // --------------------------------------------------------------------------------------------
    private ParcelableException(Throwable cause) {
        super(cause);
    }

    // METHOD
    // --------------------------------------------------------------------------------------------
    <T extends Throwable> void maybeRethrow(Class<T> exceptionClass) throws T {
        // Rethrows only when the cause is an instance of the requested type; otherwise it returns
        // and the caller decides what to throw.
        if (exceptionClass.isAssignableFrom(getCause().getClass())) {
            throw (T) getCause();
        }
    }
}
