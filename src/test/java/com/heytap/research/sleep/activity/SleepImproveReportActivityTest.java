package com.heytap.research.sleep.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.heytap.research.sleep.R;
import com.heytap.research.sleep.SleepTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The improvement report works out the sleep efficiency from the diaries kept on the server, and reads
 * its evaluations' levels and change in the app's words.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepImproveReportActivityTest {

    @Test
    public void reportShowsTheEfficiencyOfTheDiaries() {
        SleepTests.start();
        SleepTests.saveLastNight();

        Activity report = Robolectric.buildActivity(SleepImproveReportActivity.class,
            new Intent().putExtra("sleep_improve_report_type", "middle_improvement_report")).setup().get();
        // The efficiency comes from the server on another thread, so the test polls the text
        // instead of reading it once: 390 / 480 = 0.8125, shown as 81.
        TextView average = report.findViewById(R.id.tv_sleep_average_efficiency);
        // 390 of the 480 minutes in bed asleep
        SleepTests.waitFor(() -> "81".equals(average.getText().toString()));
        assertEquals("81", ((TextView) report.findViewById(R.id.tv_sleep_highest_efficiency)).getText().toString());
        // Only the average is waited for, so once it shows, the rest of the report is taken as
        // loaded and its labels are read directly.
        assertEquals(report.getString(R.string.sleep_moderate_insomnia), text(report, R.id.tv_current_assessment_insomnia));
        assertEquals(report.getString(R.string.sleep_anxiety_mild), text(report, R.id.tv_first_anxiety));
        assertEquals(report.getString(R.string.sleep_assessment_change_batter), text(report, R.id.atv_current_assessment_change));
    }

    /**
     * Assumes the id names a TextView on the activity: another view type makes the cast throw, and
     * a missing id gives a null view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
