/*
 * Drives the medication plan flow from the plan page into the new-plan screen and checks what is
 * saved and shown. The first test fills in name, start date, day count, frequency and one time
 * through bottom-sheet dialogs and submits. It then reads the saved plan from server state and the
 * row on the still-open plan page. The second test works only the time dialog, adding two times
 * and deleting one. Each dialog is taken from getLatestDialog right after the click that opens it,
 * so clicks and lookups must keep this order.
 */
package com.heytap.research.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.coui.appcompat.picker.COUIDatePicker;
import com.coui.appcompat.picker.COUITimeLimitPicker;
import com.coui.appcompat.picker.COUINumberPicker;
import com.google.gson.JsonObject;
import com.heytap.research.mine.MineTests;
import com.heytap.research.mine.R;
import com.heytap.research.mine.widget.MedicationFrequencyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ResearchServer;

/**
 * A new plan (name, start today, 30 days, every 2 days, 8:00) is saved on the server and
 * the medication page shows it for today.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicationPlanActivityTest {

    @Test
    public void addedPlanShowsOnTheMedicationPage() {
        ResearchServer server = MineTests.start();
        // The controller is kept so that this plan page stays alive and can be checked again after
        // the new plan is saved.
        ActivityController<MedicationPlanActivity> page = Robolectric.buildActivity(MedicationPlanActivity.class).setup();
        page.get().findViewById(R.id.tv_customized_plan).performClick();
        Intent add = shadowOf(page.get()).getNextStartedActivity();
        NewMedicationPlanActivity activity = Robolectric.buildActivity(NewMedicationPlanActivity.class, add).setup().get();

        ((EditText) activity.findViewById(R.id.tv_medicine_name)).setText("Aspirin");
        activity.findViewById(R.id.item_start_time).performClick();
        COUIBottomSheetDialog start = (COUIBottomSheetDialog) ShadowDialog.getLatestDialog();
        // The picker takes a zero-based month, so java.time's one-based month is reduced by one.
        java.time.LocalDate today = java.time.LocalDate.now(); // the picker's own clock is the sandbox's
        ((COUIDatePicker) start.findViewById(com.heytap.research.common.R.id.normal_bottom_date_picker))
            .updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        start.getCenterButton().performClick();
        activity.findViewById(R.id.item_days).performClick();
        ((COUIBottomSheetDialog) ShadowDialog.getLatestDialog()).getCenterButton().performClick(); // 30 days
        activity.findViewById(R.id.item_frequency).performClick();
        // Idling the looper once lets the frequency dialog, a fragment, attach before
        // findFrequencyDialog searches for it.
        MineTests.waitFor(() -> true);
        MedicationFrequencyDialog frequency = findFrequencyDialog(activity);
        ((COUINumberPicker) frequency.getView().findViewById(R.id.medication_frequency_picker)).setValue(1);
        frequency.getRightButton().performClick();
        assertEquals(activity.getResources().getStringArray(R.array.mine_medication_interval)[1],
            ((TextView) activity.findViewById(R.id.item_frequency).findViewById(R.id.tv_medicine_name)).getText().toString());
        activity.findViewById(R.id.item_medication_time).performClick();
        COUIBottomSheetDialog times = (COUIBottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView timeList = times.findViewById(R.id.rv_dialog_time_list);
        MineTests.row(timeList, 0).performClick(); // "add time": the picker opens at 8:00
        times.getRightButton().performClick(); // add
        times.getRightButton().performClick(); // confirm
        activity.findViewById(R.id.tv_customized_plan).performClick();

        // Plans are kept keyed by id. The test waits for exactly one entry and reads it under key
        // "1", the id this plan is expected to get.
        MineTests.waitFor(() -> server.state("medicinePlans").size() == 1);
        JsonObject plan = server.state("medicinePlans").getAsJsonObject("1");
        assertEquals("Aspirin", plan.get("medicineName").getAsString());
        assertEquals(2, plan.get("dayInterval").getAsInt());
        assertEquals(30, plan.get("dayRequire").getAsInt());
        // Waiting for isFinishing checks that the new-plan screen closes itself once the save has
        // gone through.
        MineTests.waitFor(activity::isFinishing);

        RecyclerView plans = page.get().findViewById(R.id.rv_plan);
        // The plan page is polled until it has reloaded and shows one plan row.
        MineTests.waitFor(() -> plans.getAdapter().getItemCount() == 1);
        assertEquals("Aspirin", ((TextView) MineTests.row(plans, 0).findViewById(R.id.text_value)).getText().toString());
    }

    /** Deleting a time in the time dialog deletes that time from the plan, in whatever order the times were added. */
    @Test
    public void deletedTimeLeavesThePlan() {
        MineTests.start();
        MedicationPlanActivity page = Robolectric.buildActivity(MedicationPlanActivity.class).setup().get();
        page.findViewById(R.id.tv_customized_plan).performClick();
        NewMedicationPlanActivity activity = Robolectric.buildActivity(NewMedicationPlanActivity.class,
            shadowOf(page).getNextStartedActivity()).setup().get();
        activity.findViewById(R.id.item_medication_time).performClick();
        COUIBottomSheetDialog times = (COUIBottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView timeList = times.findViewById(R.id.rv_dialog_time_list);
        // Row 0 stays the add-time entry, and each click on it opens the time picker at 8:00.
        MineTests.row(timeList, 0).performClick();
        times.getRightButton().performClick(); // add 8:00
        MineTests.row(timeList, 0).performClick();
        ((COUITimeLimitPicker) times.findViewById(R.id.medicine_time_picker)).setCurrentHour(9);
        // New times are listed newest first below row 0. After this add, row 1 is 9:00 and row 2
        // is 8:00, so deleting row 1 checks deletion by shown position rather than by insertion
        // order.
        times.getRightButton().performClick(); // add 9:00, shown first
        timeList.scrollToPosition(1); // rows are screen-wide
        MineTests.row(timeList, 1).findViewById(R.id.delete_time_icon).performClick(); // delete 9:00
        times.getRightButton().performClick(); // confirm

        RecyclerView planTimes = activity.findViewById(R.id.time_list_rv);
        // After confirm, only 8:00 may remain in the plan's own time list.
        assertEquals(1, planTimes.getAdapter().getItemCount());
        assertEquals("8:00", ((TextView) MineTests.row(planTimes, 0).findViewById(R.id.mine_time)).getText().toString());
    }

    /**
     * The frequency dialog is searched for one level down. Each top-level fragment's child manager
     * is scanned, the first MedicationFrequencyDialog found is returned, and finding none fails
     * the test.
     */
    private static MedicationFrequencyDialog findFrequencyDialog(NewMedicationPlanActivity activity) {
        for (androidx.fragment.app.Fragment sheet : activity.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment child : sheet.getChildFragmentManager().getFragments()) {
                if (child instanceof MedicationFrequencyDialog) {
                    return (MedicationFrequencyDialog) child;
                }
            }
        }
        throw new AssertionError("no frequency dialog");
    }
}
