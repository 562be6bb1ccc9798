/*
 * Offers one instance, created eagerly, which looks up the adapter through the application's
 * BluetoothManager on every call instead of keeping it.
 */
package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.heytap.research.base.BaseApplication;

/**
 * The phone's Bluetooth adapter, for the BP monitor checks (switched on, bonded devices).
 */
public final class BluetoothHelper {
    private static final BluetoothHelper INSTANCE = new BluetoothHelper();

    private BluetoothHelper() {
    }

    public static BluetoothHelper getInstance() {
        return INSTANCE;
    }

    public BluetoothAdapter getAdapter() {
        BluetoothManager manager = (BluetoothManager) BaseApplication.getInstance()
                .getSystemService(Context.BLUETOOTH_SERVICE);
        // The adapter can be null on hardware without Bluetooth, and isEnabled allows for that.
        return manager.getAdapter();
    }

    public boolean isEnabled() {
        BluetoothAdapter adapter = getAdapter();
        // A null adapter counts as switched off.
        return adapter != null && adapter.isEnabled();
    }
}
