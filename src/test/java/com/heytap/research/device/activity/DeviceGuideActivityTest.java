/*
 * Drives the bind path from a message-centre entry. A plain AppCompatActivity is the caller from
 * which BindingNavigator.openDevice starts the guide for a result, and the guide is then built
 * from that intent. Its bind button must start the QR scan for the same device type. A scanned
 * device is then posted on the event key the scan page uses. The local server's deviceBindings
 * state is polled until the serial appears, and then checked for the project id and device code.
 */
package com.heytap.research.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.device.R;
import com.heytap.research.device.router.bean.DeviceBean;
import com.heytap.research.mainhome.HomeTests;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import navigation.BindingNavigator;
import network.TestNetwork;
import server.ResearchServer;

/**
 * Binding a BP monitor from a project message: the message centre's row opens the device's guide page,
 * whose bind button opens the QR scan for that device; the scanned device (as the scan page posts it) is bound to the project on the server
 * through the device provider.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceGuideActivityTest {

    @Test
    public void scannedMonitorIsBoundToTheProject() throws Exception {
        BaseApplication app = TestNetwork.connect();
        ResearchServer server = HomeTests.agreedApp();
        DeviceBean device = new DeviceBean();
        device.setDeviceId(101);
        device.setDeviceCode("ray_come_m2");
        device.setDeviceName("RAYCOME M2 blood pressure monitor");
        ProjectBean project = new ProjectBean();
        project.setProjectId(1001);
        // as the message centre opens it for its "BP monitor is not bound" row
        ActivityController<AppCompatActivity> messages = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The 2 reappears as the scan intent's ble_device_type below, and 10007 comes back as the
        // request code.
        BindingNavigator.openDevice(messages.get(), project, device, 2, device.getDeviceName(), "message_bp_device", 10007);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        // Polled because the start may be posted rather than made at once.
        HomeTests.until(() -> (started[0] = shadowOf(messages.get()).getNextStartedActivityForResult()) != null);
        assertEquals(10007, started[0].requestCode);
        Intent start = started[0].intent;
        assertEquals(DeviceGuideActivity.class.getName(), start.getComponent().getClassName());
        ActivityController<DeviceGuideActivity> controller = Robolectric.buildActivity(DeviceGuideActivity.class, start).setup();
        Activity activity = controller.get();
        // Pending main-thread work from setup runs before the bind button is clicked.
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.device_bing).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(QRScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals(2, scan.getIntExtra("ble_device_type", 0));

        DeviceBean scanned = new DeviceBean();
        scanned.setDeviceId(101);
        scanned.setDeviceCode("ray_come_m2");
        scanned.setSn("33201912345678");
        // The scan page itself is not run; posting its event is what the guide's bus observer
        // reacts to.
        LiveEventBus.get("device_blood_pressure_key", DeviceBean.class).post(scanned);
        // Up to 100 rounds of 50 ms (about 5 s), idling the main looper each round so the network
        // reply's main-thread callbacks run.
        for (int i = 0; i < 100 && !server.state("deviceBindings").has("33201912345678"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        JsonObject binding = server.state("deviceBindings").getAsJsonObject("33201912345678");
        assertEquals(1001, binding.get("projectId").getAsInt());
        assertEquals("ray_come_m2", binding.get("deviceCode").getAsString());
        assertTrue(binding.has("deviceName"));
        // Both controllers are destroyed, each after its pause and stop.
        controller.pause().stop().destroy(); // its bus observers would answer later tests' events
        messages.pause().stop().destroy();
    }
}
