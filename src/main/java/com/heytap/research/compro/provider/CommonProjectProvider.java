/*
 * Exposes the common-project module to other modules as a router-registered service, under the
 * path given in the annotation. Each data method reaches the app-wide view model factory through
 * the application instance and asks it for a home or blood-pressure view model. It then hands back
 * the SingleLiveEvent returned by that model's load call, so callers observe the result rather
 * than receive it. The page-list method builds the tab fragments by route path, and the reminder
 * method marks a project's messages read. The visibility and init callbacks do nothing.
 */
package com.heytap.research.compro.provider;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.common.utils.ProjectItemVisibility;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.BPDetailViewModel;
import com.heytap.research.compro.mvvm.viewmodel.CommonProjectHomeViewModel;
import com.heytap.research.compro.mvvm.viewmodel.MessageReminderViewModel;
import com.heytap.research.compro.router.provider.ICommonProjectProvider;

import router.ServiceRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * <b>创建描述：</b>对外提供服务<br>
 */
@Route(path = "/CommonProject/Provider", name = "通用项目")
public class CommonProjectProvider implements ICommonProjectProvider {

    @Override
    public void setPageVisible(boolean visible) {

    }

    @Override
    public SingleLiveEvent getHomeData(int height) {
        // Returns the event from the home view model's blood-pressure card load, passing the
        // height through unchanged.
        return CommonProjectViewModelFactory.getInstance(BaseApplication.getInstance()).create(CommonProjectHomeViewModel.class).loadBpCard(height);
    }

    @Override
    public SingleLiveEvent getHomeSummary(int height) {
        // Same path as getHomeData, but the event comes from the diet-diary card load.
        return CommonProjectViewModelFactory.getInstance(BaseApplication.getInstance()).create(CommonProjectHomeViewModel.class).loadDietDiaryCard(height);
    }

    @Override
    public SingleLiveEvent getBpChartData(int type, long time, long endTime) {
        // Chart type and time range go straight to the detail view model's recent-detail load;
        // this method does no checking of its own.
        return CommonProjectViewModelFactory.getInstance(BaseApplication.getInstance()).create(BPDetailViewModel.class).loadRecentDetail(type, time, endTime);
    }

    @Override
    public SingleLiveEvent getBpDetailData(int inputType, int groupType, long D) {
        // Returns the event of the detail view model's uploadBpInput call, forwarding all three
        // arguments as given.
        return CommonProjectViewModelFactory.getInstance(BaseApplication.getInstance()).create(BPDetailViewModel.class).uploadBpInput(inputType, groupType, D);
    }

    @Override
    public List getHomeFragments(Uri uri) {
        // The order matters to the caller's tabs: home first, the plan page only when at least one
        // of its three items is visible, and the service page last, so the list holds two or three
        // fragments.
        List<Fragment> pages = new ArrayList<>();
        // The incoming uri is handed to the home fragment as the "operate_param" parcelable.
        Fragment homeFragment = (Fragment) ServiceRouter.getInstance()
                .build("/CommonProject/AfterJoinMainHomeFragment")
                .withParcelable("operate_param",uri).navigation();
        pages.add(homeFragment);
        if(ProjectItemVisibility.isAnyItemVisible("plan_page",new String[]{"sport_plan","diet_plan","psychological_plan"})){
            Fragment planFragment = (Fragment) ServiceRouter.getInstance()
                    .build("/Plan/Planfragment")
                    .navigation();
            pages.add(planFragment);
        }
        Fragment serviceFragment = (Fragment) ServiceRouter.getInstance()
                .build("/Service/Servicefragment")
                .navigation();
        pages.add(serviceFragment);
        return pages;
    }

    @Override
    public void refreshReminder(int projectId) {
        // Marks the project's messages read through a reminder view model built from the
        // application context; nothing is returned, so the caller cannot see the outcome.
        Application context = BaseApplication.getInstance();
        MessageReminderViewModel reminderViewModel = CommonProjectViewModelFactory.getInstance(context)
                .create(MessageReminderViewModel.class);
        reminderViewModel.readMessage(projectId);
    }
    @Override
    public void init(Context context) {

    }
}
