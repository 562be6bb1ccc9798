/*
 * Checks that tapping an assessment record opens the web view activity with the chart page URL.
 * The page's "SollelorApp" JavaScript bridge must hand back the tapped record as JSON. It also
 * checks that the specification page shows the risk title once with its body text beside it.
 */
package com.heytap.research.sollelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.SollelorTests;
import com.heytap.research.sollelor.bean.EvaluateRecordContentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import app.sollelor.dialogs.SollelorAppJsInterface;

/**
 * A record opens the study's chart page, which gets the record through its "SollelorApp" bridge;
 * the static specification page shows its sections.
 */
@RunWith(RobolectricTestRunner.class)
public class SollelorWebViewActivityTest {

    @Test
    public void recordChartPageAndSpecification() {
        SollelorTests.start();
        SollelorAssessmentRecordActivity records = Robolectric.buildActivity(SollelorAssessmentRecordActivity.class).setup().get();
        // The record list loads asynchronously, so the test polls until all five items are
        // present.
        SollelorTests.waitFor(() -> records.viewModel.getRecordItems().size() == 5);
        // The record behind row 1 is captured first so the bridge's data can be compared with it.
        EvaluateRecordContentBean.Records record = records.viewModel.getRecordItems().get(1).getRecord();
        RecyclerView list = records.findViewById(R.id.recycler_view_result_data);
        SollelorTests.row(list, 1).performClick();
        // Robolectric records the started intent rather than launching it, so the test builds the
        // web view activity from it.
        Intent opened = shadowOf(records).getNextStartedActivity();
        assertEquals(SollelorWebViewActivity.class.getName(), opened.getComponent().getClassName());

        SollelorWebViewActivity page = Robolectric.buildActivity(SollelorWebViewActivity.class, opened).setup().get();
        ShadowWebView web = shadowOf(SollelorTests.find(page.getWindow().getDecorView(), WebView.class));
        // Only the path suffix is checked, so the test does not depend on the base host.
        assertTrue(web.getLastLoadedUrl().endsWith("/hypertenSionriskAssess/suspectedHypertensionCharts"));
        // The bridge method returns the record serialized as JSON for the page's script.
        String data = ((SollelorAppJsInterface) web.getJavascriptInterface("SollelorApp")).getAssessmentRecordData();
        // Matching record ids show the tapped record, not another one, went through the intent and
        // the bridge.
        assertEquals(record.getRecordId(), GsonUtils.fromJson(data, EvaluateRecordContentBean.Records.class).getRecordId());

        SollelorSpecificationActivity specification = Robolectric.buildActivity(SollelorSpecificationActivity.class).setup().get();
        java.util.ArrayList<android.view.View> titles = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so one
        // match means the title appears once.
        specification.getWindow().getDecorView().findViewsWithText(titles, specification.getString(R.string.sollelor_risk_title),
                android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, titles.size());
        // findViewById returns the first title view in the tree, which must be the risk section.
        TextView first = specification.findViewById(R.id.title_text);
        assertEquals(specification.getString(R.string.sollelor_risk_title), first.getText().toString());
        // The body is looked up within the title's parent, so it belongs to the same section.
        TextView body = ((android.view.View) first.getParent()).findViewById(R.id.content_text);
        assertEquals(specification.getString(R.string.sollelor_risk_specification), body.getText().toString());
    }
}
