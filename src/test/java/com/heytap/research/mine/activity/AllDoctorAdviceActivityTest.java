/*
 * Opens the doctor advice screen for a joined project and checks its tabs and each tab's content.
 * Each test runs MineTests.start, marks project 1001 joined, fetches the joined project config
 * synchronously with RxCalls.run, and stores the first entry under common_selectedProject before
 * building the activity. The adviceType extra picks the opening tab: 1 for diet, 2 for sport, 3
 * for psychology. The second test changes the project id so that no advice matches.
 */
package com.heytap.research.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.mainhome.HomeTests;
import com.heytap.research.mine.MineTests;
import com.heytap.research.mine.R;
import com.heytap.research.mine.fragment.MinePsychicAdviceFragment;
import com.heytap.research.mine.fragment.MineSportAdviceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.research.api.ProjectListApi;
import network.RxCalls;
import storage.SpHelper;

/**
 * Doctor advice opens on the asked tab (diet) with the selected project's advice from the server; the tabs are
 * those the project's menu tree shows on its Me page (project 1001 as the Home list selects it, with its menu tree).
 */
@RunWith(RobolectricTestRunner.class)
public class AllDoctorAdviceActivityTest {

    @Test
    public void dietTabShowsTheProjectsAdvice() {
        MineTests.start();
        BaseApplication app = BaseApplication.getInstance();
        HomeTests.joined(1001);
        // result.get(0) throws before the activity is built if the joined-project result comes
        // back empty.
        ProjectBean project = RxCalls.run(app, new ProjectListApi(app).getJoinedProjectConfig()).result.get(0);
        SpHelper.putObject("common_selectedProject", project);
        Intent intent = new Intent().putExtra("adviceType", 1);
        ActivityController<AllDoctorAdviceActivity> controller = Robolectric.buildActivity(AllDoctorAdviceActivity.class, intent).setup();
        AllDoctorAdviceActivity activity = controller.get();
        // containsAll ignores order and extra entries, so this only requires that all three advice
        // titles appear somewhere in the tab list.
        assertTrue(HomeTests.texts(activity.findViewById(R.id.rv_doctor_advice)).containsAll(List.of(
            activity.getString(R.string.mine_doctor_advice_exercise_doctor), activity.getString(R.string.mine_doctor_advice_food_doctor),
            activity.getString(R.string.mine_doctor_advice_psychology_doctor))));

        RecyclerView list = activity.findViewById(R.id.mine_food_recycler_view);
        // The adapter is attached only after the server answers. The null check therefore guards
        // the count, and the wait ends once exactly one advice row is bound.
        MineTests.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no children until it is measured and laid out, so without this
        // pass getChildAt(0) below would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        View item = list.getChildAt(0);
        assertEquals(activity.getString(com.heytap.research.resource.R.string.lib_res_diet_doctor),
            ((TextView) item.findViewById(R.id.name_text)).getText().toString());
        assertEquals("2026-11-28 09:00", ((TextView) item.findViewById(R.id.date_text)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void sportAndPsychicTabsWithoutAdviceSaySo() {
        MineTests.start();
        BaseApplication app = BaseApplication.getInstance();
        HomeTests.joined(1001);
        ProjectBean project = RxCalls.run(app, new ProjectListApi(app).getJoinedProjectConfig()).result.get(0);
        project.setProjectId(1002); // the seed's advice is all project 1001's
        SpHelper.putObject("common_selectedProject", project);
        // For each tab class, the extra picks that tab: 2 for sport and 3 for psychology. The wait
        // passes once a fragment of that class has a view whose texts include the no-advice
        // message.
        for (Class<? extends Fragment> tab : List.of(MineSportAdviceFragment.class, MinePsychicAdviceFragment.class)) {
            AllDoctorAdviceActivity activity = Robolectric.buildActivity(AllDoctorAdviceActivity.class,
                new Intent().putExtra("adviceType", tab == MineSportAdviceFragment.class ? 2 : 3)).setup().get();
            MineTests.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(page -> tab.isInstance(page)
                && page.getView() != null && HomeTests.texts(page.getView()).contains(activity.getString(R.string.mine_no_doctor_advice))));
        }
    }
}
