/*
 * Lists the month's weekly reports, waits until the adapter holds exactly one, and lays the list
 * out by hand so a child row exists to click. The clicked row's start request is read from the
 * list activity's shadow, and the report page is opened from it. The test waits for the report's
 * 72% figure, then checks that the server's read-state holds report 81.
 */
package com.heytap.research.lifestyle;

import static com.heytap.research.lifestyle.LifestyleScreens.joinCamp;
import static com.heytap.research.lifestyle.LifestyleScreens.open;
import static com.heytap.research.lifestyle.LifestyleScreens.shows;
import static com.heytap.research.lifestyle.LifestyleScreens.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.lifestyle.activity.WeekReportActivity;
import com.heytap.research.lifestyle.activity.WeekReportListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ResearchServer;

/** The month's weekly reports are listed; opening one shows it and the server marks it read. */
@RunWith(RobolectricTestRunner.class)
public class WeekReportTest {

    @Test
    public void openingAListedReportShowsAndReadsIt() {
        joinCamp();
        WeekReportListActivity list = open(WeekReportListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WeekReportListActivity.class));
        RecyclerView reports = list.findViewById(R.id.week_report_list);
        waitUntil(() -> reports.getAdapter() != null && reports.getAdapter().getItemCount() == 1);
        // measure(0, 0) asks for an unspecified size, and the fixed 1080 by 1920 layout then
        // creates the child views; without this, getChildAt(0) would be null.
        reports.measure(0, 0);
        reports.layout(0, 0, 1080, 1920);
        reports.getChildAt(0).performClick();

        // The start is read from this activity's own shadow, not the application's.
        Intent next = shadowOf(list).getNextStartedActivity();
        WeekReportActivity report = open(WeekReportActivity.class, next);
        waitUntil(() -> shows(report.getWindow().getDecorView(), "72%"));
        // Checked right after the wait, on the expectation that the read mark is posted before the
        // report's figure shows.
        assertTrue(ResearchServer.get().state("lifestyleWeekReportRead").has("81"));
    }
}
