package com.heytap.research.lifestyle;

import static com.heytap.research.lifestyle.LifestyleScreens.joinCamp;
import static com.heytap.research.lifestyle.LifestyleScreens.open;
import static com.heytap.research.lifestyle.LifestyleScreens.shows;
import static com.heytap.research.lifestyle.LifestyleScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.heytap.research.lifestyle.activity.LifestyleQuestionnaireActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ResearchServer;

/** J75: the questionnaire page lists the server's questionnaires; filling one in asks the server for its link. */
@RunWith(RobolectricTestRunner.class)
public class LifestyleQuestionnaireTest {

    @Test
    public void questionnairesAreListedAndFillingInAsksForTheLink() {
        joinCamp();
        LifestyleQuestionnaireActivity page = open(LifestyleQuestionnaireActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LifestyleQuestionnaireActivity.class));
        View root = page.getWindow().getDecorView();
        waitUntil(() -> shows(root, "Your activity in the last seven days") && shows(root, "How you slept in the last month"));

        root.findViewById(R.id.tv_look_questionnaire).performClick();

        waitUntil(() -> !ResearchServer.get().posted("/researchkit_api/api/user/questionnaire/get_general_link").isEmpty());
        assertEquals("q-301", ResearchServer.get().posted("/researchkit_api/api/user/questionnaire/get_general_link").get(0)
                .get("questionnaireId").getAsString());
    }
}
