package com.heytap.research.compro.activity;

import static com.heytap.research.compro.ComproScreens.open;
import static com.heytap.research.compro.ComproScreens.shows;
import static com.heytap.research.compro.ComproScreens.start;
import static com.heytap.research.compro.ComproScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.compro.ComproScreens;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.DietCurveLineChartBean;
import com.heytap.research.compro.dietanalysis.bean.DietFoodBean;
import com.heytap.research.compro.dietanalysis.bean.SelfCustomizeDietParamBean;
import com.heytap.research.compro.dietanalysis.activity.AddDietActivity;
import com.heytap.research.compro.dietanalysis.activity.AddSelfCustomizeDietActivity;
import com.heytap.research.compro.dietanalysis.activity.DietAnalysisReportActivity;
import com.heytap.research.compro.dietanalysis.activity.DietDiaryDetailActivity;
import com.heytap.research.compro.dietanalysis.activity.DietIntakeHistoryActivity;
import com.heytap.research.compro.dietanalysis.activity.DietSearchActivity;
import com.heytap.research.compro.widget.DietCurveLineChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import diet.DietFoodService;
import server.ResearchServer;

/**
 * The diet diary opens on today and shows the day's recorded food from the server; a food
 * added to lunch on the add page (its row, the portion dialog's confirm, the bar's add) is kept
 * on the server for that day and the diary shows it, the day's analysis counts it and the history
 * counts the analysed day. A custom food is added to a meal from the Custom tab and saved, with a food
 * found on the search page, from there: what is saved leaves the cart that the add page shares, so the
 * add page of the diary that the search opens starts empty. The custom food form takes whole numbers.
 * The analysis shows a food of a fractional portion (12.3 g).
 */
@RunWith(RobolectricTestRunner.class)
public class DietDiaryDetailActivityTest {
    @Test
    public void todaysDiaryShowsTheRecordedFood() throws Exception {
        ResearchServer server = start();
        DietDiaryDetailActivity diary = open(DietDiaryDetailActivity.class,
                new Intent(BaseApplication.getInstance(), DietDiaryDetailActivity.class));
        waitFor(() -> shows(diary, "Boiled egg"));

        ActivityController<AddDietActivity> lunch = Robolectric.buildActivity(AddDietActivity.class, new Intent(BaseApplication.getInstance(),
                AddDietActivity.class).putExtra("meal_type", 2).putExtra("add_time", System.currentTimeMillis())).setup(); // lunch, as the diary opens it
        AddDietActivity add = lunch.get();
        RecyclerView foods = add.findViewById(R.id.add_diet_common_rv);
        waitFor(() -> foods.getChildCount() > 0 && shows(add, "Boiled egg")); // the foods the user has eaten before
        foods.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_diet_edit_confirm).performClick(); // the portion as offered
        add.findViewById(R.id.btn_add_diet_choose).performClick();
        waitFor(() -> server.posted("/researchkit_api/api/lifestyle/record/dietBatchAddByDate").size() == 1 && add.isFinishing());
        lunch.pause().stop().destroy(); // the finished page goes, and its cart with it
        assertEquals(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()), server.posted(
                "/researchkit_api/api/lifestyle/record/dietBatchAddByDate").get(0).getAsJsonArray("body").get(0).getAsJsonObject().get("recordDate").getAsString());
        waitFor(() -> shows(diary, "156")); // the day's intake: the egg at breakfast and at lunch
        DietAnalysisReportActivity analysis = open(DietAnalysisReportActivity.class, new Intent(BaseApplication.getInstance(),
                DietAnalysisReportActivity.class).putExtra("project_id", ComproScreens.PROJECT_ID));
        waitFor(() -> shows(analysis, "156") && shows(analysis, "Eggs(High")); // two eggs, 100 g
        DietIntakeHistoryActivity history = open(DietIntakeHistoryActivity.class, new Intent(BaseApplication.getInstance(), DietIntakeHistoryActivity.class));
        waitFor(() -> shows(history, "vs 1 analysed")); // today's analysis
        Field days = DietCurveLineChart.class.getDeclaredField("dataLists"); // the chart's days start on the week's Monday, as the bar's do
        days.setAccessible(true);
        assertEquals(DateUtil.formatTime(DateUtil.getWeekStart(System.currentTimeMillis()), "M-d"), ((List<List<DietCurveLineChartBean>>)
                days.get(history.findViewById(R.id.diet_calories_chart))).get(0).get(0).getLabel());
        // two weeks back (before yesterday's record, on a Monday too): no records, so zero counts, not this week's
        history.findViewById(R.id.switch_date_prev).performClick();
        history.findViewById(R.id.switch_date_prev).performClick();
        waitFor(() -> shows(history, history.getString(R.string.com_pro_diet_overview_text, 0, 0)));

        AddSelfCustomizeDietActivity form = open(AddSelfCustomizeDietActivity.class, new Intent(BaseApplication.getInstance(), AddSelfCustomizeDietActivity.class));
        for (int field : new int[] {R.id.et_self_customize_number, R.id.et_self_customize_energy, R.id.et_self_customize_protein,
                R.id.et_self_customize_fat, R.id.et_self_customize_carbohydrate}) { // the custom food form takes whole numbers, as it reads them
            assertEquals(InputType.TYPE_CLASS_NUMBER, ((EditText) form.findViewById(field)).getInputType());
        }
        // a custom food (kept by the server as the form posts it), added to dinner from the Custom tab
        new DietFoodService(BaseApplication.getInstance()).createCustomFood(new SelfCustomizeDietParamBean(
                ComproScreens.PROJECT_ID, "Porridge", 1, "bowl", 200, 0, 0, 0, "", "", "")).blockingFirst();
        ActivityController<AddDietActivity> page = Robolectric.buildActivity(AddDietActivity.class, new Intent(BaseApplication.getInstance(),
                AddDietActivity.class).putExtra("meal_type", 3).putExtra("add_time", System.currentTimeMillis())).setup();
        AddDietActivity custom = page.get();
        ((ViewPager2) custom.findViewById(R.id.vp_add_diet)).setCurrentItem(1, false);
        waitFor(() -> shows(custom, "Porridge")); // the Custom page lists the user's foods
        ((RecyclerView) custom.findViewById(R.id.add_diet_self_customize_rv)).getChildAt(0).findViewById(R.id.iv_diet_item_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_diet_edit_confirm).performClick(); // one bowl
        // with an egg found on the search page that the add page opens, saved there: once saved, both leave
        // the cart that the add page shares, and its bar
        custom.findViewById(R.id.add_diet_search).performClick();
        page.pause().stop();
        DietSearchActivity search = open(DietSearchActivity.class, shadowOf(custom).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.search_diet_toolbar_edittext)).setText("egg");
        search.findViewById(R.id.search_diet_toolbar_search_tv).performClick();
        RecyclerView found = search.findViewById(R.id.diet_search_rv);
        waitFor(() -> found.getChildCount() > 0);
        found.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_diet_edit_confirm).performClick();
        search.findViewById(R.id.btn_add_diet_choose).performClick();
        String dietAdd = "/researchkit_api/api/lifestyle/record/dietBatchAddByDate";
        waitFor(() -> server.posted(dietAdd).size() == 2 && search.isFinishing());
        assertTrue(server.posted(dietAdd).get(1).getAsJsonArray("body").toString().matches(".*Porridge.*Boiled egg.*"));
        AddDietActivity next = Robolectric.buildActivity(AddDietActivity.class, new Intent(BaseApplication.getInstance(), AddDietActivity.class)
                .putExtra("meal_type", 3).putExtra("add_time", System.currentTimeMillis())).create().start().resume().get(); // the new diary's Add food
        assertFalse(next.findViewById(R.id.btn_add_diet_choose).isEnabled()); // starts from an empty cart
        page.restart().resume(); // back on the add page
        waitFor(() -> !custom.findViewById(R.id.btn_add_diet_choose).isEnabled());
    }

    @Test
    public void analysisShowsAFractionalPortion() throws Exception {
        start();
        DietFoodService diet = new DietFoodService(BaseApplication.getInstance());
        DietFoodBean apple = diet.searchFood(1, 20, "Apple", 1).blockingFirst().getList().get(0);
        apple.setFoodQuantity(12.3f); // 6 kcal per 12.3 g
        apple.setFoodEnergy(6);
        apple.setMealType(1);
        apple.setRecordDate(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()));
        diet.addDietFoods(Collections.singletonList(apple)).blockingFirst();
        DietAnalysisReportActivity analysis = open(DietAnalysisReportActivity.class, new Intent(BaseApplication.getInstance(),
                DietAnalysisReportActivity.class).putExtra("project_id", ComproScreens.PROJECT_ID));
        waitFor(() -> shows(analysis, "6kcal/12.3g"));
    }
}
