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

import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.DietBean;
import com.heytap.research.compro.bean.DietPhotoBean;
import com.heytap.research.compro.bean.DietRecordBean;
import com.heytap.research.compro.bean.UploadFoodBean;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.CommonProjectHomeViewModel;
import com.heytap.research.compro.dietanalysis.bean.DietFoodBean;
import com.heytap.research.compro.dietanalysis.bean.SelfCustomizeDietParamBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import app.api.DietUploadApi;
import diet.DietFoodService;
import server.ResearchServer;
import storage.SpHelper;

/**
 * The nutrition report of a day's meal photos is asked of the server by the meal record's id and
 * shown with the meals the server analysed and the energy and nutrients of the foods the diary records
 * that day (a custom food's its own); the meals page shows and opens each meal on its own card, and a
 * meal's photos already on the server are sent again as they are.
 */
@RunWith(RobolectricTestRunner.class)
public class NutritionAnalysisReportActivityTest {
    @Test
    public void reportOfTheSeededMeals() throws Exception {
        ResearchServer server = start();
        // a custom food eaten that day, kept by the server with the nutrients its form sends
        DietFoodService diet = new DietFoodService(BaseApplication.getInstance());
        diet.createCustomFood(new SelfCustomizeDietParamBean(1001, "Miso soup", 240, "g", 84, 6, 3, 9, "", "", "")).blockingFirst();
        DietFoodBean miso = diet.loadCustomFoods(1, 20, 2).blockingFirst().getList().get(0);
        miso.setRecordDate(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000)));
        diet.addDietFoods(Collections.singletonList(miso)).blockingFirst();
        // that day's breakfast, a food without a unit, while the unit table is kept
        CommonProjectViewModelFactory.getInstance(BaseApplication.getInstance()).create(CommonProjectHomeViewModel.class).loadDietUnitTable();
        waitFor(() -> SpHelper.getInstance().getString("common_diet_unit_table", null) != null);
        DietBean tea = new DietBean();
        tea.setDietName("Tea");
        tea.setDietWeight("1");
        DietRecordBean breakfast = new DietRecordBean();
        breakfast.setDietType("breakfast");
        breakfast.setDietContents(Collections.singletonList(tea));
        UploadFoodBean meal = new UploadFoodBean();
        meal.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(System.currentTimeMillis() - 24L * 3600 * 1000)));
        meal.setProjectId(1001);
        meal.setDietRecordUrlInfo(breakfast);
        new DietUploadApi(BaseApplication.getInstance()).uploadFood(meal).blockingFirst();
        NutritionAnalysisReportActivity activity = open(NutritionAnalysisReportActivity.class,
                new Intent(BaseApplication.getInstance(), NutritionAnalysisReportActivity.class).putExtra("diet_id", 301));
        waitFor(() -> com.heytap.research.compro.ComproScreens.shows(activity, "Tea")); // the breakfast shown first
        assertEquals("301", server.posted("/researchkit_api/api/diet/v1/analyze").get(0).get("dietId").getAsString());
        waitFor(() -> com.heytap.research.compro.ComproScreens.shows(activity, "249")); // eaten: the diary's foods of that day
        // nutrients of those foods (brown rice, 150 g; the miso soup, 240 g): carbohydrate 34.5 + 9 g, 70% of the 249 kcal; fibre 2.7 g
        assertEquals("70%", ((TextView) activity.findViewById(R.id.carbon_water_ratio)).getText().toString());
        assertTrue(com.heytap.research.compro.ComproScreens.texts(activity).containsAll(Arrays.asList("43.5g", "225-325g", "2.7g")));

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

    @Test
    public void foodOfAnUnlistedUnitIsEdited() throws Exception {
        ResearchServer server = start();
        // the unit table, loaded as the project home loads it (seed dietUnits: g, ml, bowl, ...)
        CommonProjectViewModelFactory.getInstance(BaseApplication.getInstance()).create(CommonProjectHomeViewModel.class).loadDietUnitTable();
        waitFor(() -> SpHelper.getInstance().getString("common_diet_unit_table", null) != null);
        // yesterday's lunch, a food of 1 "cup": a unit the table does not list
        long yesterday = System.currentTimeMillis() - 24L * 3600 * 1000;
        DietBean soup = new DietBean();
        soup.setDietName("Soup");
        soup.setDietWeight("1");
        soup.setUnit("cup");
        soup.setFileInfo(new DietPhotoBean());
        soup.getFileInfo().setUrl("https://127.0.0.1/public/seed-2.jpg");
        DietRecordBean lunch = new DietRecordBean();
        lunch.setDietType("lunch");
        lunch.setDietContents(Collections.singletonList(soup));
        UploadFoodBean meal = new UploadFoodBean();
        meal.setDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(yesterday)));
        meal.setProjectId(1001);
        meal.setDietRecordUrlInfo(lunch);
        new DietUploadApi(BaseApplication.getInstance()).uploadFood(meal).blockingFirst();

        FoodDetailActivity meals = open(FoodDetailActivity.class, new Intent(BaseApplication.getInstance(), FoodDetailActivity.class)
                .putExtra("showTime", yesterday));
        View card = meals.findViewById(R.id.diet_card_lunch);
        waitFor(() -> ((RecyclerView) card.findViewById(R.id.diet_photo_list)).getAdapter() != null
                && ((RecyclerView) card.findViewById(R.id.diet_photo_list)).getAdapter().getItemCount() == 1);
        card.findViewById(R.id.diet_card_next).performClick();
        UploadFoodActivity upload = open(UploadFoodActivity.class, shadowOf(meals).getNextStartedActivity());
        RecyclerView photos = upload.findViewById(R.id.selected_food_photos);
        waitFor(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).findViewById(R.id.tv_upload_food_edit).performClick(); // the food's details, confirmed as they are
        ((COUIBottomSheetDialog) ShadowDialog.getLatestDialog()).getRightButton().performClick();
        upload.findViewById(R.id.tv_sure).performClick();
        String posted = "/researchkit_api/api/diet/v1/upload";
        waitFor(() -> server.posted(posted).size() == 2);
        assertEquals("g", server.posted(posted).get(1).getAsJsonObject("dietRecordUrlInfo")
                .getAsJsonArray("dietContents").get(0).getAsJsonObject().get("unit").getAsString()); // the table's first unit
    }
}
