/*
 * Builds UserAgreementDialog directly over a plain AppCompatActivity with preferences cleared, so
 * the dialog starts in its first-launch state. The tests check its title and button texts and the
 * terms link inside the statement text. The link is followed through its network prompt to the web
 * page the activity starts, and the preference the prompt writes is read back.
 */
package com.heytap.research.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.heytap.research.common.view.x5webview.CommonWebViewActivity;

import com.heytap.research.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import storage.SpHelper;

/**
 * First-launch consent, dialog level: the statement texts and the terms link.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementDialogTest {
    private final List<String> choices = new ArrayList<>();
    private AppCompatActivity activity;
    private UserAgreementDialog dialog;

    @Before
    public void showDialog() {
        SpHelper.getInstance().clear();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set on the activity before the dialog below is constructed with that
        // activity as its context.
        activity.setTheme(R.style.lib_base_AppTheme);
        dialog = new UserAgreementDialog(activity, false, new UserAgreementDialog.ActionListener() {
            @Override
            public void onReject() {
                choices.add("reject");
            }

            @Override
            public void onBasicFunction() {
                choices.add("basic");
            }

            @Override
            public void onPrivacyAccepted() {
                choices.add("all");
            }
        });
        dialog.show();
        // Showing the dialog and any work it posts to the main looper settle here, so each test
        // starts with the dialog laid out.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        return ((TextView) dialog.findViewById(R.id.statement_title)).getText().toString();
    }

    private void tap(int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void freshInstallShowsThePrivacyStatement() {
        assertTrue(dialog.isShowing());
        assertEquals(dialog.getContext().getString(R.string.lib_res_user_need_know), title());
        assertEquals(dialog.getContext().getString(R.string.lib_res_agree_and_continue),
                ((TextView) dialog.findViewById(R.id.confirm_btn)).getText().toString());
    }

    @Test
    public void userTermsLinkAsksForNetworkThenOpensTheTerms() {
        TextView statement = dialog.findViewById(R.id.txt_statement);
        Spanned text = (Spanned) statement.getText();
        // The statement text is a Spanned holding exactly two ClickableSpans. The asserts expect
        // them in text order, User Terms then Privacy Policy, and compare the text each span
        // covers.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("User Terms", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        // Calling the span's onClick acts as a tap on the linked words. It opens a prompt for
        // network use rather than the terms page itself.
        links[0].onClick(statement);
        AlertDialog grant = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button grants network use. Only after it and an idle does the activity
        // start the web page.
        grant.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        // The web_url extra must end with the query that selects the user agreement. The flag read
        // next was false after setUp cleared preferences, so true shows the prompt's answer was
        // stored.
        assertTrue(next.getStringExtra("web_url").endsWith("type=app_user_agreement"));
        assertTrue(SpHelper.getInstance().getBoolean("main_is_has_internet_for_dialog", false));
    }
    // Agree all / basic function / reject: from the launcher in com.heytap.research.main.SplashActivityTest.
}
