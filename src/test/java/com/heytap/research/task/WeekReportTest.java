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

/**
 * The weekly task report opened from a weekly report message: last week's tasks of each type,
 * done of all, as the server counts them from the tasks completed that week.
 */
@RunWith(RobolectricTestRunner.class)
public class WeekReportTest {

    @After
    public void close() {
        PlanTaskScreens.close();
    }

    @Test
    public void weeklyReportShowsTheWeeksTaskTypes() {
        PlanTaskScreens.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeekReportActivity.class).putExtra("week_task_report_id", 8001);
        View screen = PlanTaskScreens.open(WeekReportActivity.class, intent).getWindow().getDecorView();
        PlanTaskScreens.await(screen, "Exercise");
        // The seed's last week: the walk on four days of seven, the article read every day.
        String exercise = PlanTaskScreens.texts(PlanTaskScreens.row(screen, "Exercise"));
        assertTrue(exercise, exercise.contains("4/7"));
        String reading = PlanTaskScreens.texts(PlanTaskScreens.row(screen, "Reading"));
        assertTrue(reading, reading.contains("7/7"));
        assertTrue(PlanTaskScreens.texts(screen).contains("Questionnaire"));
    }
}
