package com.heytap.research.device.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.device.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import network.TestNetwork;
import server.ResearchServer;

/**
 * J78: the project's bound devices, as the server holds them, are listed by type on the bound-device
 * screen (opened for a project, from 4).
 */
@RunWith(RobolectricTestRunner.class)
public class BindDeviceActivityTest {

    @Test
    public void listsTheProjectsBoundDevices() throws Exception {
        BaseApplication app = TestNetwork.connect();
        ResearchServer server = ResearchServer.get();
        server.reset();
        JsonObject binding = new JsonObject();
        binding.addProperty("deviceId", 101);
        binding.addProperty("deviceCode", "ray_come_m2");
        binding.addProperty("deviceName", "RAYCOME M2 blood pressure monitor");
        binding.addProperty("deviceTypeId", 1);
        binding.addProperty("deviceTypeName", "BP");
        binding.addProperty("projectId", 1001);
        binding.addProperty("sn", "33201912345678");
        server.state("deviceBindings").add("33201912345678", binding);
        ProjectBean project = new ProjectBean();
        project.setProjectId(1001);
        ActivityController<BindDeviceActivity> controller = Robolectric.buildActivity(BindDeviceActivity.class,
            new Intent(app, BindDeviceActivity.class).putExtra("project", project).putExtra("from", 4)).setup();
        Activity activity = controller.get();

        RecyclerView list = activity.findViewById(R.id.recview_joined);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(list.getAdapter().getItemCount() >= 2);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        ShadowLooper.idleMainLooper();
        TextView name = row.itemView.findViewById(R.id.tv_device_name);
        assertEquals("RAYCOME M2 blood pressure monitor", name.getText().toString());
        controller.pause().stop().destroy(); // its bus observers would answer later tests' events
    }
}
