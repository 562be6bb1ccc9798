/*
 * Checks the agreement list screen. Clicking the privacy-policy row must queue the agreement web
 * page with a URL ending in the personal-info-protection type, and the revoke flow must post to
 * the assignment revoke endpoint. Revoking goes through two dialogs: the row opens the first, and
 * its exit2 button opens the second. The clicks and getLatestDialog lookups therefore have to stay
 * in this order.
 */
package com.heytap.research.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.heytap.research.mine.MineTests;
import com.heytap.research.mine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ResearchServer;

/**
 * An agreement row opens its web page; withdrawing consent and clearing the cloud data revokes
 * the assignment on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementListActivityTest {

    @Test
    public void rowOpensItsPageAndRevokeReachesTheServer() {
        ResearchServer server = MineTests.start();
        AgreementListActivity activity = Robolectric.buildActivity(AgreementListActivity.class).setup().get();

        activity.findViewById(R.id.privacy_policy).findViewById(R.id.item_container).performClick();
        // getNextStartedActivity hands back the intent the click queued without launching that
        // activity.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgreementWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("web_url").endsWith("type=app_personal_info_protection_agreement"));

        activity.findViewById(R.id.revoke_privacy).findViewById(R.id.item_container).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit2).performClick();
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button of the second dialog is the one that carries the revoke on. The
        // request finishes off the main thread, so the wait polls for up to ten seconds until the
        // server has recorded a post.
        confirm.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        MineTests.waitFor(() -> !server.posted("/researchkit_api/api/assignment/v1/revoke").isEmpty());
    }
}
