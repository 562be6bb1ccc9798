package scanlog;

import app.scan.CameraLog;

/**
 * The log of the QR parsers, written through the scan screen's camera log.
 */
public final class ScanLog {
    private ScanLog() {
    }

    public static void log(String tag, String message) {
        CameraLog.logDebug(tag, message);
    }
}
