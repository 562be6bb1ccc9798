package com.heytap.research.cognition.fragment;

import static com.heytap.research.cognition.activity.CognitionResultsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.research.cognition.R;
import com.heytap.research.cognition.activity.CognitionWebViewActivity;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.main.MainActivity;
import com.heytap.research.mainhome.HomeTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import network.ApiRequestFactory;
import storage.SpHelper;

/**
 * J50: the cognition tab (its route, as the project home opens it) shows the server's latest
 * assessment and the days in the project, unlocks training, and opens the assessment's web page.
 */
@RunWith(RobolectricTestRunner.class)
public class CognitionEvaluationFragmentTest {

    @Test
    public void tabShowsLatestAssessmentAndOpensTheGame() {
        String server = HomeTests.agreedApp().baseUrl();
        ApiRequestFactory.getInstance().setBaseUrl(server); // an earlier test may have pointed it elsewhere
        ProjectBean project = HomeTests.joined(1001);
        SpHelper.getInstance().putBoolean("common_cognitive_assessment_homepage_guide", true); // guide seen
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity host = shell.get();
        // the Home tab forgets the chosen project; the project home stores it before its tab opens
        SpHelper.putObject("common_selectedProject", project);
        Fragment tab = (Fragment) ARouter.getInstance().build("/Cognition/CognitionEvaluationFragment").navigation(host);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tab).commitNow();

        View view = tab.requireView();
        waitFor(() -> "86".contentEquals(((TextView) view.findViewById(R.id.tv_value)).getText()));
        assertEquals(host.getString(R.string.cognition_excellent),
                ((TextView) view.findViewById(R.id.tv_evaluate)).getText().toString());
        waitFor(() -> host.getString(R.string.cognition_join_day2, "1")
                .contentEquals(((TextView) view.findViewById(R.id.tv_join_day)).getText()));
        assertEquals(View.GONE, view.findViewById(R.id.tv_cognition_to_test).getVisibility());

        view.findViewById(R.id.layout_evaluation).performClick();
        Intent game = shadowOf(host).getNextStartedActivity();
        assertEquals(CognitionWebViewActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(1001, game.getIntExtra("web_project_id", 0));
        shell.pause().stop().destroy();
    }
}
