/*
 * Drives the account settings screen under Robolectric to check that the second account row is the
 * sign-out entry and that confirming sign-out removes the stored user name. MineTests.start clears
 * storage, a name is put in, and then the row and the dialog's positive button are clicked in that
 * order.
 */
package com.heytap.research.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.heytap.research.mine.MineTests;
import com.heytap.research.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import storage.SpHelper;

/** Account settings rows; signing out after the confirmation clears the local account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {

    @Test
    public void signOutAfterConfirmClearsTheAccount() {
        MineTests.start();
        // The later null check can only pass if sign-out removed this key, because start cleared
        // storage just before this put.
        SpHelper.getInstance().putString("account_user_name", "testuser");
        AccountSettingActivity activity = Robolectric.buildActivity(AccountSettingActivity.class).setup().get();
        assertEquals(activity.getString(R.string.mine_account_exit),
            ((TextView) activity.findViewById(R.id.account_item_two).findViewById(R.id.item_title)).getText().toString());

        activity.findViewById(R.id.account_item_two).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition is true at once, so this only idles the main looper for one 10 ms step,
        // letting posted sign-out work run before the assertion.
        MineTests.waitFor(() -> true);

        assertNull(SpHelper.getInstance().getString("account_user_name", null));
    }
}
