package com.heytap.research.sleep.fragment;

import static com.heytap.research.sleep.SleepTests.waitFor;

import android.content.Intent;
import android.view.View;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.mainhome.HomeTests;
import com.heytap.research.mainhome.activity.ProjectHomeActivity;
import com.heytap.research.sleep.R;
import com.heytap.research.sleep.SleepTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The sleep programme's home, opened as the home list opens a project, shows the server's stage and to-dos, and
 * shows them again when a page it opened (bed and wake times and the others) closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepHomeFragmentTest {

    @Test
    public void homeShowsTheCurrentStageAndItsDays() {
        SleepTests.start();
        // The project home stores the chosen project and takes its tab from the sleep provider.
        Intent intent = new Intent(BaseApplication.getInstance(), ProjectHomeActivity.class);
        intent.putExtra("project", HomeTests.joined(SleepTests.PROJECT));
        ActivityController<ProjectHomeActivity> controller = Robolectric.buildActivity(ProjectHomeActivity.class, intent).setup();
        ProjectHomeActivity home = controller.get();
        View root = home.getWindow().getDecorView();
        // The seed's stage 2 of 14 days, begun three days ago: today is the plan's fourth day.
        waitFor(() -> HomeTests.texts(root).contains(home.getString(R.string.sleep_days, "Stimulus control", "14")));
        waitFor(() -> HomeTests.texts(root).contains(home.getString(R.string.sleep_day_of_week, 4)));
        // a page opened from the home closes: the home reloads its stage and shows its content again
        controller.pause().stop().restart().resume();
        waitFor(() -> HomeTests.texts(root).contains(home.getString(R.string.sleep_days, "Stimulus control", "14")));
        controller.pause().stop().destroy();
    }
}
