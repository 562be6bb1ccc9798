/*
 * Checks the questionnaire page in two ways. The first test starts from the camp home: it waits
 * for the task list, clicks the health-assessment row and takes the intent that click recorded. It
 * opens the page from that intent, clicks the look-questionnaire button and reads the server's log
 * of posted bodies. The second test opens the page directly and reads the first row's description
 * line. Both rely on joinCamp resetting the server, so the posted list for the link path starts
 * empty.
 */
package com.heytap.research.lifestyle;

import static com.heytap.research.lifestyle.LifestyleScreens.joinCamp;
import static com.heytap.research.lifestyle.LifestyleScreens.open;
import static com.heytap.research.lifestyle.LifestyleScreens.showRoute;
import static com.heytap.research.lifestyle.LifestyleScreens.shows;
import static com.heytap.research.lifestyle.LifestyleScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.lifestyle.activity.LifestyleQuestionnaireActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ResearchServer;
import storage.SpHelper;

/**
 * The camp home's health-assessment task opens the questionnaire page, which lists the server's questionnaires;
 * filling one in asks the server for its link.
 */
@RunWith(RobolectricTestRunner.class)
public class LifestyleQuestionnaireTest {

    @Test
    public void questionnairesAreListedAndFillingInAsksForTheLink() {
        joinCamp();
        SpHelper.getDefault().putBoolean("common_is_show_lifestyle_health_camp_home_guide", true);
        SpHelper.getDefault().putBoolean("Lifestyle_is_evaluation_dialog_shown", true);
        Fragment camp = showRoute("/BpLifestyle/BpLifestyleHomeFragment");
        RecyclerView tasks = camp.requireView().findViewById(R.id.today_todo_list);
        String assessment = camp.getString(R.string.lifestyle_todo_health_evaluation);
        // Both the item count of six and the visible assessment text are awaited, so the loop
        // below finds a bound row on screen; without it, no click happens and the next started
        // activity is null.
        waitUntil(() -> tasks.getAdapter().getItemCount() == 6 && shows(tasks, assessment));
        // The loop walks the laid-out children, not adapter positions, and clicks every child
        // showing the assessment text; one matching row gives one click.
        for (int i = 0; i < tasks.getChildCount(); i++) {
            if (shows(tasks.getChildAt(i), assessment)) {
                tasks.getChildAt(i).performClick();
            }
        }
        // Robolectric records the start request instead of launching it, so the activity is built
        // from this intent on the next lines.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LifestyleQuestionnaireActivity.class.getName(), opened.getComponent().getClassName());
        LifestyleQuestionnaireActivity page = open(LifestyleQuestionnaireActivity.class, opened);
        View root = page.getWindow().getDecorView();
        // Both questionnaire titles must be shown, since the list is filled from the server's
        // answer on another thread.
        waitUntil(() -> shows(root, "Your activity in the last seven days") && shows(root, "How you slept in the last month"));

        root.findViewById(R.id.tv_look_questionnaire).performClick();

        // posted returns the JSON bodies sent to that path; the request leaves on another thread,
        // so the test polls until one arrives.
        waitUntil(() -> !ResearchServer.get().posted("/researchkit_api/api/user/questionnaire/get_general_link").isEmpty());
        // Index 0 is this test's request, because the server was reset in joinCamp.
        assertEquals("q-301", ResearchServer.get().posted("/researchkit_api/api/user/questionnaire/get_general_link").get(0)
                .get("questionnaireId").getAsString());
    }

    /** A questionnaire's row shows its description in the description line. */
    @Test
    public void rowShowsTheDescriptionInItsLine() {
        joinCamp();
        LifestyleQuestionnaireActivity page = open(LifestyleQuestionnaireActivity.class,
            new Intent(RuntimeEnvironment.getApplication(), LifestyleQuestionnaireActivity.class));
        View root = page.getWindow().getDecorView();
        waitUntil(() -> shows(root, "Your activity in the last seven days"));
        // findViewById returns the first matching view in the tree, so this reads the first row's
        // description, which is expected to be the activity questionnaire's.
        assertEquals("Your activity in the last seven days",
            ((TextView) root.findViewById(R.id.tv_questionnaire_scale_describe)).getText().toString());
    }
}
