package com.heytap.research.compro.activity;

import static com.heytap.research.compro.ComproScreens.open;
import static com.heytap.research.compro.ComproScreens.shows;
import static com.heytap.research.compro.ComproScreens.start;
import static com.heytap.research.compro.ComproScreens.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.compro.R;
import com.heytap.research.compro.fragment.BpRecordListFragment;
import com.heytap.research.compro.fragment.EcgRecordListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J31: all measurement records: record type 1 lists the blood-pressure readings (BpRecordListFragment),
 * newest first; type 0 the ECG recordings.
 */
@RunWith(RobolectricTestRunner.class)
public class AllMeasureRecordListActivityTest {
    @Test
    public void bloodPressureAndEcgRecords() throws Exception {
        start();
        Intent bp = new Intent(BaseApplication.getInstance(), AllMeasureRecordListActivity.class)
                .putExtra("projectId", 1001).putExtra("record_type", 1);
        AllMeasureRecordListActivity bpList = open(AllMeasureRecordListActivity.class, bp);
        assertTrue(bpList.getSupportFragmentManager().findFragmentById(R.id.home_all_record_fragment) instanceof BpRecordListFragment);
        try {
            waitFor(() -> shows(bpList, "142") && shows(bpList, "91") && shows(bpList, "118") && shows(bpList, "76"));
        } catch (AssertionError e) {
            System.out.println("DBG " + com.heytap.research.compro.ComproScreens.texts(bpList) + " rows " + recordRows(bpList)
                    + " posted " + server.ResearchServer.get().posted("/researchkit_api/api/device/v1/blood/pressure/testplan/list"));
            throw e;
        }

        Intent ecg = new Intent(BaseApplication.getInstance(), AllMeasureRecordListActivity.class).putExtra("projectId", 1001);
        AllMeasureRecordListActivity ecgList = open(AllMeasureRecordListActivity.class, ecg);
        assertTrue(ecgList.getSupportFragmentManager().findFragmentById(R.id.home_all_record_fragment) instanceof EcgRecordListFragment);
        waitFor(() -> recordRows(ecgList) == 2);
    }

    private static int recordRows(AllMeasureRecordListActivity activity) {
        RecyclerView list = find(activity.getSupportFragmentManager().findFragmentById(R.id.home_all_record_fragment).getView());
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
