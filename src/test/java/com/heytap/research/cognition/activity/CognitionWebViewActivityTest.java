/*
 * Opens CognitionWebViewActivity at a given URL and finds its WebView by walking the view tree,
 * looking it up by type rather than by id. Through the shadow WebView it fetches the object
 * registered as "AppAudio" and calls gainAudioFocus directly, then idles the main looper so posted
 * work runs. The shadow AudioManager and the last JavaScript the WebView evaluated show whether
 * focus was requested and what the page was told.
 */
package com.heytap.research.cognition.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.webkit.WebView;

import app.audio.AudioJsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowWebView;

/**
 * The assessment's web page gets the "AppAudio" interface; a page of the allowed host asks it for
 * audio focus, which the screen requests from the system and reports back to the page; a page of any
 * other host is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CognitionWebViewActivityTest {

    @Test
    public void allowedPageGainsAudioFocusThroughAppAudio() {
        CognitionWebViewActivity page = open("https://webapp.example/game2?type=full");
        ShadowWebView web = shadowOf(findWebView(page));
        // The URL from the intent is loaded unchanged, query included.
        assertEquals("https://webapp.example/game2?type=full", web.getLastLoadedUrl());

        ((AudioJsInterface) web.getJavascriptInterface("AppAudio")).call("gainAudioFocus", null);
        // Idles so the focus request and the callback to the page, posted to the main thread, have
        // run.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowAudioManager audio = shadowOf((AudioManager) page.getSystemService(Context.AUDIO_SERVICE));
        assertNotNull(audio.getLastAudioFocusRequest());
        // Focus is asked for as a transient gain.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, audio.getLastAudioFocusRequest().durationHint);
        // The page is told through onAppCallBack, with data "1" for the focus change.
        assertEquals("javascript:onAppCallBack('audioFocusChange','{\"data\":\"1\"}')", web.getLastEvaluatedJavascript());
    }

    @Test
    public void pageOfAnotherHostIsRefused() {
        CognitionWebViewActivity page = open("https://other.example/game2");
        ShadowWebView web = shadowOf(findWebView(page));
        ((AudioJsInterface) web.getJavascriptInterface("AppAudio")).call("gainAudioFocus", null);
        shadowOf(Looper.getMainLooper()).idle();

        // For another host no focus request is recorded at all.
        assertNull(shadowOf((AudioManager) page.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest());
    }

    private static CognitionWebViewActivity open(String url) {
        // The full-screen flag is passed along with the URL.
        Intent start = new Intent().putExtra("web_url", url).putExtra("web_full_screen", true);
        return Robolectric.buildActivity(CognitionWebViewActivity.class, start).setup().get();
    }

    private static WebView findWebView(CognitionWebViewActivity page) {
        return find(page.getWindow().getDecorView());
    }

    /**
     * Searches depth-first, children in index order, and returns the first WebView found, or null
     * if there is none.
     */
    private static WebView find(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
