/*
 * Starts MainActivity so its upgrade check runs and waits for UpgradeManager to reach status 4,
 * then opens VersionInfoActivity and checks that the install button is visible and the server's
 * release notes are shown. It then opens the toolbar's popup menu, clicks its first item and
 * builds TrackSettingActivity from the intent that click recorded. On that page the checked switch
 * is touched, the dialog's negative button is pressed, and the switch and the stored track setting
 * must both end up false.
 */
package com.heytap.research.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.heytap.research.main.MainActivity;
import com.heytap.research.mine.MineTests;
import com.heytap.research.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.upgrade.UpgradeManager;
import popup.DropdownPopup;
import storage.SpHelper;

/**
 * After the start's upgrade check finds the server's newer version, version info offers it
 * with its notes; its menu opens the tracking settings, where revoking turns tracking off.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionInfoActivityTest {

    @Test
    public void newerVersionAndTrackingSwitch() throws Exception {
        MineTests.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        // waitFor idles the main looper until the condition holds, so the upgrade answer arriving
        // from another thread is delivered before the version page is built.
        MineTests.waitFor(() -> UpgradeManager.getInstance().getStatus() == 4); // seed: 1.32.7 on the server

        VersionInfoActivity version = Robolectric.buildActivity(VersionInfoActivity.class).setup().get();
        assertEquals(View.VISIBLE, version.findViewById(R.id.tv_install_new_version).getVisibility());
        assertEquals("Faster sync with the watch and fixes for the sleep diary.",
            ((TextView) version.findViewById(R.id.tv_upgradeInfo)).getText().toString());

        version.findViewById(com.heytap.research.base.R.id.toolbar_right).performClick();
        // The popup is held only in a private field, so reflection is used to reach its list and
        // click the first item.
        java.lang.reflect.Field menu = VersionInfoActivity.class.getDeclaredField("mNearPopupListWindow");
        menu.setAccessible(true);
        ListView items = (ListView) ((DropdownPopup) menu.get(version)).getContentView();
        items.performItemClick(null, 0, 0);
        // Robolectric records a started intent instead of launching it, so the settings page is
        // built by hand from that intent.
        Intent track = shadowOf(version).getNextStartedActivity();
        TrackSettingActivity settings = Robolectric.buildActivity(TrackSettingActivity.class, track).setup().get();

        CompoundButton trackSwitch = settings.findViewById(R.id.mine_track_setting_switch);
        assertTrue(trackSwitch.isChecked()); // statements agreed
        long now = SystemClock.uptimeMillis();
        trackSwitch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        MineTests.waitFor(() -> !trackSwitch.isChecked());
        // Because the default is true, this passes only when a false value has actually been
        // stored under the key.
        assertFalse(SpHelper.getInstance().getBoolean("track_setting_key", true));
    }
}
