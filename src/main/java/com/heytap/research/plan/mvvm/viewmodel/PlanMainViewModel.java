/*
 * Builds the plan tab's sub-tab titles. loadTitles rebuilds the list in a fixed order of sport,
 * diet and psychological plan. It keeps each title only when ProjectItemVisibility reports its
 * item visible under "plan_page", and whichever title is added first is the checked one.
 */
package com.heytap.research.plan.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.common.utils.ProjectItemVisibility;
import com.heytap.research.plan.R;
import com.heytap.research.plan.entity.TitleBean;

import ub.PlanBaseApi;

/**
 * The plan tab's sub-tab titles, in the order PlanMainFragment adds its pages: sport, diet,
 * psychic, each only when visible for "plan_page"; the first is checked.
 */
public class PlanMainViewModel extends BaseViewModel<PlanBaseApi> {
    private final ObservableArrayList<TitleBean> titleList = new ObservableArrayList<>();

    public PlanMainViewModel(Application application, PlanBaseApi model) {
        super(application, model);
    }

    public ObservableArrayList<TitleBean> getTitleList() {
        return titleList;
    }

    public void loadTitles() {
        // Clearing first makes repeated calls rebuild the list instead of appending duplicates.
        titleList.clear();
        addTitle("sport_plan", R.string.plan_sport_title);
        addTitle("diet_plan", R.string.plan_food_detail_title);
        addTitle("psychological_plan", R.string.plan_psychic_title);
    }

    private void addTitle(String itemCode, int titleRes) {
        if (ProjectItemVisibility.isItemVisible("plan_page", itemCode)) {
            // The checked flag is true only while the list is still empty. So if sport is hidden,
            // the diet title becomes the checked one.
            titleList.add(new TitleBean(getApplication().getString(titleRes), titleList.isEmpty()));
        }
    }
}
