package com.heytap.research.lifestyle;

import static com.heytap.research.lifestyle.LifestyleScreens.backToHost;
import static com.heytap.research.lifestyle.LifestyleScreens.joinCamp;
import static com.heytap.research.lifestyle.LifestyleScreens.open;
import static com.heytap.research.lifestyle.LifestyleScreens.showRoute;
import static com.heytap.research.lifestyle.LifestyleScreens.shows;
import static com.heytap.research.lifestyle.LifestyleScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.heytap.research.lifestyle.activity.SleepDiaryDetailActivity;
import com.heytap.research.lifestyle.activity.SleepQualityDetailActivity;
import com.heytap.research.lifestyle.fragment.LifestyleHealthSleepFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import server.ResearchServer;
import storage.SpHelper;

/**
 * A saved sleep diary is kept by the server, which works out its efficiency; the diary page shows it with its
 * totals, and the camp home's sleep card shows last night's efficiency on return; the sleep tab's class takes an answer
 * and shows whether it was right and the answer given; the sleep quality page names the watch's sleep stages.
 */
@RunWith(RobolectricTestRunner.class)
public class LifestyleSleepTest {

    @Test
    public void savedDiaryIsShownWithItsEfficiency() {
        joinCamp();
        SpHelper.getDefault().putBoolean("common_is_show_lifestyle_health_camp_home_guide", true);
        SpHelper.getDefault().putBoolean("Lifestyle_is_evaluation_dialog_shown", true);
        Fragment camp = showRoute("/BpLifestyle/BpLifestyleHomeFragment");
        View home = camp.requireView();
        waitUntil(() -> shows(home, camp.getString(R.string.lifestyle_no_content)));
        SleepDiaryDetailActivity diary = open(SleepDiaryDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SleepDiaryDetailActivity.class));
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(System.currentTimeMillis() - 86400000L));
        // what the time editor's save button hands on: in bed 22:30, asleep 23:00, awake 06:00, up 06:30
        diary.viewModel.saveSleepDiary(LifestyleScreens.PROJECT, today, yesterday + " 22:30:00",
                yesterday + " 23:00:00", today + " 06:00:00", today + " 06:30:00");

        waitUntil(() -> ResearchServer.get().state("lifestyleSleepDiary").has(today)
                && diary.findViewById(R.id.sleep_diary_efficent_view).getVisibility() == View.VISIBLE);
        JsonObject saved = ResearchServer.get().state("lifestyleSleepDiary").getAsJsonObject(today);
        assertEquals(420, saved.get("totalSleepTime").getAsInt());
        assertEquals(87, saved.get("sleepRate").getAsInt());
        // a normal night: its efficiency and totals, not a too-short or too-long status
        View efficiency = diary.findViewById(R.id.sleep_diary_efficent_view);
        waitUntil(() -> shows(efficiency, "87%") && shows(efficiency, "7 h 0 min"));

        backToHost();
        waitUntil(() -> shows(home, "87%"));

        // the sleep class on the sleep tab: the right answer "No" reads right, with the answer given
        Fragment health = showRoute("/BpLifestyle/LifestyleHealthFragment");
        ((ViewPager2) health.requireView().findViewById(R.id.health_main_fragment_vp)).setCurrentItem(2, false);
        waitUntil(() -> health.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LifestyleHealthSleepFragment));
        View sleep = health.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LifestyleHealthSleepFragment).findFirst().get().requireView();
        waitUntil(() -> sleep.findViewById(R.id.sleep_small_classroom_question_no_btn).isShown());
        sleep.findViewById(R.id.sleep_small_classroom_question_no_btn).performClick();
        waitUntil(() -> shows(sleep, camp.getString(R.string.lifestyle_sleep_small_classroom_answer_right_tips))
                && shows(sleep, camp.getString(R.string.lifestyle_diet_small_classroom_lifestyle_user_response, "No")));

        // the watch's night names its stages next to their times
        SleepQualityDetailActivity quality = open(SleepQualityDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SleepQualityDetailActivity.class));
        waitUntil(() -> shows(quality.findViewById(R.id.sleep_quality_deep_sleep_title), quality.getString(R.string.lifestyle_sleep_quality_deep_sleep)));
    }
}
