package com.heytap.research.plan;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.task.P4Screens;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import router.ServiceRouter;

/** J44: the plan tab (route /Plan/Planfragment) with its sport, diet and psychic sub-tabs. */
@RunWith(RobolectricTestRunner.class)
// The window is the 1080x1920 phone frame that P4Screens.await lays the screen out in: with
// Robolectric's default 320x470 window the two layouts alternate, the pager's smooth scroll to the
// diet page never settles and ViewPager2 never resumes the diet sub-tab.
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PlanTabTest {

    @After
    public void close() {
        P4Screens.close();
    }

    @Test
    public void dietSubTabShowsTheMealsOfTheProjectsDietPlan() {
        P4Screens.start();
        Fragment tab = (Fragment) ServiceRouter.getInstance().build("/Plan/Planfragment").navigation();
        View screen = P4Screens.show(tab).getWindow().getDecorView();
        RecyclerView titles = screen.findViewById(R.id.plan_main_title_list);
        P4Screens.await(() -> titles.getAdapter().getItemCount() == 3);
        String sport = tab.getString(R.string.plan_sport_title);
        String diet = tab.getString(R.string.plan_food_detail_title);
        assertTrue(P4Screens.texts(screen).contains(sport));
        // The sport sub-tab shows its plan first.
        P4Screens.await(screen, "Brisk walking");

        // What the home card of the diet plan posts to open this sub-tab.
        LiveEventBus.get("main_switch_tab", String.class).post("CommonProject/Plan/Diet");
        P4Screens.await(screen, "Whole grains");
        assertTrue(P4Screens.texts(screen).contains(diet));
        assertTrue(P4Screens.texts(screen).contains("1-2"));
    }
}
