package com.heytap.research.sollelor.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.heytap.research.sollelor.R;
import com.heytap.research.sollelor.SollelorTests;
import com.heytap.research.sollelor.widget.HomeWatchScreenView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J54: the study's home, its tabs as the project home gets them from the study's provider. The
 * risk-assessment page shows the card of the stage the server reports (0: the watch's assessment),
 * with the lifestyle questionnaire's conclusion from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SollelorHomeFragmentTest {

    @After
    public void close() {
        SollelorTests.closeStudy();
    }

    @Test
    public void riskAssessmentPageShowsTheServersStage() {
        SollelorTests.start();
        Fragment tabs = SollelorTests.openStudy(null);
        SollelorTests.waitFor(() -> home(tabs) != null && home(tabs).getWatchScreen() != null);
        SollelorHomeFragment home = home(tabs);
        assertEquals(Integer.valueOf(0), home.getProjectStage());
        HomeWatchScreenView card = home.getWatchScreen();
        assertEquals(card, ((android.view.ViewGroup) home.requireView().findViewById(R.id.project_content_container)).getChildAt(0));
        String improve = home.getString(R.string.sollelor_need_to_improve);
        TextView lifestyle = card.findViewById(R.id.sollelor_life_bp_l);
        SollelorTests.waitFor(() -> improve.contentEquals(lifestyle.getText()));
    }

    private static SollelorHomeFragment home(Fragment tabs) {
        return SollelorTests.page(tabs.getChildFragmentManager(), SollelorHomeFragment.class);
    }
}
