/*
 * Hosts the plan entry page: a horizontal strip of titles above a ViewPager2 whose pages are the
 * sport, diet and psychological fragments, each added only if its item is visible for "plan_page".
 * Tab changes come from three sources, title clicks, page swipes and "main_switch_tab" events on
 * the event bus, and all of them go through selectTab. selectTab keeps the checked title,
 * currentTab and the pager position in step. The titles come from the view model's observable list
 * loaded in initData, and a list-change callback keeps the title adapter in step with that list.
 */
package com.heytap.research.plan.fragment;

import binding.BR;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.heytap.research.base.mvvm.BaseMvvmFragment;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.adapter.FragmentPageAdapter;
import com.heytap.research.common.utils.ObservableListUtil;
import com.heytap.research.common.utils.ProjectItemVisibility;
import com.heytap.research.plan.R;
import com.heytap.research.plan.adapter.PlanMainTitleAdapter;
import com.heytap.research.plan.databinding.PlanFragmentMainBinding;
import com.heytap.research.plan.entity.TitleBean;
import com.heytap.research.plan.mvvm.factory.PlanViewModelFactory;
import com.heytap.research.plan.mvvm.viewmodel.PlanMainViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;


/**
 * Description: 动静计划入口Fragment
 */
@Route(path = "/Plan/Planfragment")
public class PlanMainFragment extends BaseMvvmFragment<PlanFragmentMainBinding, PlanMainViewModel> {

    /**
     * Tab indices
     */
    private final int sportTab = 0;
    /**
     * These fixed indices hold only when every tab is shown, and selectTab ignores any index
     * beyond the added fragments.
     */
    private final int dietTab = 1;
    private final int psychicTab = 2;

    /**
     * The position of the currently checked title; the next selectTab unchecks it.
     */
    private int currentTab = sportTab;

    PlanMainTitleAdapter titleAdapter;

    /**
     * Fragments are stored in the order they are added, so positions shift when a tab is hidden;
     * for example, with sport hidden the diet fragment is at 0.
     */
    private final List tabFragments = new ArrayList();

    private void onTitleClick(TitleBean item, int position) {
        selectTab(position);
    }

    /**
     * Supplies the pager's fragment for each position; the page count was fixed to the list size
     * in initView.
     */
    private Fragment getTabFragment(Integer index) {
        return (Fragment) tabFragments.get(index);
    }

    /**
     * Returns the position of the first fragment of the given type, or the list size when there is
     * none. For example, with two tabs and no psychological fragment it returns 2, and selectTab
     * then ignores the request.
     */
    private int tabIndexOf(Class<?> type) {
        for (int i = 0; i < tabFragments.size(); i++) {
            if (type.isInstance(tabFragments.get(i))) {
                return i;
            }
        }
        return tabFragments.size();
    }

    private void selectTab(int index) {
        // The title list and the pager share one index, so the index must be within the added
        // fragments and the title list must not be empty.
        if (viewModel.getTitleList().isEmpty() || index >= tabFragments.size()) {
            return;
        }
        viewModel.getTitleList().get(currentTab).setChecked(false);
        viewModel.getTitleList().get(index).setChecked(true);
        // A full notify redraws both titles whose checked state changed.
        titleAdapter.notifyDataSetChanged();
        currentTab = index;
        // setCurrentItem fires onPageSelected, which calls selectTab again with the same index. By
        // then currentTab already equals that index, so the repeat call only re-checks the same
        // title and the pager does not move.
        binding.viewPager.setCurrentItem(index);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void initListener() {
        titleAdapter.setItemClickListener((item, position) -> onTitleClick(item, position));
    }

    @Override
    public boolean hasToolbar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.plan_fragment_main;
    }

    @Override
    public void loadSimpleData() {
        super.loadSimpleData();
        // Sets white status and navigation bars for this page.
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)
                .navigationBarColor(com.heytap.research.resource.R.color.lib_res_color_FFFFFF)
                .init();
    }

    @Override
    public void initData() {
        viewModel.loadTitles();
    }

    @Override
    public void initView(@Nullable View mView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleAdapter = new PlanMainTitleAdapter(getContext(), viewModel.getTitleList());
        viewModel.getTitleList().addOnListChangedCallback(ObservableListUtil.createListChangedCallback(titleAdapter));
        binding.titleList.setLayoutManager(linearLayoutManager);
        binding.titleList.setAdapter(titleAdapter);
        if(ProjectItemVisibility.isItemVisible("plan_page", "sport_plan")){
            tabFragments.add(new PlanMainSportFragment());
        }
        if(ProjectItemVisibility.isItemVisible("plan_page", "diet_plan")){
            tabFragments.add(new PlanMainFoodFragment());
        }
        if(ProjectItemVisibility.isItemVisible("plan_page", "psychological_plan")){
            tabFragments.add(new PlanMainPsychicFragment());
        }
        // The page count is read once here, after the visibility filtering above.
        binding.viewPager.setAdapter(new FragmentPageAdapter(getChildFragmentManager(), getLifecycle(),
                this::getTabFragment)
                .setPageCount(tabFragments.size()));
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectTab(position);
            }
        });
    }

    @Override
    public void initBindings() {
        LogUtils.logInfo("initViewObservable");
        LiveEventBus.get("main_switch_tab", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String tab) {
                // A null or empty route is ignored, and so is any route that is not one of the
                // three plan tabs.
                if (TextUtils.isEmpty(tab)) {
                    return;
                }
                switch (tab) {
                    case "CommonProject/Plan/Psychic":
                        selectTab(tabIndexOf(PlanMainPsychicFragment.class));
                        break;
                    case "CommonProject/Plan/Diet":
                        selectTab(tabIndexOf(PlanMainFoodFragment.class));
                        break;
                    case "CommonProject/Plan/Sport":
                        selectTab(tabIndexOf(PlanMainSportFragment.class));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class getViewModelClass() {
        return PlanMainViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return PlanViewModelFactory.getInstance(activity.getApplication());
    }
}
