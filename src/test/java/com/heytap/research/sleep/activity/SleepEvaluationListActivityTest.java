package com.heytap.research.sleep.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.sleep.R;
import com.heytap.research.sleep.SleepTests;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The evaluation list shows the server's reports, newest first, and a record opens its report,
 * which loads that report by id; "evaluate" opens the web questionnaire, whose finish opens the report.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepEvaluationListActivityTest {

    @Test
    public void listShowsReportsAndOpensOne() {
        server.ResearchServer server = SleepTests.start();
        SleepEvaluationListActivity list = Robolectric.buildActivity(SleepEvaluationListActivity.class).setup().get();
        RecyclerView records = list.findViewById(R.id.rv_evaluation_list);
        SleepTests.waitFor(() -> records.getAdapter().getItemCount() == 2);
        records.measure(0, 0);
        records.layout(0, 0, 1080, 2000);
        RecyclerView.ViewHolder newest = records.findViewHolderForAdapterPosition(0);
        assertEquals("How your sleep has changed halfway through",
            ((TextView) newest.itemView.findViewById(R.id.tv_evaluation_subtitle)).getText().toString());

        newest.itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(302, open.getIntExtra("sleep_evaluation_report_id", 0));
        SleepEvaluationReportActivity report = Robolectric.buildActivity(SleepEvaluationReportActivity.class, open).setup().get();
        SleepTests.waitFor(() -> !server.posted("/researchkit_api/api/sleepAssessment/v1/report").isEmpty());
        assertEquals("302", server.posted("/researchkit_api/api/sleepAssessment/v1/report").get(0).get("reportId").getAsString());
        // the six dimensions' scores are fractions: only the two below full marks (and experience below 0.75) are listed
        RecyclerView poor = report.findViewById(R.id.interpret_list);
        SleepTests.waitFor(() -> poor.getAdapter() != null && poor.getAdapter().getItemCount() == 2);

        list.findViewById(R.id.btn_explain_confirm).performClick();
        Intent web = SleepTests.nextStarted(); // routes pass the interceptors on another thread
        assertEquals(SleepEstimateWebViewActivity.class.getName(), web.getComponent().getClassName());
        SleepEstimateWebViewActivity questionnaire = Robolectric.buildActivity(SleepEstimateWebViewActivity.class, web).setup().get();
        LiveEventBus.get("common_PageFinished", String.class).post("sleepReport"); // the page's finish, through the App bridge
        SleepTests.waitFor(questionnaire::isFinishing);
        assertEquals(SleepEvaluationReportActivity.class.getName(), SleepTests.nextStarted().getComponent().getClassName());
    }
}
