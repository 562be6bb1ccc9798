package com.heytap.research.sleep.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.sleep.R;
import com.heytap.research.sleep.SleepTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ResearchServer;

/**
 * A finished stage of the plan introduction opens its review; the programme introduction
 * lists the server's stages with their state, and starting the programme moves it to stage one.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepIntroductionTest {

    @Test
    public void aStageOpensItsReviewAndTheProgrammeStarts() {
        ResearchServer server = SleepTests.start();
        // The stage passed here is expected to reach the server unchanged, as the stageSort check
        // below confirms.
        Activity plan = Robolectric.buildActivity(SleepPlanIntroductionActivity.class,
            new Intent().putExtra("sleep_stage", 1)).setup().get();
        RecyclerView rows = plan.findViewById(R.id.recycler_view);
        SleepTests.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list creates its row views.
        // findViewHolderForAdapterPosition only finds laid-out holders and would otherwise return
        // null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records started activities instead of launching them, so the review screen
        // is built by hand from this captured intent.
        Intent review = shadowOf(plan).getNextStartedActivity();
        assertEquals(SleepContentReviewActivity.class.getName(), review.getComponent().getClassName());
        Activity reviewPage = Robolectric.buildActivity(SleepContentReviewActivity.class, review).setup().get();
        SleepTests.waitFor(() -> ((TextView) reviewPage.findViewById(R.id.tv_stage)).getText().toString().startsWith("Sleep restriction"));
        // get(0) is the first body recorded for that path, and it must carry the plan's stage.
        assertTrue(server.posted("/researchkit_api/api/cbti/stage/v1/queryImproveSummary").get(0).get("stageSort").getAsInt() == 1);

        Activity scheme = Robolectric.buildActivity(SleepSchemeIntroductionActivity.class,
            new Intent().putExtra("show_button", true)).setup().get();
        RecyclerView stages = scheme.findViewById(R.id.introduction_list);
        // The adapter may not be set until the stages arrive, so it is checked for null before it
        // is counted.
        SleepTests.waitFor(() -> stages.getAdapter() != null && stages.getAdapter().getItemCount() == 6);
        assertEquals("6 stages", ((TextView) scheme.findViewById(R.id.stage_count_text)).getText().toString());

        // the button turns on once the whole introduction has been scrolled through
        View window = scheme.getWindow().getDecorView();
        // Measuring the whole window at an exact 1080 by 1920 gives the scroll view a bounded
        // height. Scrolling to 100000 is meant to reach the end whatever the content's height.
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        View scroll = scheme.findViewById(R.id.scroll_view);
        scroll.scrollTo(0, 100000);
        // The button turns on through the scroll handling, which runs on the main looper, so the
        // test polls instead of checking at once.
        SleepTests.waitFor(() -> scheme.findViewById(R.id.start_button).isEnabled());
        scheme.findViewById(R.id.start_button).performClick();
        SleepTests.waitFor(scheme::isFinishing);
        assertEquals(1, server.posted("/researchkit_api/api/cbti/stage/v1/switchToStageOne").size());
        // The result is read only after the screen is finishing, when the start button's handling
        // has set it.
        assertEquals(Activity.RESULT_OK, shadowOf(scheme).getResultCode());
    }
}
