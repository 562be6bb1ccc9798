package com.heytap.research.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.compro.activity.EnrollmentQuestionnaireActivity;
import com.heytap.research.mine.MineTests;
import com.heytap.research.mine.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The assessments; one answered on its page counts as done after a refresh, and its "View score"
 * shows its score; my questionnaires (the answered ones from the server); a row opens its answer history,
 * which lists the answer just finished.
 */
@RunWith(RobolectricTestRunner.class)
public class AllQuestionnaireActivityTest {

    @Test
    public void answeredQuestionnaireOpensItsHistory() {
        MineTests.start();
        AllQuestionnaireActivity assessments = Robolectric.buildActivity(AllQuestionnaireActivity.class).setup().get();
        RecyclerView all = assessments.findViewById(R.id.recycler_view);
        MineTests.waitFor(() -> all.getAdapter().getItemCount() == 4);
        Intent page = new Intent(assessments, EnrollmentQuestionnaireActivity.class) // PSQI's page, as its Start opens it
            .putExtra("questionnaire_id", "psqi").putExtra("projectId", 1001).putExtra("taskInstance_id", 7002);
        Robolectric.buildActivity(EnrollmentQuestionnaireActivity.class, page).setup();
        LiveEventBus.get("common_PageFinished", String.class).post("finished"); // as the page does
        MineTests.waitFor(() -> MineTests.row(all, 1).findViewById(R.id.view_scores_layout) != null);
        android.app.Dialog pageDialog = ShadowDialog.getLatestDialog(); // the page's own score
        ViewGroup buttons = MineTests.row(all, 1).findViewById(R.id.ll_actions);
        for (int i = 0; i < buttons.getChildCount(); i++) { // the button that reads "View score"
            if ("View score".contentEquals(((TextView) ((ViewGroup) buttons.getChildAt(i)).getChildAt(0)).getText())) {
                buttons.getChildAt(i).performClick();
            }
        }
        MineTests.waitFor(() -> ShadowDialog.getLatestDialog() != pageDialog && ShadowDialog.getLatestDialog().findViewById(R.id.questionnaire_conclusion) != null);
        assertEquals("Fair sleep quality", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.questionnaire_conclusion)).getText().toString());

        Intent mine = new Intent().putExtra("questionnaire_from", 1); // as the Me page opens it
        AllQuestionnaireActivity questionnaires = Robolectric.buildActivity(AllQuestionnaireActivity.class, mine).setup().get();
        RecyclerView list = questionnaires.findViewById(R.id.recycler_view);
        MineTests.waitFor(() -> list.getAdapter().getItemCount() == 2); // PHQ-9 and PSQI, answered just now
        MineTests.row(list, 0).performClick();
        Intent history = shadowOf(questionnaires).getNextStartedActivity();
        assertEquals("phq9", history.getStringExtra("questionnaire_id"));

        HistoryQuestionnaireActivity activity = Robolectric.buildActivity(HistoryQuestionnaireActivity.class, history).setup().get();
        RecyclerView answers = activity.findViewById(R.id.recycler_view);
        MineTests.waitFor(() -> answers.getAdapter().getItemCount() == 2);
        assertEquals("Mild symptoms", ((TextView) MineTests.row(answers, 1).findViewById(R.id.healthy_level)).getText().toString());

        MineTests.row(list, 1).performClick(); // PSQI's history: the answer finished above
        HistoryQuestionnaireActivity psqi = Robolectric.buildActivity(HistoryQuestionnaireActivity.class, shadowOf(questionnaires).getNextStartedActivity()).setup().get();
        RecyclerView psqiAnswers = psqi.findViewById(R.id.recycler_view);
        MineTests.waitFor(() -> psqiAnswers.getAdapter().getItemCount() >= 1); // newest first (an earlier test's page, still open, may answer too)
        assertEquals("Fair sleep quality", ((TextView) MineTests.row(psqiAnswers, 0).findViewById(R.id.healthy_level)).getText().toString());
        assertEquals(new java.text.SimpleDateFormat("yyyy年MM月dd日").format(new java.util.Date()),
            ((TextView) MineTests.row(psqiAnswers, 0).findViewById(R.id.history_time)).getText().toString().substring(0, 11));
    }
}
