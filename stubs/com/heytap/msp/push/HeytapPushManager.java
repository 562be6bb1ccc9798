/* Stand-in for the closed OPPO/HeyTap push SDK (com.heytap.msp.push.HeytapPushManager): called members only.
 * It plays the device's push service: register answers the callback with code 0 and a register id for this
 * app install (no messages are ever sent). */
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

    private static String registerId;

    public static boolean isSupportPush(Context context) {
        return true;
    }

    public static synchronized void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (registerId == null) {
            registerId = "OPPO_" + java.util.UUID.nameUUIDFromBytes((context.getPackageName() + appKey).getBytes()).toString().replace("-", "");
        }
        callback.onRegister(0, registerId);
    }

    public static void getPushStatus() {
    }

    public static void getNotificationStatus() {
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
