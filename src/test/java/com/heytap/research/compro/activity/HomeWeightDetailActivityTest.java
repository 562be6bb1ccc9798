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

import com.brinerex.lib.BaseRefreshLayout;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.bean.HealthCardBean;
import com.heytap.research.common.bean.PersonalBean;
import com.heytap.research.common.view.WeightScaleRulerView;
import com.heytap.research.compro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import server.ResearchServer;
import storage.SpHelper;

/**
 * On the weight page, "add" opens the weight ruler; the chosen 72.5 kg is saved on the
 * server (its BMI, 24.5, above the normal range, gets the tip that 23.9 does not), kept in the user's profile (after the view model has told the vascular module) and shown in the
 * history of all weight records.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeWeightDetailActivityTest {
    @Test
    public void enterAWeightAndSeeItInTheHistory() throws Exception {
        ResearchServer server = start();
        SpHelper.getInstance().putBoolean("common_project_first_update_weight", false);
        PersonalBean person = new PersonalBean(); // what the home stores at the app's start
        person.setWeight("70.8");
        SpHelper.putObject("personal_bean", person);
        HealthCardBean card = new HealthCardBean();
        card.setProjectId(1001);
        card.setValue("70.8");
        card.setTime(System.currentTimeMillis());
        HomeWeightDetailActivity activity = open(HomeWeightDetailActivity.class,
                new Intent(BaseApplication.getInstance(), HomeWeightDetailActivity.class).putExtra("device", card));
        TextView current = activity.findViewById(R.id.home_current_weight_value);
        waitFor(() -> "70.8".contentEquals(current.getText()) && server.posted("/researchkit_api/api/weight/getLatestBmiInfo").size() == 1);
        TextView bmi = activity.findViewById(R.id.home_weight_user_bmi_value_tv);
        View bmiTip = activity.findViewById(R.id.home_weight_user_bmi_explain_img);
        waitFor(() -> "23.9".contentEquals(bmi.getText()) && bmiTip.getVisibility() == View.GONE); // 172 cm: a normal BMI, no tip

        activity.getRightClickListener().onClick(null);
        Dialog picker = ShadowDialog.getLatestDialog();
        WeightScaleRulerView ruler = picker.findViewById(R.id.home_dialog_weight_picker);
        Field listener = WeightScaleRulerView.class.getDeclaredField("valueChangeListener");
        listener.setAccessible(true);
        ((WeightScaleRulerView.OnValueChangeListener) listener.get(ruler)).onValueChanged(72.5f); // the ruler dragged to 72.5
        find(picker.getWindow().getDecorView(), "Confirm").performClick();
        waitFor(() -> server.posted("/researchkit_api/api/weight/save").size() == 1);
        assertEquals("72.5", server.posted("/researchkit_api/api/weight/save").get(0).get("weight").getAsString());
        // The page sends its latest-weight lookup beside the save (and again once it is saved), so the
        // shown current weight depends on which answer comes last; the kept profile does not.
        waitFor(() -> "72.5".equals(SpHelper.getObject("personal_bean", PersonalBean.class).getWeight()));
        waitFor(() -> "24.5".contentEquals(bmi.getText()) && bmiTip.getVisibility() == View.VISIBLE); // above the normal range

        activity.findViewById(R.id.home_weight_all_record_cl).performClick();
        Intent history = shadowOf(activity).getNextStartedActivity();
        HomeWeightRecordActivity records = open(HomeWeightRecordActivity.class, history);
        // Pulled down: the list loads on a refresh. The layout's own pull animation never ends under
        // the test's clock, so the pull's callback is called as the layout calls it.
        Field pull = BaseRefreshLayout.class.getDeclaredField("refreshListener");
        pull.setAccessible(true);
        ((BaseRefreshLayout.OnRefreshListener) pull.get(records.findViewById(R.id.cp_activity_weight_record_v1))).onRefresh();
        waitFor(() -> com.heytap.research.compro.ComproScreens.rows(records) == 3 && shows(records, "72.5")); // newest first
    }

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
