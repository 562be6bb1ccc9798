package com.heytap.research.mine.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.mine.MineTests;
import com.heytap.research.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import storage.SpHelper;

/** J24: doctor advice opens on the asked tab (diet) with the selected project's advice from the server. */
@RunWith(RobolectricTestRunner.class)
public class AllDoctorAdviceActivityTest {

    @Test
    public void dietTabShowsTheProjectsAdvice() {
        server.ResearchServer server = MineTests.start();
        ProjectBean project = new ProjectBean();
        project.setProjectId(1001);
        SpHelper.putObject("common_selectedProject", project);
        Intent intent = new Intent().putExtra("adviceType", 1);
        AllDoctorAdviceActivity activity = Robolectric.buildActivity(AllDoctorAdviceActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.mine_food_recycler_view);
        try { MineTests.waitFor(() -> false); } catch (Throwable t) { }
        System.err.println("DBG adapter=" + list.getAdapter() + " count=" + (list.getAdapter()==null?-1:list.getAdapter().getItemCount())
            + " posted=" + server.posted("/researchkit_api/api/doctor/advise/getHistoryList"));
        MineTests.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        View item = list.getChildAt(0);
        assertEquals(activity.getString(com.heytap.research.resource.R.string.lib_res_diet_doctor),
            ((TextView) item.findViewById(R.id.name_text)).getText().toString());
        assertEquals("2026-11-28 09:00", ((TextView) item.findViewById(R.id.date_text)).getText().toString());
    }
}
