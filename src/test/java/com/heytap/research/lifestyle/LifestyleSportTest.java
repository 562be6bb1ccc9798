/*
 * Follows the sport goal from the sport tab to the camp home in one test. With the fitness flag
 * set, it shows the health route and waits for the sport child fragment. It leaves the first-visit
 * guide, then waits for today's step total and the two recommended courses. The goal page is
 * opened from the intent its button recorded; the test picks the middle of three rows, saves, and
 * waits for the page to finish. A fresh camp home route must then show the kept goal of 200.
 */
package com.heytap.research.lifestyle;

import static com.heytap.research.lifestyle.LifestyleScreens.joinCamp;
import static com.heytap.research.lifestyle.LifestyleScreens.open;
import static com.heytap.research.lifestyle.LifestyleScreens.showRoute;
import static com.heytap.research.lifestyle.LifestyleScreens.shows;
import static com.heytap.research.lifestyle.LifestyleScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.lifestyle.activity.LifestyleHealthSportGoalAdjustActivity;
import com.heytap.research.lifestyle.fragment.LifestyleMainSportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.SpHelper;

/**
 * The sport tab shows today's totals read from the health app and the recommended courses; its goal (first stage:
 * active kcal, 100/200/300 offered) is changed on the goal page, and the camp home's sport card shows the kept goal.
 */
@RunWith(RobolectricTestRunner.class)
public class LifestyleSportTest {

    @Test
    public void sportTabShowsTodaysStepsFromTheHealthApp() {
        joinCamp();
        // Written after joinCamp, which clears the preferences.
        SpHelper.getDefault().putBoolean("fitness_auth_result", true);
        Fragment health = showRoute("/BpLifestyle/LifestyleHealthFragment");
        waitUntil(() -> health.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LifestyleMainSportFragment));
        // The sport page is a child of the health fragment, so it is found by type among the child
        // fragments once it exists.
        Fragment sport = health.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LifestyleMainSportFragment).findFirst().get();
        View root = sport.requireView();
        // the first visit shows the guide; its start button opens today's summary
        root.findViewById(R.id.atv_start_sport).performClick();

        // 6842 is the step total expected from the health app's data; polling lets the read finish
        // off the main thread.
        waitUntil(() -> shows(root, "6842"));
        RecyclerView courses = root.findViewById(R.id.rv_sport_recommend);
        // Read without waiting, because the courses are expected to be loaded once the steps show.
        assertEquals(2, courses.getAdapter().getItemCount());

        root.findViewById(R.id.atv_health_sport_adjust_goal).performClick();
        Intent adjust = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LifestyleHealthSportGoalAdjustActivity goal = open(LifestyleHealthSportGoalAdjustActivity.class, adjust);
        // Checked at once: open has already set the page up and idled the main looper.
        assertTrue(shows(goal.findViewById(R.id.atv_custom_goal), "300"));
        RecyclerView stages = goal.findViewById(R.id.rv_goal_adjust);
        // Three rows are the three offered values, 100, 200 and 300.
        waitUntil(() -> stages.getChildCount() == 3);
        // Index 1 is the middle row, 200, which is the value the camp home is expected to show at
        // the end.
        stages.getChildAt(1).performClick();
        goal.findViewById(R.id.atv_save_setting).performClick();
        // Saving is expected to close the page; polling covers a save that answers off the main
        // thread.
        waitUntil(goal::isFinishing);

        SpHelper.getDefault().putBoolean("common_is_show_lifestyle_health_camp_home_guide", true);
        SpHelper.getDefault().putBoolean("Lifestyle_is_evaluation_dialog_shown", true);
        // showRoute builds a new host and replaces the stored one; the earlier host is left as it
        // was.
        View camp = showRoute("/BpLifestyle/BpLifestyleHomeFragment").requireView();
        waitUntil(() -> shows(camp, "/200"));
    }
}
