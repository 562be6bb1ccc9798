package com.heytap.research.lifestyle;

import static com.heytap.research.lifestyle.LifestyleScreens.joinCamp;
import static com.heytap.research.lifestyle.LifestyleScreens.open;
import static com.heytap.research.lifestyle.LifestyleScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.heytap.research.lifestyle.activity.AdjustingDietaryGoalsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ResearchServer;

/** J72: choosing a diet target sends it to the server, which then lists it as the one in progress. */
@RunWith(RobolectricTestRunner.class)
public class LifestyleDietTest {

    @Test
    public void choosingLessSaltSavesTheDietTarget() {
        joinCamp();
        AdjustingDietaryGoalsActivity goals = open(AdjustingDietaryGoalsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdjustingDietaryGoalsActivity.class));
        // the targets and whether one may be chosen today, from the server
        waitUntil(() -> goals.viewModel.getTargetCheckResult().getValue() != null && goals.viewModel.getDietList().getValue() != null);

        goals.findViewById(R.id.rl_salt).performClick();
        goals.findViewById(R.id.bt_confirm_objectives).performClick();

        waitUntil(goals::isFinishing);
        assertEquals("LESS_SALT", ResearchServer.get().state("lifestyleDietTarget")
                .getAsJsonObject(String.valueOf(LifestyleScreens.PROJECT)).get("code").getAsString());
        assertEquals(1, ResearchServer.get().posted("/researchkit_api/api/lifestyle/target/selectedDietTarget").size());
    }
}
