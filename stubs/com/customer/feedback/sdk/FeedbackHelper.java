/* Stand-in for the closed customer feedback SDK (com.customer.feedback.sdk.FeedbackHelper): called
 * members only. There is no feedback service here: openFeedback records the page request, and a log
 * upload hands the archive to no server. */
package com.customer.feedback.sdk;

import android.app.Activity;
import android.content.Context;

import com.customer.feedback.sdk.model.RequestData;

import java.util.List;

public final class FeedbackHelper {
    /** Told what data a feedback request collected. */
    public interface RequestMadeCallback {
        void onRequestMade(List<RequestData> requestDataList);
    }

    /** Asked to pack and hand over the app's own logs. */
    public interface CustomerLogCallback {
        void startUploadCustomerLog();
    }

    private static FeedbackHelper instance;
    private static String appVersion;
    private static String id;
    private static String uploadedLogPath;
    private static CustomerLogCallback logCallback;
    private static RequestMadeCallback requestMadeCallback;
    private static int openCount;

    private FeedbackHelper() {
    }

    public static synchronized FeedbackHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackHelper();
        }
        return instance;
    }

    public static String getFeedbackVersion() {
        return "stand-in";
    }

    public static void setUiMode(int mode) {
    }

    public static void setUserPrivacyBehaviorAgree(boolean agree, boolean remember) {
    }

    public static void setId(String deviceId) {
        id = deviceId;
    }

    public static void setIPCollection(boolean collect) {
    }

    public static void setLogReminder(boolean remind) {
    }

    public static void setCustomerLogCallback(CustomerLogCallback callback) {
        logCallback = callback;
    }

    public static void setRequestMadeListener(RequestMadeCallback callback) {
        requestMadeCallback = callback;
    }

    public static void setAppVersion(String version) {
        appVersion = version;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    /** The archive path the app handed over for upload (no server: nothing is sent). */
    public static void setCustomerLogPathAndUpload(String path) {
        uploadedLogPath = path;
    }

    public static String getUploadedLogPath() {
        return uploadedLogPath;
    }

    /** How many times the feedback page was asked for. */
    public static int getOpenCount() {
        return openCount;
    }

    public void openFeedback(Activity activity) {
        openCount++;
    }
}
