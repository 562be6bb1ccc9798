package com.heytap.research.compro.activity;

import static com.heytap.research.compro.ComproScreens.open;
import static com.heytap.research.compro.ComproScreens.start;
import static com.heytap.research.compro.ComproScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.compro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import server.ResearchServer;

/**
 * J37: the nutrition report of a day's meal photos is asked of the server by the meal record's id and
 * shown with the meals the server analysed and the energy and nutrients of the foods the diary records
 * that day; the meals page shows and opens each meal on its own card, and a meal's photos already on
 * the server are sent again as they are.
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
        waitFor(() -> com.heytap.research.compro.ComproScreens.shows(activity, "165")); // eaten: the diary's foods of that day
        // nutrients of those foods (brown rice, 150 g): carbohydrate 34.5 g, 84% of the 165 kcal; fibre 2.7 g
        assertEquals("84%", ((TextView) activity.findViewById(R.id.carbon_water_ratio)).getText().toString());
        assertTrue(com.heytap.research.compro.ComproScreens.texts(activity).containsAll(Arrays.asList("34.5g", "225-325g", "2.7g")));

        // the meals page of that day: the Lunch card shows and opens lunch; its photo, on the server, is sent again as it is
        FoodDetailActivity meals = open(FoodDetailActivity.class, new Intent(BaseApplication.getInstance(), FoodDetailActivity.class)
                .putExtra("showTime", System.currentTimeMillis() - 24L * 3600 * 1000));
        View lunch = meals.findViewById(R.id.diet_card_lunch);
        waitFor(() -> ((RecyclerView) lunch.findViewById(R.id.diet_photo_list)).getAdapter() != null
                && ((RecyclerView) lunch.findViewById(R.id.diet_photo_list)).getAdapter().getItemCount() == 1);
        lunch.findViewById(R.id.diet_card_next).performClick();
        Intent edit = shadowOf(meals).getNextStartedActivity();
        assertEquals("lunch", edit.getStringExtra("diet_type"));
        String upload = "/researchkit_api/api/diet/v1/upload";
        int uploads = server.posted(upload).size();
        open(UploadFoodActivity.class, edit).findViewById(R.id.tv_sure).performClick();
        waitFor(() -> server.posted(upload).size() == uploads + 1);
    }
}
