// Stand-in for the closed account SDK (sign-in service, not served by any registry): com.platform.usercenter.account.ams.AcAccountManager,
// the SDK entry: init per app id, the client, the account-centre intent, logout callbacks.
package com.platform.usercenter.account.ams;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.platform.usercenter.account.ams.clients.IAcAccountClient;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AcAccountManager {
    private static final Map<String, AcAccountConfig> CONFIGS = new ConcurrentHashMap<>();
    private static final Map<String, IAcAccountClient> CLIENTS = new ConcurrentHashMap<>();
    private static final List<ILogoutCallback> LOGOUT_CALLBACKS = new CopyOnWriteArrayList<>();

    private AcAccountManager() {
    }

    public static void init(Context context, AcAccountConfig config) {
        CONFIGS.put(config.appId, config);
        CLIENTS.put(config.appId, new IAcAccountClient(config.appId));
    }

    public static AcAccountConfig getConfig(String appId) {
        return appId == null ? null : CONFIGS.get(appId);
    }

    /** The client of an app id given to init; null before init. */
    public static IAcAccountClient getClient(String appId) {
        return appId == null ? null : CLIENTS.get(appId);
    }

    /** The account centre; on this host the system's account settings. */
    public static Intent getAccountSettingIntent(Context context) {
        return new Intent(Settings.ACTION_SYNC_SETTINGS);
    }

    public static void registerLogoutCallback(ILogoutCallback callback) {
        if (!LOGOUT_CALLBACKS.contains(callback)) {
            LOGOUT_CALLBACKS.add(callback);
        }
    }

    public static void unregisterLogoutCallback(ILogoutCallback callback) {
        LOGOUT_CALLBACKS.remove(callback);
    }

    /** The user logs out in the account centre: the account is signed out and the callbacks told. */
    public static void logoutFromAccountCentre() {
        TestAccount.signedIn = false;
        for (ILogoutCallback callback : LOGOUT_CALLBACKS) {
            callback.onLogout();
        }
    }
}
