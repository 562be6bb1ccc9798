package com.heytap.research.plan;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.task.PlanTaskScreens;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import router.ServiceRouter;

/** The plan tab (route /Plan/Planfragment) with its sport, diet and psychic sub-tabs. */
@RunWith(RobolectricTestRunner.class)
// The window is the 1080x1920 phone frame that PlanTaskScreens.await lays the screen out in: with
// Robolectric's default 320x470 window the two layouts alternate, the pager's smooth scroll to the
// diet page never settles and ViewPager2 never resumes the diet sub-tab.
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PlanTabTest {

    @After
    public void close() {
        PlanTaskScreens.close();
    }

    @Test
    public void dietSubTabShowsTheMealsOfTheProjectsDietPlan() {
        PlanTaskScreens.start();
        Fragment tab = (Fragment) ServiceRouter.getInstance().build("/Plan/Planfragment").navigation();
        View screen = PlanTaskScreens.show(tab).getWindow().getDecorView();
        RecyclerView titles = screen.findViewById(R.id.plan_main_title_list);
        PlanTaskScreens.await(() -> titles.getAdapter().getItemCount() == 3);
        String sport = tab.getString(R.string.plan_sport_title);
        String diet = tab.getString(R.string.plan_food_detail_title);
        assertTrue(PlanTaskScreens.texts(screen).contains(sport));
        // The sport sub-tab shows its plan first.
        PlanTaskScreens.await(screen, "Brisk walking");

        // What the home card of the diet plan posts to open this sub-tab.
        LiveEventBus.get("main_switch_tab", String.class).post("CommonProject/Plan/Diet");
        PlanTaskScreens.await(screen, "Whole grains");
        assertTrue(PlanTaskScreens.texts(screen).contains(diet));
        assertTrue(PlanTaskScreens.texts(screen).contains("1-2"));
    }
}
