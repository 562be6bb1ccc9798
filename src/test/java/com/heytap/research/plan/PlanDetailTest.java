/*
 * Covers the plan screens in two ways. The first test starts PlanTaskScreens and opens the food
 * detail for plan 501, the plan history for eating plans and the sport detail for plan 502, each
 * time waiting for an expected text to appear. The other two tests build adapters directly over
 * hand-made beans and bind single rows. They check what a recycled history row shows and what the
 * last, empty food group shows. PlanTaskScreens is closed after each test.
 */
package com.heytap.research.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.heytap.research.plan.activity.PlanFoodDetailActivity;
import com.heytap.research.plan.activity.PlanHistoryActivity;
import com.heytap.research.plan.activity.PlanSportDetailActivity;
import com.heytap.research.task.PlanTaskScreens;

import androidx.databinding.ObservableArrayList;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.plan.adapter.GroupExpandAdapter;
import com.heytap.research.plan.adapter.PlanHistoryAdapter;
import com.heytap.research.plan.entity.FoodTypeBean;
import com.heytap.research.plan.entity.PlanHistoryBean;
import com.heytap.research.plan.entity.RecommendTabooGroupBean;

import com.heytap.research.plan.fragment.PlanFoodHistoryFragment;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A diet plan in full (precautions, nutrients, foods to eat and avoid), the plan history and an exercise plan's sports. */
@RunWith(RobolectricTestRunner.class)
public class PlanDetailTest {

    /**
     * Runs after each test, including the adapter-only tests that never call start.
     */
    @After
    public void close() {
        PlanTaskScreens.close();
    }

    @Test
    public void foodDetailShowsThePlanAndHistoryListsIt() {
        PlanTaskScreens.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanFoodDetailActivity.class).putExtra("plan_id", 501);
        View detail = PlanTaskScreens.open(PlanFoodDetailActivity.class, intent).getWindow().getDecorView();
        // Waiting for "Protein" makes sure the nutrients have loaded before the text dump is
        // taken, so the checks below see the filled-in screen.
        PlanTaskScreens.await(detail, "Protein");
        String texts = PlanTaskScreens.texts(detail);
        assertTrue(texts, texts.contains("Salt: cook with less salt"));
        assertTrue(texts, texts.contains("1800-2200"));
        assertTrue(texts, texts.contains("Oats"));

        Intent history = new Intent(RuntimeEnvironment.getApplication(), PlanHistoryActivity.class).putExtra("plan_type", "eating_plan");
        PlanHistoryActivity activity = PlanTaskScreens.open(PlanHistoryActivity.class, history);
        View list = activity.getWindow().getDecorView();
        // The food history page is a fragment that gets a view only after the activity has
        // started, so the test waits for it before pulling it to refresh.
        PlanTaskScreens.await(() -> food(activity) != null);
        PlanTaskScreens.pull(food(activity).getView());
        PlanTaskScreens.await(list, "Low-salt diet");

        Intent walking = new Intent(RuntimeEnvironment.getApplication(), PlanSportDetailActivity.class).putExtra("plan_id", 502);
        PlanTaskScreens.await(PlanTaskScreens.open(PlanSportDetailActivity.class, walking).getWindow().getDecorView(), "Cycling"); // its sports
    }

    @Test
    public void aHistoryRowBoundAgainForAPlanWithoutOrganizationShowsNone() {
        ObservableArrayList<PlanHistoryBean> plans = new ObservableArrayList<>();
        plans.add(plan("Low-salt diet", "Research Institute of Cardiology"));
        plans.add(plan("Walking", null));
        PlanHistoryAdapter adapter = new PlanHistoryAdapter(RuntimeEnvironment.getApplication(), plans);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        // Binding row 0 first fills tv_mechanism with the first plan's organization. Rebinding the
        // same holder for the plan with a null organization passes only if that text is cleared to
        // empty, not left over from the first bind.
        adapter.onBindViewHolder(row, 1); // the row recycled for the next plan
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_mechanism)).getText().toString());
    }

    @Test
    public void aLastGroupWithoutFoodsShowsItsTitle() {
        ObservableArrayList<RecommendTabooGroupBean> groups = new ObservableArrayList<>();
        groups.add(group("Grains", Collections.singletonList(new FoodTypeBean("Oats", ""))));
        groups.add(group("Nuts", Collections.emptyList())); // none of its foods is in the plan's food list
        GroupExpandAdapter adapter = new GroupExpandAdapter(RuntimeEnvironment.getApplication(), groups);
        // The item rows are built from the groups, so rebuildItems comes before getItemCount. The
        // test expects the last position to be the title of the Nuts group, which has no foods.
        adapter.rebuildItems();
        int last = adapter.getItemCount() - 1;
        // The holder is created with that position's own view type, so the layout holding
        // expand_group_title is the one inflated.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(last));
        adapter.onBindViewHolder(row, last);
        assertEquals("Nuts", ((TextView) row.itemView.findViewById(R.id.expand_group_title)).getText().toString());
    }

    private static RecommendTabooGroupBean group(String title, List<FoodTypeBean> foods) {
        RecommendTabooGroupBean group = new RecommendTabooGroupBean();
        group.setGroupTitle(title);
        group.setFoodTypeBeans(foods);
        return group;
    }

    private static PlanHistoryBean plan(String name, String organization) {
        PlanHistoryBean plan = new PlanHistoryBean();
        plan.setPlanName(name);
        plan.setOrganizationName(organization);
        plan.setPublishTime("2026-12-01 09:00:00");
        return plan;
    }

    /**
     * Returns null until the food history fragment has a view; the await at the call site polls on
     * that.
     */
    private static Fragment food(PlanHistoryActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof PlanFoodHistoryFragment && page.getView() != null) {
                return page;
            }
        }
        return null;
    }
}
