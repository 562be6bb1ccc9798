/*
 * Drives the fitness authorisation screen under Robolectric against a local ResearchServer. The
 * test reads the URL handed to the hosted web fragment, then posts a redirect on the event bus in
 * place of the page, and finally checks what reached the server and what was stored in shared
 * preferences.
 */
package com.heytap.research.compro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.compro.R;
import com.heytap.research.common.view.x5webview.CommonWebViewFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ResearchServer;
import storage.SpHelper;

import static com.heytap.research.compro.ComproScreens.*;

/**
 * The fitness authorisation page asks the server for its client id and redirect, shows the
 * authorisation web page, and when the page redirects with a code, hands it to the server and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class FitnessAuthorizeActivityTest {
    @Test
    public void redirectCodeIsSentAndThePageCloses() throws Exception {
        // The server starts before the activity opens, so the activity's request for its client id
        // can be answered; the returned handle is kept to inspect posted bodies.
        ResearchServer server = start();
        FitnessAuthorizeActivity activity = open(FitnessAuthorizeActivity.class,
                new Intent(BaseApplication.getInstance(), FitnessAuthorizeActivity.class));
        // The web fragment appears only once the server has answered, so the test waits for it
        // instead of reading the container at once.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fitness_auth_page) instanceof CommonWebViewFragment);
        String url = activity.getSupportFragmentManager().findFragmentById(R.id.fitness_auth_page).getArguments().getString("web_url");
        // The URL is passed as the failure message, so a mismatch prints the whole URL.
        assertTrue(url, url.contains("clientId=research-app"));

        // Posting on the channel the web view uses stands for the page's redirect; the
        // authorizeCode in its query is what must reach the server.
        LiveEventBus.get("common_fitness_redirect_uri", String.class)
                .post("https://research.example/fitness/callback?authorizeCode=abc123&openId=u1");
        waitFor(() -> activity.isFinishing());
        // posted(path) returns the bodies sent to that path, and the first must carry the code
        // from the redirect.
        assertEquals("abc123", server.posted("/researchkit_api/fitness/callback").get(0).get("authorizeCode").getAsString());
        // The default is false, so this passes only if the activity stored true.
        assertTrue(SpHelper.getInstance().getBoolean("fitness_auth_result", false));
    }
}
