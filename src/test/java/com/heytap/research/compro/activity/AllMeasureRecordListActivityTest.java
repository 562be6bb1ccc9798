/*
 * Drives AllMeasureRecordListActivity through a single ordered test, where each step relies on
 * server state left by the one before. The record_type extra picks the fragment: 1 gives the
 * blood-pressure list, and no extra gives the ECG list. The test first waits for the four seeded
 * readings. It then posts a manual reading through the app's own API, waits until the server has
 * recorded it and opens a fresh list, expecting five rows. Next it edits that row through the
 * picker dialog and checks both the screen and the server's stored state. Finally it triggers the
 * ECG list's refresh listener by reflection. The helpers search depth-first within the fragment's
 * view, so other lists or layouts in the window are never picked.
 */
package com.heytap.research.compro.activity;

import static com.heytap.research.compro.ComproScreens.open;
import static com.heytap.research.compro.ComproScreens.shows;
import static com.heytap.research.compro.ComproScreens.start;
import static com.heytap.research.compro.ComproScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.BpRecordApi;
import com.brinerex.lib.BaseRefreshLayout;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.common.view.dialog.BaseSelectPicker;
import com.heytap.research.common.view.dialog.BpInputDialog;
import com.heytap.research.compro.R;
import com.heytap.research.compro.fragment.BpRecordListFragment;
import com.heytap.research.compro.fragment.EcgRecordListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ResearchServer;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * All measurement records: record type 1 lists the blood-pressure readings (BpRecordListFragment),
 * newest first, a reading entered by hand with its Edit, which changes it; type 0 the ECG recordings, with their times.
 */
@RunWith(RobolectricTestRunner.class)
public class AllMeasureRecordListActivityTest {
    /**
     * Everything runs in one method because the later counts depend on the earlier post: 4 seeded
     * readings plus the manual one make 5.
     */
    @Test
    public void bloodPressureAndEcgRecords() throws Exception {
        // The returned server is what posted() and state() read later to check the requests and
        // the stored data.
        ResearchServer server = start();
        // The same intent is reused later, so the second page shows the same blood-pressure list.
        Intent bp = new Intent(BaseApplication.getInstance(), AllMeasureRecordListActivity.class)
                .putExtra("projectId", 1001).putExtra("record_type", 1);
        AllMeasureRecordListActivity bpList = open(AllMeasureRecordListActivity.class, bp);
        assertTrue(bpList.getSupportFragmentManager().findFragmentById(R.id.home_all_record_fragment) instanceof BpRecordListFragment);
        // Built from the current date with the pattern the rows use for their date, so the check
        // matches today's seeded 07:45 reading on any day the test runs.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        waitFor(() -> recordRows(bpList) == 4 && shows(bpList, "126") && shows(bpList, "82") && shows(bpList, day + " 07:45")); // newest first: today's 126/82, its time

        // A reading entered by hand (as the BP detail's dialog sends it) shows its Edit; Edit changes it.
        new BpRecordApi(BaseApplication.getInstance()).submitManualBp(120, 80, System.currentTimeMillis() - 60_000L)
                .subscribe(); // answered on the main thread
        // Waits for exactly one recorded post; opening the list before then could still load only
        // four rows.
        waitFor(() -> server.posted("/researchkit_api/api/ixdadex/manualEntryBP").size() == 1);
        // A new activity reloads the list from the server, unlike bpList, whose list was loaded
        // before the post.
        AllMeasureRecordListActivity manual = open(AllMeasureRecordListActivity.class, bp);
        waitFor(() -> recordRows(manual) == 5 && shows(manual, "Manual entry"));
        RecyclerView rows = find(manual.getSupportFragmentManager().findFragmentById(R.id.home_all_record_fragment).getView());
        // The default if no laid-out row carries the manual source title.
        View row = rows.getChildAt(0); // the newest, unless a seeded reading of later today comes first (before 07:45)
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView source = rows.getChildAt(i).findViewById(R.id.home_record_bp_source_title);
            // Checks only laid-out children; one manual reading was posted, so at most one row
            // matches, and that row is kept.
            row = "Manual entry".contentEquals(source.getText()) ? rows.getChildAt(i) : row;
        }
        View edit = row.findViewById(R.id.home_bp_record_modify);
        // Edit must be visible on a manual row; the check fails if the wrong row was picked.
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        // The latest shown dialog must be the one Edit opened, or the cast throws.
        BpInputDialog dialog = (BpInputDialog) ShadowDialog.getLatestDialog();
        ((BaseSelectPicker) dialog.findViewById(com.heytap.research.common.R.id.bp_shrink_picker)).setSelectedData(117);
        dialog.getRightButton().performClick(); // Save
        // Both sides must hold the new value: the row on screen and the server's commonProject
        // state, which changes from 120 to 117.
        waitFor(() -> shows(manual, "117") && server.state("commonProject").toString().contains("\"systolic\":117"));

        // Without record_type, the page falls back to the ECG fragment, which the next assertion
        // checks.
        Intent ecg = new Intent(BaseApplication.getInstance(), AllMeasureRecordListActivity.class).putExtra("projectId", 1001);
        AllMeasureRecordListActivity ecgList = open(AllMeasureRecordListActivity.class, ecg);
        assertTrue(ecgList.getSupportFragmentManager().findFragmentById(R.id.home_all_record_fragment) instanceof EcgRecordListFragment);
        // The ECG list loads when its placeholder page is shown or on a pull; pulled down here (its
        // pull animation never ends under the test's clock, so the pull's callback is called).
        Field pull = BaseRefreshLayout.class.getDeclaredField("refreshListener");
        // setAccessible lets the reflective read go through whatever access the field declares.
        pull.setAccessible(true);
        ((BaseRefreshLayout.OnRefreshListener) pull.get(refreshLayout(ecgList.getSupportFragmentManager()
                .findFragmentById(R.id.home_all_record_fragment).getView()))).onRefresh();
        waitFor(() -> recordRows(ecgList) > 0);
        // Same MM-dd pattern as the row's time string, so the expected text follows the test's
        // current date.
        String today = new SimpleDateFormat("MM-dd", Locale.ROOT).format(new Date()); // the string home_date_string_MMddHHmm
        // The seeded recording's start and end both print as 08:30, joined by a dash.
        assertTrue(shows(ecgList, today + " 08:30-" + today + " 08:30")); // today's seeded recording
    }

    /**
     * Counts the adapter of the list inside the fragment's view. It returns 0 when there is no
     * view, no list or no adapter yet, so waitFor keeps polling instead of failing.
     */
    private static int recordRows(AllMeasureRecordListActivity activity) {
        RecyclerView list = find(activity.getSupportFragmentManager().findFragmentById(R.id.home_all_record_fragment).getView());
        return list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Pre-order depth-first search; returns the first BaseRefreshLayout met, or null when the tree
     * has none.
     */
    private static BaseRefreshLayout refreshLayout(View view) {
        if (view instanceof BaseRefreshLayout) {
            return (BaseRefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BaseRefreshLayout found = refreshLayout(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same pre-order search for the first RecyclerView; a null view falls through both instanceof
     * checks and yields null.
     */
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
