package app.bp.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;

import androidx.fragment.app.FragmentActivity;

import com.heytap.research.common.bean.IxdadexBpData;
import com.ixdadex.lib.common.OMRONBLEErrMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.activity.ActivityStack;
import app.permission.PermissionRequest2;

/**
 * BP cuff: binding a cuff passes the Bluetooth permission and switch checks, then the
 * vendor SDK's app registration, a licence check that stays in force: it is refused, the user sees
 * the refusal, and no bind or reading reaches the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class IxdadexManagerTest {

    @Test
    public void bindStopsAtTheRefusedSdkRegistration() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        for (String perm : new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}) {
            PermissionRequest2.Companion.setGranted(0, perm, true); // the user agreed in the app's prompt
        }
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityStack.getInstance().push(activity);
        List<String> events = new ArrayList<>();

        IxdadexManager.Companion.getInstance().startBind("J760", new IxdadexManager.IxdadexCallback() {
            @Override
            public void onDataRead(List<IxdadexBpData> dataList) {
                events.add("data");
            }

            @Override
            public void onBindComplete2(String deviceName, String address) {
                events.add("bound");
            }

            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onError2(String errMsg) {
                events.add("error");
            }
        });
        // The SDK is registered on the manager's worker thread; its answer comes back to the main thread.
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }

        assertTrue(events.contains("start"));
        assertEquals(OMRONBLEErrMsg.IXDADEX_SDK_NOT_REGISTERED.getErrMsg(), ShadowToast.getTextOfLatestToast());
        assertTrue(!events.contains("bound") && !events.contains("data"));
    }
}
