/*
 * Seeds the local server with a binding of the monitor's serial to project 1001 and opens the
 * detail screen with the same device and project. It waits until the cuff text matches the
 * server's setting, then checks arm, medication and serial. Clicking disconnect must close the
 * screen and remove the binding from the server's state. The file's own waitFor polls with the
 * main looper idled between tries and asserts at the end.
 */
package com.heytap.research.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.device.R;
import com.heytap.research.device.router.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import network.TestNetwork;
import server.ResearchServer;

/**
 * The BP monitor's detail screen shows the project's cuff, arm and medication settings from the
 * server (1-based indexes into the choice lists), and its unbind button unbinds the device and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SphygmomanometerDeviceDetailActivityTest {

    @Test
    public void showsProjectSettingsAndUnbinds() throws Exception {
        BaseApplication app = TestNetwork.connect();
        ResearchServer server = ResearchServer.get();
        // Reset clears state left by earlier tests, so this binding is the only one held.
        server.reset();
        JsonObject binding = new JsonObject();
        binding.addProperty("deviceId", 101);
        binding.addProperty("deviceCode", "ray_come_m2");
        binding.addProperty("projectId", 1001);
        binding.addProperty("sn", "33201912345678");
        // Keyed by serial, the same key whose removal the unbind check looks for.
        server.state("deviceBindings").add("33201912345678", binding);

        DeviceBean device = new DeviceBean();
        device.setSn("33201912345678");
        device.setDeviceId(101);
        device.setDeviceCode("ray_come_m2");
        ProjectBean project = new ProjectBean();
        project.setProjectId(1001);
        Intent start = new Intent(app, SphygmomanometerDeviceDetailActivity.class)
            .putExtra("device", device).putExtra("project", project);
        Activity activity = Robolectric.buildActivity(SphygmomanometerDeviceDetailActivity.class, start).setup().get();

        // seed bpSettings of project 1001: xdbz 1, clbw 2, yyzt 2 (the screen's defaults are 3, 1, 1)
        TextView cuff = activity.findViewById(R.id.tv_cuff_standard_result);
        // Only the cuff text is waited for; the arm and medication texts are read right after, so
        // they must be set by then. xdbz 1 is the first cuff choice, the adult-large string.
        waitFor(() -> app.getString(com.heytap.research.resource.R.string.lib_res_device_adult_Large).equals(cuff.getText().toString()));
        assertEquals(app.getString(com.heytap.research.resource.R.string.lib_res_device_right_arm),
            ((TextView) activity.findViewById(R.id.tv_measuring_position_result)).getText().toString());
        assertEquals(app.getString(com.heytap.research.resource.R.string.lib_res_device_once_a_day),
            ((TextView) activity.findViewById(R.id.tv_medication_status_result)).getText().toString());
        assertEquals("33201912345678", ((TextView) activity.findViewById(R.id.tv_equipment_code)).getText().toString());

        activity.findViewById(R.id.tv_disconnect).performClick();
        // The unbind ends with the screen finishing; only then is the server's state checked.
        waitFor(activity::isFinishing);
        assertFalse(server.state("deviceBindings").has("33201912345678"));
    }

    /**
     * Up to 100 tries of 50 ms (about 5 s). The last assertTrue fails the test if the condition is
     * still false, instead of letting it go on.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }
}
