/* Stand-in for the closed OPPO/HeyTap push SDK (com.heytap.msp.push.HeytapPushManager): called members only.
 * No push service exists on this host: isSupportPush is false, so nothing registers. */
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;
import com.heytap.msp.push.callback.ISetAppNotificationCallBackService;

import java.util.List;

public final class HeytapPushManager {
    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        callback.onError(-1, "push service not available");
    }

    public static void getPushStatus() {
    }

    public static void requestNotificationPermission() {
    }

    public static void enableAppNotificationSwitch(ISetAppNotificationCallBackService callback) {
        callback.onSetAppNotificationSwitch(-1);
    }

    public static void disableAppNotificationSwitch(ISetAppNotificationCallBackService callback) {
        callback.onSetAppNotificationSwitch(-1);
    }

    public static void setPushTime(List<Integer> weekDays, int startHour, int startMinute, int endHour, int endMinute) {
    }

    public static String getMcsPackageName(Context context) {
        return null;
    }

    public static String getReceiveSdkAction(Context context) {
        return null;
    }
}
