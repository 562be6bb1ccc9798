package com.heytap.research.sollelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.coui.appcompat.panel.COUIBottomSheetDialog;
import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.SollelorTests;
import com.heytap.research.sollelor.mvvm.viewmodel.SollelorAssessmentRecordViewModel.AssessmentRecordItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import server.ResearchServer;
import storage.SpHelper;

/**
 * The assessment records by month (the newest month open), narrowed to the month picked in the
 * date filter, and a record deleted after its confirmation, on the server too.
 */
@RunWith(RobolectricTestRunner.class)
public class SollelorAssessmentRecordActivityTest {

    @Test
    public void recordsByMonthFilteredAndDeleted() {
        ResearchServer server = SollelorTests.start();
        SollelorAssessmentRecordActivity activity = Robolectric.buildActivity(SollelorAssessmentRecordActivity.class).setup().get();
        List<AssessmentRecordItem> items = activity.viewModel.getRecordItems();
        // three months (today, 40 and 80 days ago); today's month is open with its two records
        SollelorTests.waitFor(() -> items.size() == 5);
        String thisMonth = new SimpleDateFormat("yyyyMM", Locale.US).format(new Date());
        assertEquals(thisMonth, items.get(0).getMonth());
        RecyclerView list = activity.findViewById(R.id.recycler_view_result_data);
        TextView result = SollelorTests.row(list, 1).findViewById(R.id.tv_result_name);
        assertEquals(activity.getString(R.string.sollelor_suspected_hypertension_risk), result.getText().toString());

        // the date filter, confirmed on the month it offers first (this one)
        activity.findViewById(com.heytap.research.base.R.id.toolbar_right).performClick();
        ((COUIBottomSheetDialog) ShadowDialog.getLatestDialog()).getRightButton().performClick();
        SollelorTests.waitFor(() -> items.size() == 3);
        assertEquals(thisMonth, activity.viewModel.getSelectedMonth());

        // a long press asks before deleting
        long recordId = items.get(1).getRecord().getRecordId();
        SollelorTests.row(list, 1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SollelorTests.waitFor(() -> items.size() == 2);
        assertEquals(0, items.get(1).getRecord().getRiskState());
        assertFalse(server.state("sollelor").getAsJsonObject("records").has(String.valueOf(recordId)));
        assertEquals(1, server.posted("/researchkit_api/api/hbp/ria/delHbpAssessmentRecord").size());
    }

    @Test
    public void opensWithNoStudyChosen() {
        SollelorTests.start();
        SpHelper.removeObject("common_selectedProject");
        SollelorAssessmentRecordActivity activity = Robolectric.buildActivity(SollelorAssessmentRecordActivity.class).setup().get();
        activity.findViewById(com.heytap.research.base.R.id.toolbar_right).performClick(); // the date filter
        assertFalse(activity.isFinishing());
    }
}
