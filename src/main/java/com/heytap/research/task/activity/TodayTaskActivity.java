/*
 * Builds a two-tab screen whose first page is a task list fragment configured from the launching
 * intent and whose second page is the weekly report. The intent extras are copied into the task
 * fragment's arguments before it is added to the pager. Tab selections drive page changes, because
 * swiping is turned off. When the screen is destroyed, it also leaves the dialog manager's task
 * detail queue.
 */
package com.heytap.research.task.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.mvvm.BaseActivity;
import com.heytap.research.common.adapter.FragmentPageAdapter;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.view.RoundTabLayout;
import com.heytap.research.task.R;
import com.heytap.research.task.fragment.TaskFragment;
import com.heytap.research.task.fragment.WeekTaskReportFragment;

import app.dialog.DialogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日任务
 */
@Route(path = "/Task/TodayTaskActivity")
public class TodayTaskActivity extends BaseActivity {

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
        return getString(R.string.task_detail_title);
    }

    @Override
    public void setupViews() {

        String[] mTitles = new String[2];
        mTitles[0] = getString(R.string.task_list_title);
        mTitles[1] = getString(R.string.task_list_week_report);

        List<Fragment> fragmentList = new ArrayList<>();
        Fragment fragmentTaskList = new TaskFragment();
        Bundle bundle = new Bundle();
        // Fixed view type passed to the task fragment for this screen.
        bundle.putInt("task_view_type", 2);
        // The boolean extra becomes an int argument: 1 for a sollelor project, 0 otherwise,
        // including when the extra is absent.
        int isCuff = getIntent().getBooleanExtra("is_sollelor_project", false) ? 1 : 0;
        bundle.putInt("task_progress_type", isCuff);
        // The selected date is added only when the message time extra exists, so otherwise the
        // fragment gets no "task_selected_date" key at all.
        if (getIntent().getStringExtra("message_task_time") != null) {
            // The time string must match "yyyy-MM-dd HH:mm:ss" to be parsed into epoch
            // milliseconds.
            bundle.putLong("task_selected_date", DateUtil.parseTimeMillis(getIntent().getStringExtra("message_task_time"), "yyyy-MM-dd HH:mm:ss"));
        }
        // Both counts default to 0 when the intent does not carry them.
        bundle.putInt("totalTaskCompletedCount", getIntent().getIntExtra("totalTaskCompletedCount", 0));
        bundle.putInt("totalTaskTargetCount", getIntent().getIntExtra("totalTaskTargetCount", 0));
        fragmentTaskList.setArguments(bundle);
        fragmentList.add(fragmentTaskList);
        //周报
        fragmentList.add(new WeekTaskReportFragment());

        ViewPager2 viewPager = findViewById(R.id.task_vp);
        RoundTabLayout mTypeTab = findViewById(R.id.task_tab);
        // The adapter builds page i by looking up fragmentList.get(i), so the two fragments
        // created above are the page instances, and the page count is 2.
        viewPager.setAdapter(new FragmentPageAdapter(getSupportFragmentManager(),
                getLifecycle(), integer -> fragmentList.get(integer)).setPageCount(fragmentList.size()));
        // With swiping disabled, the pager moves only through selectPage.
        viewPager.setUserInputEnabled(false);

        // 初始化tabLayout
        mTypeTab.setTabData(mTitles);
        // The tab position is used directly as the page index, so the order of mTitles must match
        // the order of fragmentList.
        mTypeTab.setOnTabSelectListener(position -> selectPage(viewPager, position));
    }

    private static void selectPage(ViewPager2 viewPager, int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_activity_today_task;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        DialogManager.getInstance().exitTaskDetailQueue();
        super.onDestroy();
    }
}
