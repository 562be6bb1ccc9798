/*
 * Shows plan history as tabs over a ViewPager2, with one page each for the sport, diet and
 * psychological plans whose history items are visible on the mine page. createTabs and
 * setupFragments apply the same three visibility checks in the same order, so tab i and page i
 * refer to the same plan. setupViews picks the starting index from the plan_type extra, clamps it
 * to the tab count, then builds the navigation and pages. Tab clicks move the pager.
 */
package com.heytap.research.plan.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.mvvm.BaseActivity;
import com.heytap.research.common.adapter.FragmentPageAdapter;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.bean.TextButtonBean;
import com.heytap.research.common.utils.ProjectItemVisibility;
import com.heytap.research.common.view.TextButtonNavigation;
import com.heytap.research.plan.R;
import com.heytap.research.plan.fragment.PlanFoodHistoryFragment;
import com.heytap.research.plan.fragment.PlanPsychicHistoryFragment;
import com.heytap.research.plan.fragment.PlanSportHistoryFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/Plan/PlanHistoryActivity")
public class PlanHistoryActivity extends BaseActivity {

    private String planType;
    private ViewPager2 viewPager;
    /**
     * Filled by setupFragments and read by position through getFragment, and its size is the
     * adapter's page count.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    private ProjectBean project;

    private List<TextButtonBean> createTabs() {
        List<TextButtonBean> tabs = new ArrayList<>();

        if (ProjectItemVisibility.isItemVisible("mine_page", "sport_plan_history"))
            tabs.add(new TextButtonBean(getString(R.string.plan_sport_title)));
        if (ProjectItemVisibility.isItemVisible("mine_page", "diet_plan_history"))
            tabs.add(new TextButtonBean(getString(R.string.plan_food_detail_title)));
        if (ProjectItemVisibility.isItemVisible("mine_page", "psychological_plan_history"))
            tabs.add(new TextButtonBean(getString(R.string.plan_psychic_title)));

        return tabs;
    }

    private void setupFragments() {
        // One Bundle instance carrying the plan type and project is shared by all three fragments.
        Bundle bundle = new Bundle();
        bundle.putString("plan_type", planType);
        bundle.putParcelable("project", project);

        // All three fragments are created, but only those whose history item is visible are added.
        Fragment planSportHistoryFragment = new PlanSportHistoryFragment();
        planSportHistoryFragment.setArguments(bundle);

        Fragment planFoodHistoryFragment = new PlanFoodHistoryFragment();
        planFoodHistoryFragment.setArguments(bundle);

        Fragment planPsychicHistoryFragment = new PlanPsychicHistoryFragment();
        planPsychicHistoryFragment.setArguments(bundle);

        if (ProjectItemVisibility.isItemVisible("mine_page", "sport_plan_history"))
            fragments.add(planSportHistoryFragment);
        if (ProjectItemVisibility.isItemVisible("mine_page", "diet_plan_history"))
            fragments.add(planFoodHistoryFragment);
        if (ProjectItemVisibility.isItemVisible("mine_page", "psychological_plan_history"))
            fragments.add(planPsychicHistoryFragment);

        viewPager = findViewById(R.id.plan_history_fragment);

        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getSupportFragmentManager(), getLifecycle(), this::getFragment);
        fragmentPageAdapter.setPageCount(fragments.size());

        viewPager.setAdapter(fragmentPageAdapter);
        // Swiping is off, so pages change only through the tab navigation.
        viewPager.setUserInputEnabled(false);
        // A limit of two pages on each side keeps all pages, at most three, alive once created.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * The position stays below fragments.size because that size is the page count given to the
     * adapter.
     */
    private Fragment getFragment(Integer position) {
        return this.fragments.get(position);
    }

    private void onTabSelected(int position, TextButtonBean item) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public boolean hasToolbar() {
        return true;
    }

    @Override
    public String getTitleText() {
        // A from extra equal to 1 switches the title to the healthy-plan text; any other value, or
        // none, uses the history title.
        if (getIntent().getIntExtra("from", 0) == 1)
            return getResources().getString(R.string.plan_healthy_plan);
        return getResources().getString(R.string.plan_history_title);
    }

    @Override
    public void setupViews() {
        int defaultIndex = 0;
        project = getIntent().getParcelableExtra("project");
        planType = getIntent().getStringExtra("plan_type");

        // The starting index counts the visible tabs ahead of the requested plan:
        // psychological_plan with sport and diet both visible gives 2, and with only diet visible
        // gives 1. Null or unknown types keep 0.
        if (planType != null) {
            switch (planType) {
                case "exercise_plan":
                    defaultIndex = 0;
                    break;
                case "eating_plan":
                    defaultIndex = ProjectItemVisibility.isItemVisible("mine_page", "sport_plan_history") ? 1 : 0;
                    break;
                case "psychological_plan":
                    defaultIndex = (ProjectItemVisibility.isItemVisible("mine_page", "sport_plan_history") ? 1 : 0)
                            + (ProjectItemVisibility.isItemVisible("mine_page", "diet_plan_history") ? 1 : 0);
                    break;
            }
        }

        TextButtonNavigation textButtonNavigation = findViewById(R.id.plan_history_navi);
        List<TextButtonBean> buttons = createTabs();

        // Clamping keeps the index on an existing tab, so index 2 with two tabs becomes 1; with no
        // tabs the index is left unchanged.
        if (!buttons.isEmpty() && buttons.size() <= defaultIndex)
            defaultIndex = buttons.size() - 1;

        textButtonNavigation.setButtonTextListWithIndex(buttons, defaultIndex);
        // setupFragments must run before setCurrentItem because it is what assigns viewPager.
        setupFragments();
        viewPager.setCurrentItem(defaultIndex);
        textButtonNavigation.setButtonClickListener(this::onTabSelected);
    }

    @Override
    public int getLayoutId() {
        return R.layout.plan_activity_history;
    }

    @Override
    public void initData() {
    }
}
