/*
 * Forwards each connectivity broadcast to one listener as 1 or 0.
 */
package com.heytap.research.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.heytap.research.base.utils.NetworkUtils;

/**
 * Tells its listener when connectivity changes: 1 connected, 0 not connected.
 */
public class NetWorkChangeReceiver extends BroadcastReceiver {
    public interface NetChangeListener {
        void onNetChange(int status);
    }

    private NetChangeListener listener;

    public void setListener(NetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, the broadcast is simply dropped.
        if (listener != null) {
            // The status comes from NetworkUtils at the moment of the broadcast, not from the
            // intent.
            listener.onNetChange(NetworkUtils.isNetworkConnected() ? 1 : 0);
        }
    }
}
