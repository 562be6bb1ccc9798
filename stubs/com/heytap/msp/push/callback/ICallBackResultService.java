/* Stand-in for the closed OPPO/HeyTap push SDK callback (com.heytap.msp.push.callback.ICallBackResultService). */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onError(int responseCode, String message);

    void onSetPushTime(int responseCode, String pushTime);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);
}
