package com.oplus.nearx.track.autoevent.autotrack.aop;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.MenuItem;
import android.view.View;

import com.oplus.nearx.track.TrackApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the closed event-tracking SDK's automatic-tracking hooks (the calls its build plug-in
 * puts after clicks, dialog buttons, menu items and page loads): each is recorded as a preset event on
 * the default tracking handle once tracking has started; before that it is dropped.
 */
public final class AutoTrackHelper {
    private AutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
        Map<String, Object> params = new HashMap<>();
        params.put("$view", view == null ? null : view.getClass().getSimpleName() + idName(view));
        record("$view_click", params);
    }

    public static void trackDialog(DialogInterface dialog, int which) {
        Map<String, Object> params = new HashMap<>();
        params.put("$dialog", dialog == null ? null : dialog.getClass().getSimpleName());
        params.put("$button", which);
        record("$dialog_click", params);
    }

    public static void trackMenuItem(Object page, MenuItem item) {
        Map<String, Object> params = new HashMap<>();
        params.put("$page", page == null ? null : page.getClass().getSimpleName());
        params.put("$menu_item", item == null ? null : String.valueOf(item.getTitle()));
        record("$menu_click", params);
    }

    public static void loadUrl2(View webView, String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("$url", url);
        record("$web_load", params);
    }

    private static String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "#" + view.getId();
        }
    }

    static void record(String event, Map<String, Object> params) {
        TrackApi tracker = TrackApi.w.j();
        if (tracker != null) {
            tracker.K("$preset_event", event, params);
        }
    }
}
