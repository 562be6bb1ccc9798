/*
 * Opens DeviceEcgTaskDialog as the panel of a COUIBottomSheetDialogFragment with task 42, state
 * 101 and a need time and valid time, checks the start tip and progress bar it shows, then taps
 * its button and checks that a "common_task_start" event carries the same task and that the sheet
 * has closed.
 */
package com.heytap.research.device.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.coui.appcompat.panel.COUIBottomSheetDialogFragment;
import com.heytap.research.common.bean.PlanTaskBean;
import com.heytap.research.device.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The ECG patch wear prompt, opened in a bottom sheet with a task as the task list opens it,
 * asks to start the wearing task and, on confirm, starts that task and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceEcgTaskDialogTest {

    @Test
    public void startPromptStartsTheTask() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PlanTaskBean task = new PlanTaskBean();
        task.setTaskId(42);
        DeviceEcgTaskDialog panel = new DeviceEcgTaskDialog();
        Bundle args = new Bundle();
        args.putParcelable("dialog_task_id", task);
        args.putInt("dialog_state", 101);
        // Need time is 4 × 3,600,000 = 14,400,000 ms and valid time 3,600,000 ms, one quarter of
        // it, which is the 25 the progress bar is expected to show.
        args.putLong("dialog_device_task_need_time", 4 * 3600_000L);
        args.putLong("dialog_device_task_valid_time", 3600_000L);
        panel.setArguments(args);
        COUIBottomSheetDialogFragment sheet = new COUIBottomSheetDialogFragment();
        sheet.setPanelFragment(panel);
        sheet.show(activity.getSupportFragmentManager(), "ecg_wear");
        // Runs the pending main-thread work so the sheet's transaction commits and the panel's
        // view exists before requireView is called.
        ShadowLooper.idleMainLooper();

        TextView tip = panel.requireView().findViewById(R.id.device_ecg_task_dialog_tip);
        assertEquals(activity.getString(R.string.device_dialog_ecg_task_start), tip.getText().toString());
        assertEquals(25, ((android.widget.ProgressBar) panel.requireView().findViewById(R.id.device_ecg_task_progress_bar)).getProgress());

        List<PlanTaskBean> started = new ArrayList<>();
        // The observer is registered before the click so the event the button posts is collected
        // into started.
        LiveEventBus.get("common_task_start", PlanTaskBean.class).observeForever(started::add);
        panel.requireView().findViewById(R.id.device_ecg_task_dialog_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, started.size());
        assertEquals(42, started.get(0).getTaskId());
        // isAdded being false shows the confirm tap also dismissed the sheet.
        assertFalse(sheet.isAdded());
    }
}
