/* Stand-in for the closed OPPO/HeyTap push SDK callback (com.heytap.msp.push.callback.ISetAppNotificationCallBackService). */
package com.heytap.msp.push.callback;

public interface ISetAppNotificationCallBackService {
    void onSetAppNotificationSwitch(int responseCode);
}
