/*
 * Checks the completion stage of a high blood pressure home monitoring run by driving the hospital
 * picker in a Robolectric activity. The first test waits for the hospital list to load. It
 * switches city and back, ticks the second hospital, and confirms. It then checks the stored city
 * and hospital id and the submitted address and hours that replace the list. The second test waits
 * for the analysis text and then checks that the join-project entry is visible.
 */
package com.heytap.research.sollelor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.SollelorTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import storage.SpHelper;

/**
 * The completion stage. The finished home monitoring averaged a high blood pressure, so the
 * green channel offers the server's hospitals by city (another city lists its own); one is ticked and confirmed, and its address
 * and hours are shown as submitted.
 */
@RunWith(RobolectricTestRunner.class)
public class SollelorCompletionStageActivityTest {

    @Test
    public void highPressureOffersTheGreenChannelHospitals() {
        SollelorTests.start();
        // setup() takes the activity through create, start and resume, so the views exist and
        // loading has begun before any lookup.
        ActivityController<SollelorCompletionStageActivity> screen = Robolectric.buildActivity(SollelorCompletionStageActivity.class).setup();
        SollelorCompletionStageActivity activity = screen.get();
        View choose = activity.findViewById(R.id.hospital_choose_view);
        RecyclerView hospitals = choose.findViewById(R.id.hospital_address_rv);
        // The hospitals arrive asynchronously, so the test polls until the adapter exists and
        // holds the first city's two rows.
        SollelorTests.waitFor(() -> hospitals.getAdapter() != null && hospitals.getAdapter().getItemCount() == 2);
        View confirm = choose.findViewById(R.id.confirm_btn);
        // Confirm stays disabled until a hospital is ticked, so an empty choice cannot be
        // submitted.
        assertEquals(false, confirm.isEnabled());

        // another city: its hospitals replace the first city's
        ViewGroup cities = choose.findViewById(R.id.city_navi);
        // Clicking the second city tab stores that city in shared storage and reloads the list for
        // it.
        cities.getChildAt(1).performClick();
        assertEquals("Guangzhou", SpHelper.getStorage().getString("sollelor_select_city", ""));
        // No second row means the new city has a single hospital, which replaced both of the first
        // city's rows.
        assertEquals(null, SollelorTests.row(hospitals, 1));
        TextView address = SollelorTests.row(hospitals, 0).findViewById(R.id.hospital_address_tv);
        assertEquals("20 River Street, Tianhe", address.getText().toString());
        // Going back to the first city restores its two rows, so row 1 below is the first city's
        // second hospital.
        cities.getChildAt(0).performClick();

        // Tapping the address text ticks its row, which enables confirm and stores the hospital id
        // (12 here).
        SollelorTests.row(hospitals, 1).findViewById(R.id.hospital_address_tv).performClick();
        assertTrue(confirm.isEnabled());
        assertEquals(12, SpHelper.getStorage().getInt("sollelor_select_hospital_id", 0));
        confirm.performClick();

        // After confirming, the submitted layout shows and the list is hidden.
        View submitted = choose.findViewById(R.id.already_submit_layout);
        assertEquals(View.VISIBLE, submitted.getVisibility());
        assertEquals(View.GONE, hospitals.getVisibility());
        assertEquals("8 Harbour Avenue, Nanshan", ((TextView) submitted.findViewById(R.id.hospital_address_tv)).getText().toString());
        assertEquals("Every day 8:00-12:00", ((TextView) submitted.findViewById(R.id.onduty_time_tv)).getText().toString());
        // The lifecycle is torn down so this activity does not linger into the next test.
        screen.pause().stop().destroy();
    }

    @Test
    public void highAverageOffersTheRecommendedRecruitingProject() {
        SollelorTests.start();
        ActivityController<SollelorCompletionStageActivity> screen = Robolectric.buildActivity(SollelorCompletionStageActivity.class).setup();
        TextView analysis = screen.get().findViewById(R.id.tv_analysis_content);
        // Filled analysis text marks the end of loading, after which the join entry's visibility
        // is final.
        SollelorTests.waitFor(() -> analysis.getText().length() > 0);
        // the seed's monitoring recommends project 1001, recruiting and not joined
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.join_project_entry).getVisibility());
        screen.pause().stop().destroy();
    }
}
