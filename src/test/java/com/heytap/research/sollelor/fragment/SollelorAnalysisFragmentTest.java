package com.heytap.research.sollelor.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.research.common.bean.PersonalBean;
import com.heytap.research.common.view.RoundTabLayout;
import com.heytap.research.common.view.dialog.BaseNearBottomSheetDialog;
import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.SollelorTests;
import com.heytap.research.sollelor.activity.SollelorFactorIdentificationActivity;
import com.heytap.research.sollelor.bean.HealthAnalysisBean.BaseTagTotal;
import com.heytap.research.sollelor.widget.AnalysisSevenDayDetailView;
import com.heytap.research.sollelor.widget.AnalysisSevenDayView;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import storage.SpHelper;

/**
 * The study's health-analysis tab lists the server's risk factors flagged in the last seven days
 * (one a category, at most three); "view all" opens the factor identification with every category, each chart
 * drawing its axis (the days for sleep, the two ends for a progress bar); height and weight modified there come back
 * with the BMI tag computed from them.
 */
@RunWith(RobolectricTestRunner.class)
public class SollelorAnalysisFragmentTest {

    @After
    public void close() {
        SollelorTests.closeStudy();
    }

    @Test
    @Config(qualifiers = "h1600dp") // every factor's card laid out
    public void analysisTabListsTheFactorsAndOpensTheirIdentification() {
        SollelorTests.start();
        Fragment tabs = SollelorTests.openStudy(null);
        // the user picks the health-analysis tab once the page is drawn
        shadowOf(Looper.getMainLooper()).idle();
        RoundTabLayout tabStrip = tabs.requireView().findViewById(R.id.tab_layout);
        View analysisTab = ((ViewGroup) tabStrip.getChildAt(0)).getChildAt(1);
        assertEquals(tabs.getString(R.string.sollelor_health_analysis),
                ((TextView) analysisTab.findViewById(R.id.tab_title)).getText().toString());
        analysisTab.performClick();

        SollelorTests.waitFor(() -> analysis(tabs) != null && list(analysis(tabs)).getAdapter().getItemCount() == 3);
        RecyclerView factors = list(analysis(tabs));
        assertEquals("Sleep", ((TextView) SollelorTests.row(factors, 0).findViewById(R.id.title_text)).getText().toString());
        assertEquals("Sitting", ((TextView) SollelorTests.row(factors, 2).findViewById(R.id.title_text)).getText().toString());

        analysis(tabs).requireView().findViewById(R.id.tv_view_all).performClick();
        Intent opened = shadowOf(tabs.requireActivity()).getNextStartedActivity();
        assertEquals(SollelorFactorIdentificationActivity.class.getName(), opened.getComponent().getClassName());
        // Frames come only when the test's clock moves: a looping animation on the study home behind
        // (seen once in a loaded run) would otherwise keep the looper busy forever.
        ShadowChoreographer.setPaused(true);
        ActivityController<SollelorFactorIdentificationActivity> identification =
                Robolectric.buildActivity(SollelorFactorIdentificationActivity.class, opened).setup();
        RecyclerView cards = identification.get().findViewById(R.id.recycler_view);
        SollelorTests.waitFor(() -> cards.getAdapter().getItemCount() == 4);
        // each tag's chart draws the axis it reads: Sleep the last seven days, Exercise its two ends and its value
        List<View> charts = new ArrayList<>();
        collectCharts(identification.get().getWindow().getDecorView(), charts);
        List<String> days = new ArrayList<>();
        for (int daysAgo = 6; daysAgo >= 0; daysAgo--) {
            days.add(LocalDate.now().minusDays(daysAgo).format(DateTimeFormatter.ofPattern("dd")));
        }
        assertEquals(days, drawnTexts(charts.get(0)));
        assertEquals(Arrays.asList("0", "150", "65"), drawnTexts(charts.get(1)));

        // Modify height and weight (the profile as the Me tab keeps it): the sheet's pickers are titled with their
        // units; the page reads back the values posted and the BMI tag computed from them (68.2 kg at 160 cm: 26.6)
        PersonalBean person = new PersonalBean();
        person.setHeight("172");
        person.setWeight("68.5");
        SpHelper.putObject("personal_bean", person);
        SollelorTests.row(cards, 2).findViewById(R.id.image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_modify).performClick();
        BaseNearBottomSheetDialog sheet = (BaseNearBottomSheetDialog) ShadowDialog.getLatestDialog();
        SollelorTests.waitFor(() -> sheet.findViewById(R.id.picker_height).getHeight() > 0);
        ViewGroup heightRow = (ViewGroup) sheet.findViewById(R.id.tv_height).getParent();
        assertEquals(Arrays.asList("Height", "172", "cm"), Arrays.asList(((TextView) heightRow.getChildAt(0)).getText().toString(),
                ((TextView) heightRow.getChildAt(1)).getText().toString(), ((TextView) heightRow.getChildAt(2)).getText().toString()));
        View heightPicker = sheet.findViewById(R.id.picker_height);
        for (int i = 0; i < 4; i++) { // dragged down four times, three rows each: 160 cm
            heightPicker.scrollBy(0, heightPicker.getHeight());
        }
        sheet.findViewById(R.id.picker_weight).scrollBy(0, sheet.findViewById(R.id.picker_weight).getHeight()); // 68.2 kg
        sheet.getCenterButton().performClick();
        SollelorTests.waitFor(() -> SollelorTests.row(cards, 2) != null && "Height 160 cm, weight 68.2 kg".contentEquals(
                ((TextView) SollelorTests.row(cards, 2).findViewById(R.id.tv_height_weight)).getText()));
        List<View> redrawn = new ArrayList<>();
        collectCharts(SollelorTests.row(cards, 2), redrawn);
        assertEquals(Arrays.asList("Overweight"), drawnTexts(redrawn.get(0)));
        assertEquals("26.6", ((TextView) SollelorTests.row(cards, 2).findViewById(R.id.tv_data)).getText().toString());
        identification.pause().stop().destroy();
    }

    @Test
    @Config(qualifiers = "de-rDE-h1600dp") // a decimal comma: the weights offered read "68,2"
    public void weightPickedWithADecimalComma() {
        SollelorTests.start();
        Fragment tabs = SollelorTests.openStudy(null);
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) ((RoundTabLayout) tabs.requireView().findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        SollelorTests.waitFor(() -> analysis(tabs) != null && list(analysis(tabs)).getAdapter().getItemCount() == 3);
        analysis(tabs).requireView().findViewById(R.id.tv_view_all).performClick();
        ShadowChoreographer.setPaused(true);
        ActivityController<SollelorFactorIdentificationActivity> identification = Robolectric.buildActivity(
                SollelorFactorIdentificationActivity.class, shadowOf(tabs.requireActivity()).getNextStartedActivity()).setup();
        RecyclerView cards = identification.get().findViewById(R.id.recycler_view);
        SollelorTests.waitFor(() -> cards.getAdapter().getItemCount() == 4);
        SollelorTests.row(cards, 2).findViewById(R.id.image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_modify).performClick();
        BaseNearBottomSheetDialog sheet = (BaseNearBottomSheetDialog) ShadowDialog.getLatestDialog();
        View weightPicker = sheet.findViewById(R.id.picker_weight);
        SollelorTests.waitFor(() -> weightPicker.getHeight() > 0);
        weightPicker.scrollBy(0, weightPicker.getHeight());
        assertEquals("68,2", ((TextView) sheet.findViewById(R.id.tv_weight)).getText().toString());
        identification.pause().stop().destroy();
    }

    @Test
    public void sevenDayTilesCountTheFlaggedAndNormalCategoriesOnce() {
        // the tab and the factor page read the counts after setData; the tiles are redrawn at every frame
        AnalysisSevenDayView tiles = new AnalysisSevenDayView(RuntimeEnvironment.getApplication());
        tiles.setData(Arrays.asList(new BaseTagTotal(1, "sleep", "Sleep"), new BaseTagTotal(1, "sport", "Exercise"),
                new BaseTagTotal(0, "weight", "Weight"), new BaseTagTotal(2, "heart_health", "Heart health")));
        assertEquals(Arrays.asList(2, 1), Arrays.asList(tiles.getFocusNum(), tiles.getNormalNum()));
        tiles.layout(0, 0, 1000, 400);
        drawnTexts(tiles);
        drawnTexts(tiles);
        assertEquals(Arrays.asList(2, 1), Arrays.asList(tiles.getFocusNum(), tiles.getNormalNum()));
    }

    private static void collectCharts(View view, List<View> charts) {
        if (view instanceof AnalysisSevenDayDetailView) {
            charts.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectCharts(((ViewGroup) view).getChildAt(i), charts);
            }
        }
    }

    private static List<String> drawnTexts(View chart) {
        List<String> texts = new ArrayList<>();
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    private static SollelorAnalysisFragment analysis(Fragment tabs) {
        return SollelorTests.page(tabs.getChildFragmentManager(), SollelorAnalysisFragment.class);
    }

    private static RecyclerView list(Fragment page) {
        return page.requireView().findViewById(R.id.recycler_view);
    }
}
