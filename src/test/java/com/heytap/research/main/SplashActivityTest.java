/*
 * Drives SplashActivity under Robolectric from a fresh start. Each test resets the server, clears
 * stored preferences and guest mode, builds the splash, and runs the main looper so its consent
 * dialog is up. Tests then tap views in that dialog through tap(), which idles the looper after
 * each click. They read the next started screen through nextActivity() and check the consent
 * flags, guest mode, the account login and whether the splash finishes.
 */
package com.heytap.research.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.heytap.research.base.tourist.TouristManager;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.main.view.UserAgreementDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.bradedor.AccountProvider;
import app.track2.NearxTrackHelper;
import server.ResearchServer;
import storage.SpHelper;

/**
 * From the launcher: a fresh install shows the consent dialog on SplashActivity; its three answers
 * (agree all / basic function only / reject) and the second launch after agreeing.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private SplashActivity splash;

    @Before
    public void launch() {
        ResearchServer.start();
        // Preferences are cleared before the activity is built. With no stored consent, the splash
        // behaves as on a fresh install and shows the dialog instead of moving on.
        SpHelper.getInstance().clear();
        TouristManager.setTouristMode(false);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Work the splash posts to the main looper during setup only runs after this idle, so the
        // tests read its effects afterwards.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view in the splash's latest showing dialog that has it (a screen left open by an earlier test may show one of its own). */
    private void tap(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The search runs from newest to oldest, and only the first dialog that is showing and
        // holds the id is clicked. If none has it, nothing is clicked but the looper still idles.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                shown.get(i).findViewById(id).performClick();
                break;
            }
        }
        idle();
    }

    private String nextActivity() {
        // getNextStartedActivity consumes the intent, so a second call on the same splash returns
        // null unless another screen was started.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void freshInstallShowsTheConsentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UserAgreementDialog);
        assertTrue(dialog.isShowing());
        assertNull(nextActivity());
    }

    @Test
    public void agreeAllRunsTheLaterStagesAndOpensMain() {
        tap(R.id.confirm_btn);
        assertTrue(AppUtils.isAllStatementAgreed());
        // Stage 2 (AccountModuleInit.onPostInit) started the account SDK: its test account is signed in.
        assertTrue(AccountProvider.getAccount().isLogin());
        assertFalse(TouristManager.isInTouristMode());
        assertEquals(MainActivity.class.getName(), nextActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void basicFunctionOnlyEntersGuestModeAndOpensMain() {
        // One tap on tv_disagree does not reject. After it, confirm_btn gives the
        // basic-function-only answer, as the asserts below show.
        tap(R.id.tv_disagree);
        tap(R.id.confirm_btn);
        assertTrue(AppUtils.isUserStatementAgreed());
        assertFalse(AppUtils.isAllStatementAgreed());
        assertTrue(TouristManager.isInTouristMode());
        assertEquals(MainActivity.class.getName(), nextActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void rejectClosesTheApp() {
        tap(R.id.tv_disagree);
        // A second tap on tv_disagree is the reject answer: the dialog closes, the splash
        // finishes, nothing is started and user consent stays unset.
        tap(R.id.tv_disagree);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(splash.isFinishing());
        assertNull(nextActivity());
        assertFalse(AppUtils.isUserStatementAgreed());
    }

    @Test
    public void secondLaunchAfterAgreeAllGoesStraightOn() {
        tap(R.id.confirm_btn);
        // Clearing the recorded dialogs lets the null check below prove the second splash showed
        // none; otherwise the first splash's dialog would still be the latest.
        ShadowDialog.reset();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), nextActivity());
        assertNotNull(splash);
    }
}
