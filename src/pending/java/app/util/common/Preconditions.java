/*
 * Argument checks that always log a null value but throw IllegalArgumentException only when
 * CheckerConfig.enabled is set. checkNotEmpty also rejects empty strings, and for those it throws
 * only when enabled, without logging.
 */
package app.util.common;

public abstract class Preconditions {
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            LogUtil.logError("Checker", message);
            if (CheckerConfig.enabled) {
                throw new IllegalArgumentException(message);
            }
        }
    }

    public static void checkNotEmpty(Object value, String message) {
        checkNotNull(value, message);
        if ((value instanceof String) && value.toString().isEmpty() && CheckerConfig.enabled) {
            throw new IllegalArgumentException(message);
        }
    }
}
