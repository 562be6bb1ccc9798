/* Stand-in for the watch behind the companion health app (a device, which cannot be had here): one bound watch with
 * its installed watch apps, battery and link state. The companion-service stand-in (WearEngineService) asks it what a
 * real watch would answer; a watch app's behaviour is a WatchApp, installed under its package name. */
package companion;

import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo;
import com.oplus.ocs.wearengine.common.utils.WESDKConstants;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInWatch {
    /** What a watch app does with what the phone sends it; it answers through {@link StandInWatch#send}. */
    public interface WatchApp {
        long versionCode();

        void onMessage(StandInWatch watch, String path, byte[] data);

        void onAwaken(StandInWatch watch, String action, String extraName, String extraValue);
    }

    /** Watch apps that only keep what they were sent. */
    public static class PlainApp implements WatchApp {
        private final long versionCode;
        public final Map<String, byte[]> received = new ConcurrentHashMap<>();

        public PlainApp(long versionCode) {
            this.versionCode = versionCode;
        }

        @Override
        public long versionCode() {
            return versionCode;
        }

        @Override
        public void onMessage(StandInWatch watch, String path, byte[] data) {
            received.put(path, data == null ? new byte[0] : data);
        }

        @Override
        public void onAwaken(StandInWatch watch, String action, String extraName, String extraValue) {
        }
    }

    private static final StandInWatch WATCH = new StandInWatch();

    public final String nodeId = "stand-in-watch-node";
    private final Map<String, WatchApp> apps = new ConcurrentHashMap<>();
    private volatile String model = "OWW221";
    private volatile int connectionState = WESDKConstants.DEVICE_LINKED;
    private volatile int battery = 80;
    private volatile WearEngineService service;

    private StandInWatch() {
        apps.put("com.heytap.wearable.research", new SollelorWatchApp(20100));
    }

    public static StandInWatch get() {
        return WATCH;
    }

    void attach(WearEngineService service) {
        this.service = service;
    }

    public void install(String packageName, WatchApp app) {
        apps.put(packageName, app);
    }

    public WatchApp app(String packageName) {
        return apps.get(packageName);
    }

    public BindDeviceInfo deviceInfo() {
        return new BindDeviceInfo("Stand-in Watch", model, "A0:B1:C2:D3:E4:F5", "1.0.0", "SN0000221", "UID-0000221",
                connectionState);
    }

    public boolean isConnected() {
        return connectionState == WESDKConstants.DEVICE_LINKED || connectionState == WESDKConstants.DEVICE_LINKED_BALANCE;
    }

    public int battery() {
        return battery;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /** Changes the link state as the companion app reports it, telling the phone's node listeners. */
    public void setConnectionState(int state) {
        boolean was = isConnected();
        connectionState = state;
        WearEngineService s = service;
        if (s != null && was != isConnected()) {
            s.nodeChanged(isConnected());
        }
    }

    /** A file from a watch app to the phone app. */
    public void sendFile(String name, byte[] bytes) {
        WearEngineService s = service;
        if (s != null && isConnected()) {
            s.offerFile(name, bytes);
        }
    }

    /** A message from a watch app to the phone app. */
    public void send(String path, byte[] data) {
        WearEngineService s = service;
        if (s != null && isConnected()) {
            s.deliver(path, data);
        }
    }
}
