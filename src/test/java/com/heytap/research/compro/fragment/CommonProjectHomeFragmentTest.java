package com.heytap.research.compro.fragment;

import static com.heytap.research.compro.ComproScreens.shows;
import static com.heytap.research.compro.ComproScreens.start;
import static com.heytap.research.compro.ComproScreens.waitFor;

import android.content.Intent;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.mainhome.HomeTests;
import com.heytap.research.mainhome.activity.ProjectHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.research.api.ProjectAuthApi;
import network.RxCalls;

/**
 * A joined project's home opens on its Home tab (/CommonProject/AfterJoinMainHomeFragment), whose
 * health cards show the server's latest values: blood pressure, meal photos of the day, weight, exercise minutes and
 * last night's sleep (the watch's night of seed-sleep, 430 minutes).
 */
@RunWith(RobolectricTestRunner.class)
public class CommonProjectHomeFragmentTest {
    @Test
    public void cardsShowTheLatestValues() throws Exception {
        start();
        HomeTests.agreedApp();
        Intent intent = new Intent(BaseApplication.getInstance(), ProjectHomeActivity.class);
        intent.putExtra("project", HomeTests.joined(com.heytap.research.compro.ComproScreens.PROJECT_ID));
        // its data authorisation agreed to, as on joining: the cards of the watch's data (sleep) load
        RxCalls.run(BaseApplication.getInstance(), new ProjectAuthApi(BaseApplication.getInstance())
            .handleProjectAuth(com.heytap.research.compro.ComproScreens.PROJECT_ID, "agree"));
        ActivityController<ProjectHomeActivity> controller = Robolectric.buildActivity(ProjectHomeActivity.class, intent).setup();
        ProjectHomeActivity home = controller.get();
        waitFor(() -> shows(home, "126/82") && shows(home, "2/3") && shows(home, "70.8") && shows(home, "40min") && shows(home, "7h10min"));
        controller.pause().stop().destroy(); // its tabs would answer later tests' events in this JVM
    }
}
