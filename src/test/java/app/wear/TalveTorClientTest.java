package app.wear;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.resource.R;
import com.oplus.ocs.wearengine.WESdk;
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo;
import com.oplus.ocs.wearengine.common.utils.WESDKConstants;
import com.oplus.ocs.wearengine.p2pclient.MessageEvent;
import com.oplus.ocs.wearengine.p2pclient.P2pClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import companion.CompanionHost;
import companion.StandInWatch;

/**
 * The watch link: the wear-engine client binds the companion app's service, asks for the P2P permissions,
 * lists the bound watch and exchanges P2P messages with a watch app.
 */
@RunWith(RobolectricTestRunner.class)
public class TalveTorClientTest {
    private static final String WATCH_APP = "com.heytap.wearable.research";

    @Before
    public void setUp() {
        // The host is installed before the SDK starts, so the companion service the SDK binds is
        // already present when init runs.
        CompanionHost.install();
        WESdk.init(BaseApplication.getInstance()); // what MainModuleInit.onPostInit does
    }

    /**
     * Polls up to 300 rounds; each round drains the main looper and then sleeps 20 ms, so a
     * condition has about 6 s to hold before the test fails. Without the idle call, callbacks
     * posted to the main thread would never run and every wait would time out.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The last check runs after the loop, so a condition that turns true only on the final
        // round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void permissionsThenBoundWatch() throws Exception {
        TalveTorClient client = TalveTorClient.getInstance();
        String[] permissions = {"oplus.ocs.wearengine.permission.P2P_DEVICE_INFO"};
        AtomicReference<Boolean> granted = new AtomicReference<>();
        // The reference stays null until the callback fires, which is what await polls. It becomes
        // true only when the code is 0 and every permission was granted.
        client.requestPermissions(permissions, (code, allGranted, denied) -> granted.set(code == 0 && allGranted));
        await(() -> granted.get() != null);
        assertTrue(granted.get());

        AtomicReference<List<BindDeviceInfo>> devices = new AtomicReference<>();
        // The callback hands over the whole list, and devices::set stores it as the signal that
        // the query has answered.
        client.queryBoundDevices(devices::set);
        await(() -> devices.get() != null);
        assertEquals(1, devices.get().size());
        assertEquals(StandInWatch.get().deviceInfo().getModel(), devices.get().get(0).getModel());
        assertNotNull(client.getConnectedDevice());
        // The node link may come up after the device list is known, so this waits for it rather
        // than asserting it at once.
        await(client::isNodeConnected);
    }

    @Test
    public void messagesBothWays() throws Exception {
        TalveTorClient client = TalveTorClient.getInstance();
        StandInWatch.PlainApp watchApp = (StandInWatch.PlainApp) StandInWatch.get().app(WATCH_APP);
        await(client::isNodeConnected);

        AtomicReference<Boolean> sent = new AtomicReference<>();
        // Each send takes its own key from nextMessageKey, and the lambda records only whether the
        // send succeeded.
        client.sendMessageWithCallback("12", "hello".getBytes(StandardCharsets.UTF_8), WATCH_APP, client.nextMessageKey(),
                (status, ok) -> sent.set(ok));
        await(() -> sent.get() != null);
        assertTrue(sent.get());
        // The send's success and the watch app's receipt are separate events, so the data is
        // awaited under path "12" on the watch's side as well.
        await(() -> watchApp.received.containsKey("12"));
        assertEquals("hello", new String(watchApp.received.get("12"), StandardCharsets.UTF_8));

        AtomicReference<MessageEvent> received = new AtomicReference<>();
        P2pClient.OnMessageReceivedListener listener = received::set;
        client.getP2pClient().addMessageListener(listener);
        // Draining the looper and pausing lets the listener registration take effect before the
        // watch sends "14".
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100);
        StandInWatch.get().send("14", new byte[]{3});
        await(() -> received.get() != null);
        assertEquals("14", received.get().getPath());
        assertEquals(3, received.get().getData()[0]);
        // Removing the listener keeps it from recording messages in later tests that use the same
        // client.
        client.getP2pClient().removeMessageListener(listener);
    }

    /** A watch app that the watch does not have: the caller hears 2 (install check failed) and the user is told. */
    @Test
    public void missingWatchAppIsReported() throws Exception {
        TalveTorClient client = TalveTorClient.getInstance();
        await(client::isNodeConnected);
        AtomicReference<Integer> code = new AtomicReference<>();
        client.openWearApp(false, "com.example.watch.OPEN", "com.example.watch", "k", "v", client.nextOpenAppKey(),
                (status, result) -> code.set(result));
        await(() -> code.get() != null);
        assertEquals(2, (int) code.get());
        // The toast is shown from the main thread, so the looper is drained before its text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BaseApplication.getInstance().getString(R.string.lib_res_wear_no_support_app), ShadowToast.getTextOfLatestToast());
    }

    /** The watch drops off between the install check and the wake-up: the caller hears 4 (wake-up failed), not 3. */
    @Test
    public void failedWakeUpIsReported() throws Exception {
        TalveTorClient client = TalveTorClient.getInstance();
        await(client::isNodeConnected);
        AtomicReference<Integer> code = new AtomicReference<>();
        client.openWearApp(false, WATCH_APP + ".AWAKEN", WATCH_APP, "k", "v", client.nextOpenAppKey(),
                (status, result) -> code.set(result));
        // Sleeps in steps of 20 ms, for at most 300 rounds, while the main looper has nothing
        // queued. The loop ends once work is queued there, and the link is then cut before that
        // work runs.
        for (int i = 0; i < 300 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20); // until the install check is answered; its listener waits for the main thread
        }
        StandInWatch.get().setConnectionState(WESDKConstants.DEVICE_DISCONNECTED);
        try {
            await(() -> code.get() != null);
        } finally {
            StandInWatch.get().setConnectionState(WESDKConstants.DEVICE_LINKED);
            await(client::isNodeConnected);
        }
        assertEquals(4, (int) code.get());
    }

    /** The error dialog has only its OK (negative) button, and that button gets the green. */
    @Test
    public void errorDialogColoursItsButton() {
        // setup() takes the activity through create, start and resume, so the dialog has a live
        // window to attach to.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TalveTorUtils.showErrorDialog(activity, 2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The text colour of the negative button is compared with the colour resource itself,
        // resolved through the activity.
        assertEquals(activity.getColor(R.color.lib_res_color_2AD181),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());
    }
}
