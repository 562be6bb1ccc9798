package com.heytap.research.device.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.coui.appcompat.panel.COUIBottomSheetDialogFragment;
import com.google.gson.JsonObject;
import com.heytap.research.common.bean.BpCardBean;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.device.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.api.HomeCardApi;
import network.TestNetwork;
import router.ServiceRouter;
import server.ResearchServer;
import storage.SpHelper;

/**
 * A BP measurement on the monitor that sends its readings to the server (ray_come_m2): the dialog,
 * opened measuring as the task list opens it, polls the server while it counts down; a reading made
 * after the start completes the task and is shown as the result.
 */
@RunWith(RobolectricTestRunner.class)
public class BpMeasureDialogTest {

    @Test
    public void readingSentByTheMonitorCompletesTheMeasurement() throws Exception {
        ServiceRouter.init(TestNetwork.connect()); // as CommonModuleInit does: the dialog asks it for the device provider
        ResearchServer server = ResearchServer.get();
        server.reset();
        ProjectBean project = new ProjectBean();
        project.setProjectId(1001);
        SpHelper.putObject("common_selectedProject", project);
        List<PlanTaskBean> completed = new ArrayList<>();
        LiveEventBus.get("common_task_completed", PlanTaskBean.class).observeForever(completed::add);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlanTaskBean task = new PlanTaskBean();
        task.setTaskId(7);
        BpMeasureDialog panel = new BpMeasureDialog();
        Bundle args = new Bundle();
        args.putParcelable("dialog_task_id", task);
        args.putInt("dialog_state", 102);
        args.putString("dialog_device_selected", "ray_come_m2");
        panel.setArguments(args);
        COUIBottomSheetDialogFragment sheet = new COUIBottomSheetDialogFragment();
        sheet.setPanelFragment(panel);
        sheet.show(activity.getSupportFragmentManager(), "bp_measure");
        ShadowLooper.idleMainLooper();

        // the RAYCOME monitor bound to the user (as its scanned code binds it) and its reading, made a moment after the measurement started
        JsonObject monitor = new JsonObject();
        monitor.addProperty("deviceId", 101);
        monitor.addProperty("deviceCode", "ray_come_m2");
        monitor.addProperty("deviceName", "RAYCOME M2 blood pressure monitor");
        monitor.addProperty("sn", "33201912345678");
        monitor.addProperty("projectId", 1001);
        server.state("deviceBindings").add("33201912345678", monitor);
        JsonObject reading = new JsonObject();
        reading.addProperty("systolic", 128);
        reading.addProperty("diastolic", 84);
        reading.addProperty("pulse", 70);
        String later = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(Math.max(System.currentTimeMillis(), // and after the seeded reading of today 07:45, so it is the newest
                java.sql.Timestamp.valueOf(java.time.LocalDate.now().atTime(7, 45)).getTime()) + 2000));
        reading.addProperty("measureTime", later);
        reading.addProperty("createTime", later);
        server.state("bpReadings").add("1", reading);

        for (int i = 0; i < 200 && completed.isEmpty(); i++) { // the dialog polls every 5 s
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, completed.size());
        assertEquals(7, completed.get(0).getTaskId());
        TextView systolic = panel.requireView().findViewById(R.id.bp_shrink_value);
        assertEquals(activity.getString(R.string.device_dialog_bp_unit, 128), systolic.getText().toString());
        assertEquals(activity.getString(R.string.device_dialog_bp_unit, 84),
            ((TextView) panel.requireView().findViewById(R.id.bp_expend_value)).getText().toString());
        assertTrue(server.posted("/researchkit_api/api/device/v1/blood/pressure/result").size() >= 1);
        // the bound monitor's reading is one of the user's BP records: the project's BP card shows it
        BpCardBean card = new HomeCardApi(activity.getApplication()).queryBpRecentCard(1001).blockingFirst();
        assertEquals(128, card.getSystolic());
        assertEquals(84, card.getDiastolic());
    }
}
