package app.bp.verify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import com.heytap.research.common.utils.DeviceTipManager;
import com.heytap.research.device.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * ECG patch: connecting scans for the patch by its code; with no patch in range the scan ends
 * empty, and the manager reports failure (status 5) and says so on screen. With Bluetooth off it
 * reports status 0 without scanning.
 */
@RunWith(RobolectricTestRunner.class)
public class EcgDeviceManagerTest {

    @Test
    public void connectReportsBluetoothOffThenNoPatchInRange() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        EcgDeviceManager manager = EcgDeviceManager.getInstance();
        manager.initBle(app);

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        manager.startScanAndConnect("AABBCCDDEEFF");
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(0), manager.connectStatus.getValue());
        assertEquals(app.getString(R.string.device_bluetooth_not_open), ShadowToast.getTextOfLatestToast());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        manager.startScanAndConnect("AABBCCDDEEFF");
        ShadowLooper.idleMainLooper();
        assertEquals(Integer.valueOf(5), manager.connectStatus.getValue());
        assertEquals(app.getString(R.string.device_connection_ecg_failed), ShadowToast.getTextOfLatestToast());
    }
}
