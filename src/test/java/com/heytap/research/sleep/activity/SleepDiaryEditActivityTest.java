package com.heytap.research.sleep.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.view.NearStringPicker;
import com.heytap.research.common.view.RoundTabLayout;
import com.heytap.research.mainhome.HomeTests;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.heytap.research.sleep.R;
import com.heytap.research.sleep.SleepTests;
import com.heytap.research.sleep.bean.SleepDiaryCardBean;
import com.heytap.research.sleep.widget.SleepDiaryTimeEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import server.ResearchServer;
import storage.SpHelper;

/**
 * Recording a night: the four times (the watch's night fills them in), no waking, no nap and
 * how it felt; saving sends the diary to the server and opens the diary page, which shows that night
 * and the week, its calendar marking the day (the programme's diary dates, not the camp's); saved again from
 * there, going back hands the home card the night as saved last.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepDiaryEditActivityTest {

    @Test
    public void aNightIsRecordedAndSaved() {
        ResearchServer server = SleepTests.start();
        Activity edit = Robolectric.buildActivity(SleepDiaryEditActivity.class).setup().get();
        // The watch's night is shown (its wake-up time as the tip) before the steps are gone through.
        TextView watchTip = edit.findViewById(R.id.tv_watch_tips);
        SleepTests.waitFor(() -> watchTip.getVisibility() == View.VISIBLE && watchTip.length() > 0);
        SleepDiaryTimeEditView times = edit.findViewById(R.id.picker_sleep_diary_edit_date);
        for (int i = 0; i < 4; i++) {
            times.submitStep();
            SleepTests.waitFor(() -> true);
        }
        edit.findViewById(R.id.rb_sleep_diary_edit_wake_up_no_have).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        edit.findViewById(R.id.rb_sleep_diary_edit_small_sleep_no_have).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        edit.findViewById(R.id.rb_sleep_diary_edit_feeling_general).performClick();
        View save = edit.findViewById(R.id.nb_sleep_diary_edit_save);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();

        SleepTests.waitFor(() -> !server.posted("/researchkit_api/api/sleep/v2/save").isEmpty());
        JsonObject night = server.posted("/researchkit_api/api/sleep/v2/save").get(0);
        assertNotNull(night.get("goBedTime"));
        assertEquals(edit.getString(R.string.sleep_diary_edit_sleep_feeling_general), night.get("sleepFeel").getAsString());
        SleepTests.waitFor(edit::isFinishing);

        // The diary page it opens shows that night: its time in bed, as the server works it out from the times sent.
        ActivityController<SleepDiaryActivity> page = Robolectric.buildActivity(SleepDiaryActivity.class, SleepTests.nextStarted()).setup();
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        long inBed = Duration.between(LocalDateTime.parse(night.get("goBedTime").getAsString(), format),
                LocalDateTime.parse(night.get("getUpTime").getAsString(), format)).toMinutes();
        String shown = edit.getString(R.string.sleep_show_space_time, inBed / 60, inBed % 60);
        SleepTests.waitFor(() -> HomeTests.texts(page.get().getWindow().getDecorView()).contains(shown));
        SleepTests.waitFor(() -> marked(page.get().getWindow().getDecorView()));

        // Saved again from this page (a refill save posts its event) with an hour awake: back hands the home
        // card that night's efficiency, not the first save's.
        JsonObject diaries = server.state("sleepDiaries").entrySet().iterator().next().getValue().getAsJsonObject();
        diaries.entrySet().iterator().next().getValue().getAsJsonObject().addProperty("nightWakeTime", 60);
        long asleep = Duration.between(LocalDateTime.parse(night.get("fallAsleepTime").getAsString(), format),
                LocalDateTime.parse(night.get("sleepOutTime").getAsString(), format)).toMinutes();
        String rate = Math.min(100, (asleep - 60) * 100 / inBed) + "%";
        List<SleepDiaryCardBean> cards = new ArrayList<>();
        LiveEventBus.get("sleep_sleep_diary_today_save_success", SleepDiaryCardBean.class).observeForever(cards::add);
        LiveEventBus.get("sleep_sleep_diary_save_success", String.class).post("");
        SleepTests.waitFor(() -> HomeTests.texts(page.get().getWindow().getDecorView()).contains(rate));
        page.get().onBackPressed();
        SleepTests.waitFor(() -> !cards.isEmpty());
        assertEquals(rate, cards.get(cards.size() - 1).getSleepRate() + "%");
        page.pause().stop().destroy();
    }

    @Test
    public void aWeekReportArrivingAfterTheMonthTabIsChosenStaysWithTheWeek() {
        ResearchServer server = SleepTests.start();
        ProjectBean project = SpHelper.getObject("common_selectedProject", ProjectBean.class);
        project.setJoinProjectTime(LocalDateTime.now().minusDays(40).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        SpHelper.put("common_selectedProject", project); // joined long enough ago to go back a week
        SleepTests.saveLastNight();
        ActivityController<SleepDiaryActivity> page = Robolectric.buildActivity(SleepDiaryActivity.class).setup();
        RoundTabLayout tabs = page.get().findViewById(R.id.tab);
        java.util.function.Predicate<String> average = shown -> {
            TextView view = page.get().findViewById(R.id.tv_avg_sleep_efficiency_value);
            return view != null && shown.equals(view.getText().toString());
        };
        String board = "/researchkit_api/api/sleep/v2/getSleepDiaryBoard";
        tabs.setCurrentTab(1);
        SleepTests.waitFor(() -> average.test("81 %"));
        int weekAsked = server.posted(board).size();
        tabs.setCurrentTab(2);
        SleepTests.waitFor(() -> server.posted(board).size() > weekAsked);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        SleepTests.waitFor(() -> average.test("81 %"));
        tabs.setCurrentTab(1);
        // the week before, asked for and left for the month before its (empty) report arrives
        int monthAsked = server.posted(board).size();
        page.get().findViewById(R.id.date_switch_bar).findViewById(R.id.switch_date_prev).performClick();
        tabs.setCurrentTab(2);
        SleepTests.waitFor(() -> server.posted(board).size() > monthAsked);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        SleepTests.waitFor(() -> average.test("81 %"));
        tabs.setCurrentTab(1);
        SleepTests.waitFor(() -> average.test("-- %"));
        page.pause().stop().destroy();
    }

    @Test
    public void theWakeUpDayTurnsToMidnight() {
        SleepTests.start();
        Activity edit = Robolectric.buildActivity(SleepDiaryEditActivity.class).setup().get();
        TextView watchTip = edit.findViewById(R.id.tv_watch_tips);
        SleepTests.waitFor(() -> watchTip.getVisibility() == View.VISIBLE && watchTip.length() > 0);
        // At the wake-up step (asleep at 23:30), the day wheel goes back to the evening and on again:
        // the hour wheel shows the new day's first hour.
        NearStringPicker day = edit.findViewById(R.id.number_picker_day);
        day.scrollBy(0, day.getHeight());
        day.scrollBy(0, -day.getHeight());
        NearStringPicker hour = edit.findViewById(R.id.number_picker_hour);
        assertEquals(edit.getString(R.string.sleep_diary_hour_hh_str, 0), hour.getSelectedData());
    }

    /** Whether a day of the calendar shows its mark. */
    private static boolean marked(View view) {
        if (view.getId() == R.id.ic_day_event && view.getVisibility() == View.VISIBLE) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (marked(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }
}
