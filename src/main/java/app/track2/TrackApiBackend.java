/*
 * Adapts NearxTrackHelper.TrackBackend to the TrackApi SDK for app id 114804. init configures the
 * SDK with region "CN", gets the instance for that id, stores it in api and applies the app
 * configuration. The other methods forward to that instance only when api is non-null, so calls
 * made before init do nothing.
 */
package app.track2;

import android.text.TextUtils;

import com.heytap.research.base.BaseApplication;
import com.oplus.nearx.track.TrackApi;

import java.util.Map;

public class TrackApiBackend implements NearxTrackHelper.TrackBackend {

    /**
     * Null until init; each forwarding method reads it into a local before the null check.
     */
    private TrackApi api;

    @Override
    public void flush() {
        TrackApi trackApi = api;
        if (trackApi != null) {
            trackApi.h();
        }
    }

    @Override
    public void setSessionId(String sessionId) {
        TrackApi trackApi = api;
        if (trackApi != null) {
            trackApi.D(sessionId);
        }
    }

    @Override
    public void track(String eventGroup, String eventId, Map map) {
        TrackApi trackApi = api;
        if (trackApi != null) {
            if (TextUtils.isEmpty(trackApi.A())) {
                StringBuilder sb = new StringBuilder();
                sb.append("TrackApiImpl >> track > ");
                sb.append(api.A());
            }
            api.K(eventGroup, eventId, map);
        }
    }

    @Override
    public void setUserId(String userId) {
        TrackApi trackApi = api;
        if (trackApi != null) {
            trackApi.H(userId);
        }
    }

    @Override
    public void init() {
        com.oplus.nearx.track.internal.utils.b_2.b(114804L);
        TrackApi.c_2 sdkConfig = new TrackApi.c_2.a_2("CN").c(true).a();
        TrackApi.J(BaseApplication.getInstance(), sdkConfig);
        TrackApi.b_2 appConfig = new TrackApi.b_2.a_2("YOUR_APP_ID", "YOUR_APP_SECRET").a();
        // The same id 114804 that NearxTrackHelper uses as the event group.
        TrackApi trackApi = TrackApi.r(114804L);
        this.api = trackApi;
        trackApi.B(appConfig);
        StringBuilder sb = new StringBuilder();
        sb.append("TrackApiImpl >> init > ");
        sb.append(trackApi.A());
    }
}
