/*
 * Camera logging helpers: debug output is discarded, and errors go to LogUtils with the tag
 * prefixed by "Camera_".
 */
package app.scan;

import com.heytap.research.base.utils.LogUtils;

public abstract class CameraLog {
    public static void logDebug(String tag, String content) {
        // do nothing
    }
    public static void logError(String tag, String content) {
        LogUtils.logErrorWithTag("Camera_" + tag, content);
    }

    public static void debug(String tag, String content) {
        logDebug(tag, content);
    }

    public static void error(String tag, String content) {
        logError(tag, content);
    }
}
