package com.oplus.nearx.track.autoevent.autotrack.aop;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the closed event-tracking SDK's automatic page tracking of fragments: a fragment that
 * resumes is recorded as a page view (see AutoTrackHelper); the other lifecycle hooks record nothing.
 */
public final class FragmentTrackHelper {
    private FragmentTrackHelper() {
    }

    public static void trackFragmentResume(Object fragment) {
        Map<String, Object> params = new HashMap<>();
        params.put("$page", fragment.getClass().getName());
        AutoTrackHelper.record("$page_view", params);
    }

    public static void trackFragmentPause(Object fragment) {
    }

    public static void onFragmentViewCreated(Object fragment, View view, Bundle savedInstanceState) {
    }

    public static void trackFragmentSetUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void trackOnHiddenChanged(Object fragment, boolean hidden) {
    }
}
