package com.heytap.research.device.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.panel.COUIBottomSheetDialogFragment;
import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.bean.BoundDeviceBean;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.device.R;
import com.heytap.research.device.router.provider.IDeviceProvider;
import com.heytap.research.mainhome.HomeTests;
import com.ixdadex.lib.common.OMRONBLEErrMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.activity.ActivityStack;
import app.permission.PermissionRequest2;
import app.wear.TalveTorClient;
import network.TestNetwork;
import router.ServiceRouter;
import storage.SpHelper;

/**
 * Seven-day BP monitoring, as the task list opens it, with the cuff the server holds bound: guide, ready, the watch check (the stand-in watch is
 * connected, so worn), the bound cuff chosen, the one-minute rest, then the measurement, which the cuff SDK
 * refuses (its vendor registration is a licence check): no reading arrives and the dialog says the measurement
 * failed.
 */
@RunWith(RobolectricTestRunner.class)
public class BpMonitoringDialogTest {
    private static final String CUFF = "A1:B2:C3:D4:E5:F6";

    @Test
    public void watchCheckedCuffChosenMeasurementEndsInFailure() throws Exception {
        BaseApplication app = TestNetwork.connect();
        ServiceRouter.init(app);
        HomeTests.agreedApp(); // the companion app and its stand-in watch are there
        HomeTests.joined(1001);
        // As the project home does on resume: the user's devices are loaded and the BP monitors bound (the server
        // holds the J760 cuff bound before) are kept for the measuring dialogs.
        ServiceRouter.getInstance().getService(IDeviceProvider.class).getDeviceList();
        waitFor(() -> {
            List<BoundDeviceBean> bound = SpHelper.get("common_device_bp_bound", new TypeToken<List<BoundDeviceBean>>() { }.getType());
            return bound != null && bound.size() == 1 && CUFF.equals(bound.get(0).getSn());
        });
        bluetoothOnWithCuffPaired(app);
        for (String engine : new String[]{"talvetor"}) { // the wear permissions, granted before (as its Authorize asks them; the watch list checks them as "wearengine")
            AtomicReference<Boolean> granted = new AtomicReference<>();
            TalveTorClient.getInstance().requestPermissions(new String[]{"oplus.ocs." + engine + ".permission.P2P_DEVICE_INFO",
                    "oplus.ocs." + engine + ".permission.P2P_DATA_EXCHANGE"}, (code, all, denied) -> granted.set(all));
            waitFor(() -> granted.get() != null);
        }

        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        ActivityStack.getInstance().push(activity);
        PlanTaskBean task = new PlanTaskBean();
        task.setTaskId(9);
        BpMonitoringDialog panel = new BpMonitoringDialog();
        Bundle args = new Bundle();
        args.putParcelable("dialog_task_id", task);
        args.putInt("dialog_state", 101);
        args.putInt("dialog_task_monitoring_target_count", 7);
        panel.setArguments(args);
        COUIBottomSheetDialogFragment sheet = new COUIBottomSheetDialogFragment();
        sheet.setPanelFragment(panel);
        sheet.show(activity.getSupportFragmentManager(), "bp_seven_day_monitor");
        ShadowLooper.idleMainLooper();

        panel.requireView().findViewById(R.id.dialog_confirm_button).performClick(); // guide
        ShadowLooper.idleMainLooper();
        assertEquals(401, panel.mCurrentState);
        panel.requireView().findViewById(R.id.dialog_confirm_button).performClick(); // ready: check the watch
        waitFor(() -> panel.mCurrentState == 305);

        RecyclerView devices = panel.requireView().findViewById(R.id.dialog_device_list);
        waitFor(() -> devices.findViewHolderForAdapterPosition(0) != null);
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        panel.requireView().findViewById(R.id.dialog_confirm_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(404, panel.mCurrentState); // the rest before the first reading
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(301, panel.mCurrentState);

        panel.requireView().findViewById(R.id.dialog_confirm_button).performClick(); // start measuring
        waitFor(() -> ShadowToast.showedToast(OMRONBLEErrMsg.IXDADEX_SDK_NOT_REGISTERED.getErrMsg()));
        assertEquals(102, panel.mCurrentState);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(91));
        assertEquals(407, panel.mCurrentState);
        String message = ((TextView) panel.requireView().findViewById(R.id.device_dialog_content_tv)).getText().toString();
        assertTrue(message, message.startsWith(app.getString(R.string.device_dialog_bp_measure_failed_prompt)));

        sheet.dismiss();
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();
    }

    private static void bluetoothOnWithCuffPaired(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        for (String perm : new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN}) {
            PermissionRequest2.Companion.setGranted(0, perm, true); // the user agreed in the app's prompt
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(Set.of(adapter.getRemoteDevice(CUFF)));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
