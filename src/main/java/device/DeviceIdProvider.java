package device;

import com.heytap.research.base.utils.SystemUtils;

/** The id this device is known by to the app's servers: the Android id kept by SystemUtils. */
public final class DeviceIdProvider {
    private DeviceIdProvider() {
    }

    public static String getDeviceId() {
        return SystemUtils.getAndroidId();
    }
}
