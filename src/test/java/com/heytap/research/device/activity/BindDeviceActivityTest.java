package com.heytap.research.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.bean.BoundDeviceBean;
import com.heytap.research.device.R;
import com.heytap.research.device.router.bean.DeviceBean;
import com.heytap.research.mainhome.HomeTests;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import navigation.BindingNavigator;
import network.TestNetwork;
import server.ResearchServer;
import storage.SpHelper;

/**
 * Me > My devices lists the user's bound devices by type (the server holds the J760 cuff bound before);
 * a BP monitor scanned from its add button (catalogue, guide, scan page, which posts it) is bound on the server,
 * listed, and kept as a bound BP monitor for the measuring dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class BindDeviceActivityTest {

    @Test
    public void myDevicesBindsAScannedMonitor() throws Exception {
        BaseApplication app = TestNetwork.connect();
        ResearchServer server = HomeTests.agreedApp();
        BindingNavigator.openCustomerService(); // the Me tab's My devices row
        Intent[] started = new Intent[1];
        HomeTests.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(BindDeviceActivity.class.getName(), started[0].getComponent().getClassName());
        ActivityController<BindDeviceActivity> controller = Robolectric.buildActivity(BindDeviceActivity.class, started[0]).setup();
        RecyclerView list = controller.get().findViewById(R.id.recview_joined);
        HomeTests.until(() -> names(list).contains("J760 upper-arm blood pressure monitor"));

        DeviceBean scanned = new DeviceBean();
        scanned.setDeviceId(101);
        scanned.setDeviceCode("ray_come_m2");
        scanned.setDeviceName("RAYCOME M2 blood pressure monitor");
        scanned.setSn("33201912345678");
        LiveEventBus.get("device_blood_pressure_key", DeviceBean.class).post(scanned);
        HomeTests.until(() -> names(list).contains("RAYCOME M2 blood pressure monitor"));
        assertEquals("ray_come_m2", server.state("deviceBindings").getAsJsonObject("33201912345678").get("deviceCode").getAsString());
        List<String> kept = new ArrayList<>();
        for (BoundDeviceBean bound : SpHelper.<List<BoundDeviceBean>>get("common_device_bp_bound",
                new TypeToken<List<BoundDeviceBean>>() { }.getType())) {
            kept.add(bound.getDeviceCode());
        }
        assertTrue(kept.toString(), kept.contains("ray_come_m2") && kept.contains("J760"));
        controller.pause().stop().destroy(); // its bus observers would answer later tests' events
    }

    /** The listed devices' names (a watch the phone reports, an earlier test's, comes first in its own group). */
    private static List<String> names(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(row, position);
            TextView name = row.itemView.findViewById(R.id.tv_device_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }
}
