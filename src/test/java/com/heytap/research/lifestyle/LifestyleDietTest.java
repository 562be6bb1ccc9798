package com.heytap.research.lifestyle;

import static com.heytap.research.lifestyle.LifestyleScreens.backToHost;
import static com.heytap.research.lifestyle.LifestyleScreens.joinCamp;
import static com.heytap.research.lifestyle.LifestyleScreens.open;
import static com.heytap.research.lifestyle.LifestyleScreens.showRoute;
import static com.heytap.research.lifestyle.LifestyleScreens.shows;
import static com.heytap.research.lifestyle.LifestyleScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.research.compro.dietanalysis.bean.DietFoodBean;
import com.heytap.research.lifestyle.activity.AdjustingDietaryGoalsActivity;
import com.heytap.research.lifestyle.fragment.LifestyleDietFragment;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.api.WeightApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import diet.DietFoodService;

import server.ResearchServer;
import storage.SpHelper;

/** Choosing a diet target (on the goals page, or on the diet tab with none yet) sends it to the server, which then lists it as the one in progress; the camp home shows it on return, the diet tab its progress and, once answered, the diet class's result; its intake and record count follow the diet diary's today, its BMI tip the latest weight. */
@RunWith(RobolectricTestRunner.class)
public class LifestyleDietTest {

    @Test
    public void choosingLessSaltSavesTheDietTarget() {
        joinCamp();
        SpHelper.getDefault().putBoolean("common_is_show_lifestyle_health_camp_home_guide", true);
        SpHelper.getDefault().putBoolean("Lifestyle_is_evaluation_dialog_shown", true);
        Fragment camp = showRoute("/BpLifestyle/BpLifestyleHomeFragment");
        View home = camp.requireView();
        waitUntil(() -> shows(home, camp.getString(R.string.lifestyle_diet_target_unselect)));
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
        // back on the camp home, which loads again
        backToHost();
        waitUntil(() -> shows(home, camp.getString(R.string.lifestyle_diet_less_salt)));
        // Health -> Diet shows the target in progress (stage "target_doing"), not the chooser
        Fragment health = showRoute("/BpLifestyle/LifestyleHealthFragment");
        ((ViewPager2) health.requireView().findViewById(R.id.health_main_fragment_vp)).setCurrentItem(1, false);
        waitUntil(() -> health.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LifestyleDietFragment));
        View diet = health.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LifestyleDietFragment).findFirst().get().requireView();
        waitUntil(() -> diet.findViewById(R.id.cl_select_target).getVisibility() == View.GONE
                && shows(diet.findViewById(R.id.lifestyle_diet_fragment_v2), camp.getString(R.string.lifestyle_diet_less_salt)));
        // the diet class: the right answer "No" taken, the tab shows the result with the answer given, not the question
        diet.findViewById(R.id.lifestyle_diet_option_two).performClick();
        waitUntil(() -> shows(diet, camp.getString(R.string.lifestyle_sleep_small_classroom_answer_right_tips))
                && shows(diet, camp.getString(R.string.lifestyle_diet_small_classroom_lifestyle_user_response, "No"))
                && diet.findViewById(R.id.diet_small_classroom_choose_ll).getVisibility() == View.GONE);
        // today's intake and count are the diary's day (the egg, 78 kcal); a food added to it shows after the diary's save event
        View intake = diet.findViewById(R.id.diet_diary_progress_view);
        waitUntil(() -> shows(intake, "78") && shows(diet, camp.getString(R.string.lifestyle_diet_diary_record_times, "1")));
        // the BMI tip follows the latest weight (1.72 m tall): its link opens the dialog of the class it shows, high and then low
        int[][] bmiClasses = {{90, R.string.lifestyle_diet_diary_bmi_high_title, R.string.lifestyle_diet_diary_bmi_high_content},
                {50, R.string.lifestyle_diet_diary_bmi_low_title, R.string.lifestyle_diet_diary_bmi_low_content}};
        for (int[] bmiClass : bmiClasses) {
            new WeightApi(RuntimeEnvironment.getApplication()).saveWeight(LocalDate.now().toString(), bmiClass[0], 0).blockingFirst();
            LiveEventBus.get("common_project_diet_diary_today_save_suceess", String.class).post("");
            waitUntil(() -> shows(diet, camp.getString(bmiClass[1])));
            TextView tip = holding(diet, camp.getString(bmiClass[1]));
            ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class)[0].onClick(tip);
            waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                    && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), camp.getString(bmiClass[2])));
            ShadowDialog.getLatestDialog().dismiss();
        }
        new DietFoodService(RuntimeEnvironment.getApplication()).addDietFoods(Collections.singletonList(new DietFoodBean("f3", "Brown rice", 1, 2,
                LifestyleScreens.PROJECT, "", 150f, 150f, "", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()), "g", 165, 165,
                Collections.emptyList(), 150, 165, "g"))).blockingFirst();
        LiveEventBus.get("common_project_diet_diary_today_save_suceess", String.class).post("");
        waitUntil(() -> shows(intake, "243") && shows(diet, camp.getString(R.string.lifestyle_diet_diary_record_times, "2")));
        // with no target again, the tab's own goals: Less oil and the tab's Confirm save it, and the tab moves on
        ResearchServer.get().state("lifestyleDietTarget").remove(String.valueOf(LifestyleScreens.PROJECT));
        LiveEventBus.get("lifestyle_Modify_dietary_goals ", String.class).post("");
        waitUntil(() -> diet.findViewById(R.id.cl_select_target).getVisibility() == View.VISIBLE);
        diet.findViewById(R.id.rl_oil).performClick();
        diet.findViewById(R.id.confirm_objectives_button).performClick();
        waitUntil(() -> diet.findViewById(R.id.cl_select_target).getVisibility() == View.GONE);
        assertEquals("LESS_OIL", ResearchServer.get().state("lifestyleDietTarget")
                .getAsJsonObject(String.valueOf(LifestyleScreens.PROJECT)).get("code").getAsString());
    }

    /** The text view under the view that holds the text. */
    private static TextView holding(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = holding(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aTargetKeptFourteenDaysShowsTheCompletedDialog() {
        joinCamp();
        JsonObject target = new JsonObject();
        target.addProperty("code", "LESS_SALT");
        target.addProperty("since", LocalDate.now().minusDays(13).toString()); // day 14 of 14
        ResearchServer.get().state("lifestyleDietTarget").add(String.valueOf(LifestyleScreens.PROJECT), target);
        Fragment health = showRoute("/BpLifestyle/LifestyleHealthFragment");
        ((ViewPager2) health.requireView().findViewById(R.id.health_main_fragment_vp)).setCurrentItem(1, false);
        // the dialog shows the reward view with its texts, not an empty dialog
        waitUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing()
                    && shows(dialog.getWindow().getDecorView(), health.getString(R.string.lifestyle_complete_goal_dialog_title));
        });
    }
}
