/*
 * Checks that the medical report list loads three reports and that the first report's action
 * starts the history screen for template 11, which then lists two uploads. The history activity is
 * built from the exact intent the list queued, so its extras reach it unchanged.
 */
package com.heytap.research.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.mine.MineTests;
import com.heytap.research.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The report list from the server; "check" on a report opens that report's upload history. */
@RunWith(RobolectricTestRunner.class)
public class AllMedicalReportActivityTest {

    @Test
    public void checkOpensTheReportsHistory() {
        MineTests.start();
        AllMedicalReportActivity reports = Robolectric.buildActivity(AllMedicalReportActivity.class).setup().get();
        RecyclerView list = reports.findViewById(R.id.recycler_view);
        // The count is polled because the server answers off the main thread. MineTests.row then
        // measures and lays out the list so that row 0 exists to be clicked.
        MineTests.waitFor(() -> list.getAdapter().getItemCount() == 3);
        MineTests.row(list, 0).findViewById(R.id.medical_report_action).performClick();
        Intent history = shadowOf(reports).getNextStartedActivity();
        assertEquals(11, history.getIntExtra("report_template_id", 0));

        HistoryMedicalReportActivity activity = Robolectric.buildActivity(HistoryMedicalReportActivity.class, history).setup().get();
        RecyclerView uploads = activity.findViewById(R.id.recycler_view);
        MineTests.waitFor(() -> uploads.getAdapter().getItemCount() == 2); // two uploads of template 11
        // Row 1 is the second of the two uploads, and its time is compared as the formatted text
        // the row shows.
        assertEquals("2025-11-05 10:12:00",
            ((TextView) MineTests.row(uploads, 1).findViewById(R.id.upload_time)).getText().toString());
    }
}
