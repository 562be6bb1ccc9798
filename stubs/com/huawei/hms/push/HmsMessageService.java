/* Stand-in for the closed Huawei HMS push SDK (com.huawei.hms.push.HmsMessageService): called members only.
 * The HMS core that calls these callbacks does not exist on this host; the service does nothing on its own. */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onMessageDelivered(String msgId, Exception exception) {
    }

    public void handleIntentMessage(Intent intent) {
    }

    public void onTokenError(Exception exception) {
    }
}
