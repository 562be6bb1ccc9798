// Stands in for the phone maker's event-tracking SDK's automatic click tracking
// (com.oplus.nearx.track.autoevent.autotrack.aop.AutoTrackHelper). There is no tracking server
// here, so, as with the TrackApi stand-in, the events are dropped.
package com.oplus.nearx.track.autoevent.autotrack.aop;

import android.view.View;

public final class AutoTrackHelper {
    private AutoTrackHelper() {
    }

    /** A click on a view; dropped. */
    public static void trackViewOnClick(View view) {
    }
}
