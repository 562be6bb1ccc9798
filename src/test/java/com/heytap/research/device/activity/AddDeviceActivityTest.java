package com.heytap.research.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.device.R;
import com.heytap.research.device.router.bean.DeviceBean;
import com.heytap.research.mainhome.HomeTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import network.TestNetwork;

/**
 * The add-device screen lists the server's device catalogue grouped by type (a header row, then
 * the devices); tapping the BP monitor opens its connection guide for that device.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceActivityTest {

    @Test
    public void catalogueIsGroupedAndADeviceOpensItsGuide() throws Exception {
        BaseApplication app = TestNetwork.connect();
        HomeTests.agreedApp(); // a row tap asks for the statements first, as the app does before them
        ProjectBean project = new ProjectBean();
        project.setProjectId(1001);
        ActivityController<AddDeviceActivity> controller = Robolectric.buildActivity(AddDeviceActivity.class,
            new Intent(app, AddDeviceActivity.class).putExtra("project", project)).setup();
        AddDeviceActivity activity = controller.get();

        RecyclerView list = activity.findViewById(R.id.rv_all_unbind_device);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // seed: three BP monitors, one ECG patch, one watch -> 3 headers + 5 devices
        assertEquals(8, list.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder monitor = list.findViewHolderForAdapterPosition(1);
        assertNotNull(monitor);
        assertEquals("RAYCOME M2 blood pressure monitor",
            ((TextView) monitor.itemView.findViewById(R.id.tv_device_name)).getText().toString());

        monitor.itemView.performClick();
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(DeviceGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals(2, guide.getIntExtra("ble_device_type", 0));
        DeviceBean device = guide.getParcelableExtra("device");
        assertEquals("ray_come_m2", device.getDeviceCode());
        assertTrue(guide.hasExtra("project"));
        controller.pause().stop().destroy();
    }
}
