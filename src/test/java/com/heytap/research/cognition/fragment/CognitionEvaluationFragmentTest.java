package com.heytap.research.cognition.fragment;

import static com.heytap.research.cognition.activity.CognitionResultsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.cognition.R;
import com.heytap.research.cognition.activity.CognitionWebViewActivity;
import com.heytap.research.mainhome.HomeTests;
import com.heytap.research.mainhome.activity.ProjectHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import network.ApiRequestFactory;
import storage.SpHelper;

/**
 * The cognition tab, on the project home of the joined cognition project (200), shows the server's
 * latest assessment and the days in the project, unlocks training, and opens the assessment's web page.
 */
@RunWith(RobolectricTestRunner.class)
public class CognitionEvaluationFragmentTest {

    @Test
    public void tabShowsLatestAssessmentAndOpensTheGame() {
        String server = HomeTests.agreedApp().baseUrl();
        ApiRequestFactory.getInstance().setBaseUrl(server); // an earlier test may have pointed it elsewhere
        SpHelper.getInstance().putBoolean("common_cognitive_assessment_homepage_guide", true); // guide seen
        // the cognition project (200), opened from the Home list once joined: its project home shows the tab
        Intent intent = new Intent(BaseApplication.getInstance(), ProjectHomeActivity.class)
                .putExtra("project", HomeTests.joined(200));
        ActivityController<ProjectHomeActivity> shell = Robolectric.buildActivity(ProjectHomeActivity.class, intent).setup();
        ProjectHomeActivity host = shell.get();

        waitFor(() -> host.findViewById(R.id.tv_value) != null
                && "86".contentEquals(((TextView) host.findViewById(R.id.tv_value)).getText()));
        assertEquals(host.getString(R.string.cognition_excellent),
                ((TextView) host.findViewById(R.id.tv_evaluate)).getText().toString());
        waitFor(() -> host.getString(R.string.cognition_join_day2, "1")
                .contentEquals(((TextView) host.findViewById(R.id.tv_join_day)).getText()));
        assertEquals(View.GONE, host.findViewById(R.id.tv_cognition_to_test).getVisibility());

        host.findViewById(R.id.layout_evaluation).performClick();
        Intent game;
        do {
            game = shadowOf(host).getNextStartedActivity();
        } while (game != null && !CognitionWebViewActivity.class.getName().equals(game.getComponent().getClassName()));
        assertEquals(CognitionWebViewActivity.class.getName(), game.getComponent().getClassName());
        assertEquals(200, game.getIntExtra("web_project_id", 0));
        shell.pause().stop().destroy();
    }
}
