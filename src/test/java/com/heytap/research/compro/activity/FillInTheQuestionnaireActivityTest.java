/*
 * Opens the questionnaire list with total and completed counts and waits for titles from the
 * seeded server. It then clicks a row through its nearest clickable ancestor and checks the web
 * intent it starts. Next it opens that page and posts the page-finished event on the LiveEventBus
 * key the app listens to. The score request then goes to the server, whose answer is checked in
 * the result dialog's conclusion, along with the id the request carried.
 */
package com.heytap.research.compro.activity;

import static com.heytap.research.compro.ComproScreens.open;
import static com.heytap.research.compro.ComproScreens.shows;
import static com.heytap.research.compro.ComproScreens.start;
import static com.heytap.research.compro.ComproScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.compro.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ResearchServer;

/**
 * The questionnaire list of the project (done and to do); an open questionnaire starts the web
 * questionnaire, and when the page reports it finished, the score and evaluation from the server
 * show in the result dialog; back on the list it counts as done.
 */
@RunWith(RobolectricTestRunner.class)
public class FillInTheQuestionnaireActivityTest {
    @Test
    public void answerAQuestionnaireAndSeeTheScore() throws Exception {
        ResearchServer server = start();
        // total 2 and completed 1 match the list's one done and one open questionnaire.
        Intent intent = new Intent(BaseApplication.getInstance(), FillInTheQuestionnaireActivity.class)
                .putExtra("projectId", 1001).putExtra("total", 2).putExtra("completed", 1);
        FillInTheQuestionnaireActivity list = open(FillInTheQuestionnaireActivity.class, intent);
        // Waits for both the open and the done questionnaire titles before going on.
        waitFor(() -> shows(list, "Sleep quality (PSQI)") && shows(list, "Minimal symptoms"));

        View row = find(list.getWindow().getDecorView(), "Sleep quality (PSQI)");
        // The title's text view has no listener of its own, so the loop climbs parents until it
        // reaches the view that handles the click.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The click's intent is only recorded; it is opened below by hand.
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(EnrollmentQuestionnaireActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://questionnaire.example/q/psqi", web.getStringExtra("web_url"));
        EnrollmentQuestionnaireActivity questionnaire = open(EnrollmentQuestionnaireActivity.class, web);
        // Stands in for the web page reporting that it finished; the questionnaire page reacts by
        // asking the server for the score.
        LiveEventBus.get("common_PageFinished", String.class).post("finished"); // as the page does
        // Requiring the conclusion view makes sure the latest dialog is the result dialog and not
        // some other dialog shown earlier.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.questionnaire_conclusion) != null);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Fair sleep quality", ((TextView) result.findViewById(R.id.questionnaire_conclusion)).getText().toString());
        // The score request names the same questionnaire id that ends the web URL.
        assertEquals("psqi", server.posted("/researchkit_api/api/user/questionnaire/get_score").get(0).get("questionnaireId").getAsString());
    }

    /**
     * Exact-text match, depth-first; returns the first TextView found, or null when none matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
