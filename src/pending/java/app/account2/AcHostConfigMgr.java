/*
 * Singleton cache of ConfigEntry objects keyed by host key. loadHostConfig returns true at once
 * for a key already cached. Otherwise, inside the stored interval after the stored start time, it
 * parses the string kept in AcConfigStore into the cache and records the active host config;
 * outside that window it falls back to fetchHostConfig. getHostConfig resolves the entry for the
 * key given to setActiveHostKey against that active config, so loading and setting the key must
 * both come first for a non-empty answer.
 */
package app.account2;

import android.content.Context;
import android.util.Log;

import com.oplus.account.netrequest.intercepter.TimeUtils;
import com.oplus.account.netrequest.service.AcInnerRequestService;

import java.util.concurrent.ConcurrentHashMap;

import accountsupport.AcConfigStore;
import hostconfig.ConfigEntry;

import retrofit2.Response;

public class AcHostConfigMgr {
    private ConcurrentHashMap hostConfigCache;
    private volatile String activeHostKey;
    private String activeHostConfig;

    private AcHostConfigMgr() {
        this.hostConfigCache = new ConcurrentHashMap();
    }

    public static AcHostConfigMgr getInstance() {
        return Holder.INSTANCE;
    }

    private boolean fetchHostConfig(Context context, String hostKey) {
        AcInnerRequestService service = (AcInnerRequestService) AcAccountSdk.getInstance().getService(AcInnerRequestService.class);
        try {
            Response response = service.requestInitHostConfig().execute();
            if (200 != response.b()) {
                return false;
            }
            if (response.a() != null) {
                com.airbnb.lottie.d_2.a(response.a());
                throw null;
            }
            return false;
        } catch (Exception e) {
            Log.e("AcHostConfigMgr", String.valueOf(e.getMessage()));
            return false;
        }
    }

    public String getHostConfig() {
        // An empty string is returned when no entry has been loaded for the active key.
        if (!hostConfigCache.containsKey(activeHostKey)) {
            return "";
        }

        ConfigEntry configEntry = (ConfigEntry) this.hostConfigCache.get(activeHostKey);
        return  configEntry.resolve(activeHostConfig);
    }

    public boolean loadHostConfig(Context context, String hostKey) {
        if (hostConfigCache.containsKey(hostKey)) {
            return true;
        }

        long startTime = AcConfigStore.getInstance(context).getStartTime();
        long interval = AcConfigStore.getInstance(context).getInterval();
        long now = TimeUtils.currentTime();

        // Example: with start 1000 and interval 500, now 1200 gives 200 and reads the cache, while
        // now 1000 gives 0 and now 1600 gives 600, and both of those go to the network.
        if (now - startTime > 0 && now - startTime <= interval) {
            // read from cache
            String cacheStr = AcConfigStore.getInstance(context).getCache(hostKey);
            ConfigEntry configEntry = ConfigEntry.parse(cacheStr);
            this.hostConfigCache.put(hostKey, configEntry);
            // This one value is shared by every key, so each cache load overwrites what
            // getHostConfig resolves against.
            activeHostConfig = AcConfigStore.getInstance(context).getActiveHostConfig();
            return true;
        } else {
            // read from network
            return fetchHostConfig(context, hostKey);
        }
    }

    public void setActiveHostKey(String activeHostKey) {
        this.activeHostKey = activeHostKey;
    }

    private static abstract class Holder {
        public static AcHostConfigMgr INSTANCE;

        static {
            INSTANCE = new AcHostConfigMgr();
        }
    }
}
