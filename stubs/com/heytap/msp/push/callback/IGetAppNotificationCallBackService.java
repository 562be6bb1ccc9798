/* Stand-in for the closed OPPO/HeyTap push SDK callback (com.heytap.msp.push.callback.IGetAppNotificationCallBackService). */
package com.heytap.msp.push.callback;

public interface IGetAppNotificationCallBackService {
    void onGetAppNotificationSwitch(int responseCode, int appSwitch);
}
