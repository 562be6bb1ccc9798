package com.heytap.research.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.mine.MineTests;
import com.heytap.research.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J26: my questionnaires (the answered ones from the server); a row opens its answer history. */
@RunWith(RobolectricTestRunner.class)
public class AllQuestionnaireActivityTest {

    @Test
    public void answeredQuestionnaireOpensItsHistory() {
        MineTests.start();
        Intent mine = new Intent().putExtra("questionnaire_from", 1); // as the Me page opens it
        AllQuestionnaireActivity questionnaires = Robolectric.buildActivity(AllQuestionnaireActivity.class, mine).setup().get();
        RecyclerView list = questionnaires.findViewById(R.id.recycler_view);
        MineTests.waitFor(() -> list.getAdapter().getItemCount() == 1); // PSQI is not answered yet
        MineTests.row(list, 0).performClick();
        Intent history = shadowOf(questionnaires).getNextStartedActivity();
        assertEquals("phq9", history.getStringExtra("questionnaire_id"));

        HistoryQuestionnaireActivity activity = Robolectric.buildActivity(HistoryQuestionnaireActivity.class, history).setup().get();
        RecyclerView answers = activity.findViewById(R.id.recycler_view);
        MineTests.waitFor(() -> answers.getAdapter().getItemCount() == 2);
        assertEquals("Mild symptoms", ((TextView) MineTests.row(answers, 1).findViewById(R.id.healthy_level)).getText().toString());
    }
}
