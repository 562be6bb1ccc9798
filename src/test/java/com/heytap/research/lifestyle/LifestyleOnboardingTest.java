/*
 * Runs one onboarding pass in two parts. First it opens the auto-start guide activity directly and
 * checks which guide block is visible. Then it shows the camp home route in a host activity and
 * drives its device-tip strip. The tip codes sit in the DeviceTipManager singleton, which lives
 * for the whole process, so the test clears them before the home is shown and again at the end.
 * The tip is set only once the home is on screen, and the strip is checked after the host comes
 * back.
 */
package com.heytap.research.lifestyle;

import static com.heytap.research.lifestyle.LifestyleScreens.backToHost;
import static com.heytap.research.lifestyle.LifestyleScreens.joinCamp;
import static com.heytap.research.lifestyle.LifestyleScreens.open;
import static com.heytap.research.lifestyle.LifestyleScreens.showRoute;
import static com.heytap.research.lifestyle.LifestyleScreens.shows;
import static com.heytap.research.lifestyle.LifestyleScreens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.heytap.research.common.utils.DeviceTipManager;
import com.heytap.research.lifestyle.activity.LifestyleRelationStartGuideActivity;
import com.heytap.research.lifestyle.dialog.LifestyleDeviceWearDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import storage.SpHelper;

/**
 * The auto-start guide shows the block for this phone; a device tip (here the watch's missing permission, as the
 * message centre's device check leaves it) shows on the camp home when it comes back, and opens the wear prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class LifestyleOnboardingTest {

    @Test
    public void guideShowsThisPhonesBlockAndADeviceTipOpensTheWearPrompt() {
        // joinCamp must come first: it resets the server and clears SpHelper, so any preference
        // written before it would be lost.
        joinCamp();
        LifestyleRelationStartGuideActivity guide = open(LifestyleRelationStartGuideActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LifestyleRelationStartGuideActivity.class));
        // neither a vivo, MIUI, Huawei nor Honor phone: the plain text guide
        assertEquals(View.VISIBLE, guide.findViewById(R.id.atv_other_phone_guide_content).getVisibility());
        assertEquals(View.GONE, guide.findViewById(R.id.cl_vivo_phone_guide_content).getVisibility());

        // These two flags are written after joinCamp has cleared the preferences and before the
        // home is created; every camp home route in these tests is preceded by the same pair.
        SpHelper.getDefault().putBoolean("common_is_show_lifestyle_health_camp_home_guide", true);
        SpHelper.getDefault().putBoolean("Lifestyle_is_evaluation_dialog_shown", true);
        // Starting with no tip codes is what makes the GONE check on the strip below hold.
        DeviceTipManager.INSTANCE.getTipCodes().clear();
        Fragment camp = showRoute("/BpLifestyle/BpLifestyleHomeFragment");
        View strip = camp.requireView().findViewById(R.id.ll_lifestyle_frame_device_tip);
        assertEquals(View.GONE, strip.getVisibility());
        // The strip is not checked straight after this call; backToHost pauses, stops, restarts
        // and resumes the host before the VISIBLE check.
        DeviceTipManager.INSTANCE.setWearPermissionTip(false);
        backToHost();
        assertEquals(View.VISIBLE, strip.getVisibility());
        strip.performClick();

        // The wear prompt sits two fragment levels down, as a child of one of the camp home's
        // child fragments. waitUntil keeps the main looper running until it appears, or fails
        // after ten seconds.
        waitUntil(() -> camp.getChildFragmentManager().getFragments().stream().anyMatch(f ->
                f.getChildFragmentManager().getFragments().stream().anyMatch(p -> p instanceof LifestyleDeviceWearDialog)));
        // Cleared again because the singleton outlives this test, and a leftover code would show
        // the strip in later tests.
        DeviceTipManager.INSTANCE.getTipCodes().clear();
    }
}
