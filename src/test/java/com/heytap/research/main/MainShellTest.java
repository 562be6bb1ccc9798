/*
 * Tests the main shell after HomeTests.agreedApp has set up consent. One test checks the Home
 * tab's project list against the server's projects, then presses back twice: the first press only
 * toasts and the second finishes. The other test waits until the first consent upload is recorded,
 * raises the server's agreement version and triggers a login. It then closes any update notice
 * while waiting for UserAgreementDialog. The two helpers at the end read Robolectric's record of
 * shown dialogs.
 */
package com.heytap.research.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import com.heytap.research.main.view.UserAgreementDialog;
import com.heytap.research.mainhome.HomeTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ResearchServer;
import storage.SpHelper;

/** The main shell after consent: the Home tab's project list, re-consent, back twice to leave. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    /**
     * The endpoint the shell posts to when it checks for a newer app agreement; the test counts
     * its requests.
     */
    private static final String AGREEMENT_UPDATE = "/researchkit_api/api/assignment/v2/getAppAgreementUpdateWithDeviceId";

    @Test
    public void homeTabListsTheServersProjectsAndBackTwiceLeaves() {
        HomeTests.agreedApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTests.until(() -> HomeTests.texts(main.getWindow().getDecorView()).contains("Heart health study"));

        List<String> texts = HomeTests.texts(main.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Heart health study"));
        assertTrue(texts.contains("Blood pressure check-up"));
        // The list is expected to match the server's projects except the invitation-only one.
        assertFalse("an invitation-only project is not listed", texts.contains("Invited family study"));

        // The first back press must leave the activity running, so only the exit toast is checked.
        main.onBackPressed();
        assertTrue(ShadowToast.showedToast(main.getString(R.string.main_real_exit)));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aNewerAppAgreementAsksForConsentAgain() {
        ResearchServer server = HomeTests.agreedApp();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The consent given on resume is recorded first (status 1 = uploaded).
        HomeTests.until(() -> SpHelper.getInstance().getInt("common_main_is_app_agree_uploaded_status", 3) == 1);
        // The version is raised only after the first upload is recorded, so the next check is the
        // one that sees a newer agreement.
        server.state("appAgreementVersions").addProperty("app_user_agreement", 2);

        // onLoginSuccess is called directly to start the agreement check again.
        controller.get().onLoginSuccess();
        // Exactly one request is awaited; a second would mean the check ran twice.
        HomeTests.until(() -> server.posted(AGREEMENT_UPDATE).size() == 1);
        // The main queue shows one dialog at a time; the start's update notice, which may come
        // before or after the agreement, is declined when it shows.
        HomeTests.until(() -> {
            Dialog latest = latestDialog();
            if (latest instanceof AlertDialog && latest.isShowing()) {
                ((AlertDialog) latest).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            }
            return agreementDialog() != null;
        });
        assertTrue("the agreement dialog shows", agreementDialog() != null);
        controller.pause().stop().destroy(); // left open, its later dialogs would show in the next tests
    }

    /**
     * Scans every dialog Robolectric has seen shown and returns the first UserAgreementDialog
     * still showing, or null if none is.
     */
    private static Dialog agreementDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UserAgreementDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Returns the most recently shown dialog, or null when none has been shown yet.
     */
    private static Dialog latestDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }
}
