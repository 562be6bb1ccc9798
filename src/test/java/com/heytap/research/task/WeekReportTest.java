package com.heytap.research.task;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.heytap.research.task.activity.WeekReportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J48: the weekly task report opened from a weekly report message. */
@RunWith(RobolectricTestRunner.class)
public class WeekReportTest {

    @After
    public void close() {
        P4Screens.close();
    }

    @Test
    public void weeklyReportShowsTheWeeksTaskTypes() {
        P4Screens.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeekReportActivity.class).putExtra("week_task_report_id", 8001);
        View screen = P4Screens.open(WeekReportActivity.class, intent).getWindow().getDecorView();
        P4Screens.await(screen, "Exercise");
        String texts = P4Screens.texts(screen);
        assertTrue(texts, texts.contains("Questionnaire"));
    }
}
