/*
 * Drives the Me tab inside a fully started MainActivity against the server from MineTests.start.
 * It polls the fragment manager until a MainMineFragment with a view exists, waits for the
 * questionnaire and report rows, and checks that the nickname is no longer the sign-in prompt. It
 * then checks that one click opens feedback once, and that a contact posted on the event bus
 * reaches the server's feedback endpoint.
 */
package com.heytap.research.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.customer.feedback.sdk.FeedbackHelper;
import com.heytap.research.main.MainActivity;
import com.heytap.research.mine.MineTests;
import com.heytap.research.mine.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ResearchServer;

/**
 * From the app's start: MainActivity's Me tab (route /Mine/Minefragment) shows the account, the
 * questionnaire and report rows once the server counts them, opens the feedback page and uploads
 * the contact the feedback page hands back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMineFragmentTest {

    @Test
    public void mePageShowsServerCountsAndFeedback() {
        ResearchServer server = MineTests.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainMineFragment[] me = new MainMineFragment[1];
        // The fragment is added asynchronously, so the lookup repeats inside waitFor; the
        // one-element array lets the lambda pass the fragment it finds back out.
        MineTests.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MainMineFragment && f.getView() != null) {
                    me[0] = (MainMineFragment) f;
                }
            }
            return me[0] != null;
        });
        View root = me[0].requireView();
        // rows stay hidden until the server reports a non-zero count
        MineTests.waitFor(() -> root.findViewById(R.id.cl_questionnaire).getVisibility() == View.VISIBLE
            && root.findViewById(R.id.cl_medical_report).getVisibility() == View.VISIBLE);
        // A nickname that differs from the sign-in string shows that the account was loaded
        // instead of left at the signed-out text.
        assertNotEquals(main.getString(com.heytap.research.resource.R.string.lib_res_sign_in_account),
            ((TextView) root.findViewById(R.id.tv_nickname)).getText().toString());

        // Comparing against the count taken just before the click keeps the check valid whatever
        // earlier tests in the same process did to the counter.
        int opened = FeedbackHelper.getOpenCount();
        root.findViewById(R.id.cl_feedback).performClick();
        assertEquals(opened + 1, FeedbackHelper.getOpenCount());

        LiveEventBus.get("mine_contact_upload", String.class).post("13800000000");
        MineTests.waitFor(() -> !server.posted("/researchkit_api/api/user/v1/helpFeedBack").isEmpty());
        assertEquals("13800000000", server.posted("/researchkit_api/api/user/v1/helpFeedBack").get(0).get("contactWay").getAsString());
    }
}
