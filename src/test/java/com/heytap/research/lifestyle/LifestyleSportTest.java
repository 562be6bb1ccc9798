package com.heytap.research.lifestyle;

import static com.heytap.research.lifestyle.LifestyleScreens.joinCamp;
import static com.heytap.research.lifestyle.LifestyleScreens.showRoute;
import static com.heytap.research.lifestyle.LifestyleScreens.shows;
import static com.heytap.research.lifestyle.LifestyleScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.lifestyle.fragment.LifestyleMainSportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import storage.SpHelper;

/** J71: the sport tab shows today's totals read from the health app and the recommended courses. */
@RunWith(RobolectricTestRunner.class)
public class LifestyleSportTest {

    @Test
    public void sportTabShowsTodaysStepsFromTheHealthApp() {
        joinCamp();
        SpHelper.getDefault().putBoolean("fitness_auth_result", true);
        Fragment health = showRoute("/BpLifestyle/LifestyleHealthFragment");
        waitUntil(() -> health.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LifestyleMainSportFragment));
        Fragment sport = health.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LifestyleMainSportFragment).findFirst().get();
        View root = sport.requireView();
        // the first visit shows the guide; its start button opens today's summary
        root.findViewById(R.id.atv_start_sport).performClick();

        waitUntil(() -> shows(root, "6842"));
        RecyclerView courses = root.findViewById(R.id.rv_sport_recommend);
        assertEquals(2, courses.getAdapter().getItemCount());
    }
}
