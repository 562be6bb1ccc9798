/*
 * Checks that the daily health checklist shows today's progress from a watch record saved locally
 * before launch. The calendar marks the server's dates plus today. Picking yesterday fetches that
 * day's record from the server and stores it in the local database as uploaded. A second test
 * checks that the screen still opens when no project is selected.
 */
package com.heytap.research.sollelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.heytap.research.common.view.MonthCalendarView;
import com.heytap.research.db.entity.DayImprovementEntity;
import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.SollelorTests;
import com.heytap.research.sollelor.bean.DayImprovement;
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorHealthChecklistViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import app.improvement.DayImprovementRepo;
import database.ImprovementDatabase;
import storage.SpHelper;

/**
 * The daily health checklist marks the days with a record and shows today's record that the watch delivered (kept in the local
 * database); a day picked in the calendar that only the server holds is fetched and kept locally too.
 */
@RunWith(RobolectricTestRunner.class)
public class SollelorHealthChecklistActivityTest {

    @Test
    public void todayFromTheWatchThenADayFromTheServer() {
        SollelorTests.start();
        // A fixed Locale.US pattern keeps the date keys identical to the stored ones whatever the
        // device locale.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        DayImprovement today = new DayImprovement();
        today.setDate(day.format(new Date()));
        today.setPercent(40);
        today.setTime(System.currentTimeMillis());
        // The watch record is saved before the activity launches, so the first load finds today's
        // 40 percent locally.
        DayImprovementRepo.saveWatchImprovements(Collections.singletonList(today));

        SollelorHealthChecklistActivity activity = Robolectric.buildActivity(SollelorHealthChecklistActivity.class).setup().get();
        TextView percent = activity.findViewById(R.id.tv_subtitle);
        String todays = activity.getString(R.string.sollelor_progress_percent, 40);
        // Loading is asynchronous, so the test polls until the subtitle shows the formatted 40
        // percent.
        SollelorTests.waitFor(() -> todays.equals(percent.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.daily_health_cultivation_card).getVisibility());
        int[] at = new int[2];
        percent.getLocationInWindow(at);
        // The left edge in pixels must be at least 16dp times the density, e.g. 32 px at density
        // 2.
        assertTrue(at[0] >= 16 * activity.getResources().getDisplayMetrics().density); // the checklist keeps 16dp sides
        // the calendar marks the days that have a record: the server's (seed: 4, 2 and 1 days ago) and today's
        SollelorHealthChecklistViewModel model = new ViewModelProvider(activity, activity.getViewModelFactory())
                .get(SollelorHealthChecklistViewModel.class);
        // The marked dates come oldest first, with today's local record added after the server's
        // three dates.
        assertEquals(Arrays.asList(daysAgo(day, 4), daysAgo(day, 2), daysAgo(day, 1), daysAgo(day, 0)),
                model.getDateListEvent().getValue());

        // One day is 86,400,000 ms, so this falls on the previous calendar day.
        long yesterday = System.currentTimeMillis() - 86400000L;
        ((MonthCalendarView) activity.findViewById(R.id.calendar)).selectDay(yesterday);
        String expected = activity.getString(R.string.sollelor_progress_percent, 75);
        SollelorTests.waitFor(() -> expected.equals(percent.getText().toString()));
        // The fetched day is read back from the local database by its date and user id.
        DayImprovementEntity kept = ImprovementDatabase.Companion.getDatabase().getByDate(day.format(new Date(yesterday)), "UID-0000221");
        assertEquals(75, kept.getPercent());
        // An uploaded flag of 1 marks the record as coming from the server, so it is not sent back
        // up.
        assertEquals(1, kept.isUploaded());
    }

    @Test
    public void opensWithNoStudyChosen() {
        SollelorTests.start();
        // With the selected project removed, launching must still leave the activity running
        // rather than finishing it.
        SpHelper.removeObject("common_selectedProject");
        SollelorHealthChecklistActivity activity = Robolectric.buildActivity(SollelorHealthChecklistActivity.class).setup().get();
        assertFalse(activity.isFinishing());
    }

    /**
     * Multiplying by a long literal avoids int overflow, e.g. 30 days gives 2,592,000,000 ms.
     */
    private static String daysAgo(SimpleDateFormat day, int days) {
        return day.format(new Date(System.currentTimeMillis() - days * 86400000L));
    }
}
