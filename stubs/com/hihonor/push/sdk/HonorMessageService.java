/* Stand-in for the closed Honor push SDK (com.hihonor.push.sdk.HonorMessageService): called members only.
 * The Honor push service that calls these callbacks does not exist on this host. */
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String pushToken) {
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }
}
