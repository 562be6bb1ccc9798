package com.heytap.research.compro.activity;

import static com.heytap.research.compro.ComproScreens.open;
import static com.heytap.research.compro.ComproScreens.start;
import static com.heytap.research.compro.ComproScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.heytap.research.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ResearchServer;

/**
 * J37 (the report half): the nutrition report of a day's meal photos is asked of the server by the
 * meal record's id and shown with the meals the server analysed.
 */
@RunWith(RobolectricTestRunner.class)
public class NutritionAnalysisReportActivityTest {
    @Test
    public void reportOfTheSeededMeals() throws Exception {
        ResearchServer server = start();
        NutritionAnalysisReportActivity activity = open(NutritionAnalysisReportActivity.class,
                new Intent(BaseApplication.getInstance(), NutritionAnalysisReportActivity.class).putExtra("diet_id", 301));
        waitFor(() -> com.heytap.research.compro.ComproScreens.shows(activity, "Oatmeal")
                || com.heytap.research.compro.ComproScreens.shows(activity, "Rice with vegetables"));
        assertEquals("301", server.posted("/researchkit_api/api/diet/v1/analyze").get(0).get("dietId").getAsString());
    }
}
