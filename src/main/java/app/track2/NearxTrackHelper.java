/*
 * Static facade that reports app events as numbered event ids with parameter maps and forwards
 * them, under the fixed group "114804", to a pluggable TrackBackend. Callers use the report
 * helpers or EventBuilder, which go through trackForApp to the synchronized trackEvent. Before
 * init() has run, events are buffered in pendingEvents and replayed in arrival order ahead of the
 * first event tracked after init. setBackend must come before init, setUserId or flush, which use
 * the backend without a null check, while setSessionId skips when no backend is set. The backend
 * reference and the initialized flag are static state shared by every caller.
 */
package app.track2;

import android.content.Context;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.oplus.nearx.track.TrackApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NearxTrackHelper {

    /**
     * Null until setBackend is called; all tracking goes through it.
     */
    private static TrackBackend backend;
    private static Context context = BaseApplication.getInstance();
    /**
     * Set to true once the backend's init has run, and never reset, so init() runs the backend's
     * init at most once per process.
     */
    private static volatile boolean initialized = false;
    /**
     * Each entry is an Object[] of {eventGroup, eventId, map}; it is read and written only inside
     * the synchronized trackEvent.
     */
    private static final List pendingEvents = new ArrayList<>();

    /**
     * Process name, prefixed to the log line that trackEvent builds.
     */
    private static final String logTag = AppUtils.getCurrentProcessName();

    public static void setDebugEnabled(boolean enabled) {
        TrackApi.G(6, enabled);
    }

    public static void setUserId(String userId) {
        backend.setUserId(userId);
    }

    public static void flush() {
        backend.flush();
    }

    /**
     * A missing key or a JSON null gives -1.0 instead of an exception, so absent numbers are
     * reported as -1.
     */
    private static double optDouble(JSONObject jsonObject, String key) throws JSONException {
        if (!jsonObject.has(key) || jsonObject.isNull(key)) {
            return -1.0d;
        }
        return jsonObject.getDouble(key);
    }

    /**
     * Same rule as optDouble: a missing key or a JSON null gives -1.
     */
    private static int optInt(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject.has(key) && !jsonObject.isNull(key)) {
            return jsonObject.getInt(key);
        }
        return -1;
    }

    /**
     * A missing key or a JSON null gives null, which is put into the event map as is.
     */
    private static String optString(JSONObject jsonObject, String key) throws JSONException {
        if (!jsonObject.has(key) || jsonObject.isNull(key)) {
            return null;
        }
        return jsonObject.getString(key);
    }

    public static void init() {
        LogUtils.logInfoWithTag("NearxTrackUtil", "init " + initialized);
        if (!initialized) {
            backend.init();
            initialized = true;
        }
    }

    public static void logMessage(String message) {
    }

    public static void setBackend(TrackBackend trackBackend) {
        backend = trackBackend;
    }

    /**
     * Keys are cast to String, so a non-String key throws ClassCastException; null entries are
     * skipped. Example: {a=1} gives "map = { a : 1  }".
     */
    public static String mapToString(Map map) {
        if (null == map) {
            return "null";
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("map = { ");
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (entry != null) {
                stringBuffer.append((String) entry.getKey());
                stringBuffer.append(" : ");
                stringBuffer.append(entry.getValue());
                stringBuffer.append("  ");
            }
        }
        stringBuffer.append("}");
        return stringBuffer.toString();
    }

    public static void reportForegroundStayTime(long stayTime) {
        // Each report helper builds one event id plus its parameters; e.g. 5000 here sends id
        // "10001" with {foreground_stay_time=5000}.
        new EventBuilder(10001).putAndSend("foreground_stay_time", stayTime);
    }

    public static void reportEvent10003() {
        new EventBuilder(10003).send();
    }

    public static void reportSmallClassroomDiet() {
        // Shares id 10004 with reportSmallClassroomSleep; only the small_classroom_type value
        // tells them apart.
        new EventBuilder(10004).putAndSend("small_classroom_type", "diet");
    }

    public static void reportSleepDiaryEdit(String editType) {
        new EventBuilder(10009).putAndSend("edit_sleep_diary_type", editType);
    }

    /** A sleep diary was saved (event 10010, between the diary edit 10009 and page play 10011). */
    public static void reportSleepDiarySave() {
        new EventBuilder(10010).send();
    }

    public static void reportEvent10012() {
        new EventBuilder(10012).send();
    }

    /**
     * Expects a JSON object wrapped in quotes with escaped inner quotes. Input shorter than two
     * characters throws from substring, which the JSONException catch does not handle.
     */
    public static void reportJsVideoInfo(String quotedJson) {
        try {
            // Unescape the quoted JSON passed from JS and strip the surrounding quotes
            String unescaped = quotedJson.replace("\\\\\"", "\\\"").replace("\\\"", "\"");
            String json = unescaped.substring(1, unescaped.length() - 1);
            LogUtils.logInfoWithTag("NearxTrackUtil", "reportJsVideoInfo:" + json);
            JSONObject jsonObject = new JSONObject(json);
            String eventName = optString(jsonObject, "event_name");
            int projectId = optInt(jsonObject, "projectId");
            int libraryActionId = optInt(jsonObject, "libraryActionId");
            int templatePlanId = optInt(jsonObject, "templatePlanId");
            int userHealthPlanId = optInt(jsonObject, "userHealthPlanId");
            int actionCombinationId = optInt(jsonObject, "actionCombinationId");
            // Absent ints and doubles are sent as -1 and absent strings as null; duration is added
            // last and triggers the send.
            new EventBuilder(10015).withParam("event_name", eventName).withParam("projectId", projectId).withParam("libraryActionId", libraryActionId).withParam("templatePlanId", templatePlanId).withParam("userHealthPlanId", userHealthPlanId).withParam("actionCombinationId", actionCombinationId).withParam("title", optString(jsonObject, "title")).withParam("env", optString(jsonObject, "env")).withParam("currentTime", optDouble(jsonObject, "currentTime")).putAndSend("duration", optDouble(jsonObject, "duration"));
        } catch (JSONException e) {
            // On a parse failure the event is logged and not sent.
            LogUtils.logErrorWithTag("NearxTrackUtil", "reportJsVideoInfo:" + GsonUtils.toJson(e));
        }
    }

    public static void reportCalendarReminder(boolean opening) {
        new EventBuilder(10008).putAndSend("opening_calendar_reminder", opening);
    }

    public static void reportNoticeReminder(boolean opening) {
        new EventBuilder(10007).putAndSend("opening_notice_reminder", opening);
    }

    public static void reportProjectIdChange(int projectId) {
        new EventBuilder(10013).putAndSend("project_id_change", projectId);
    }

    public static void reportProjectChange(int projectId, String projectName) {
        new EventBuilder(10002).withParam("project_id_change", projectId).putAndSend("project_name_change", projectName);
    }

    public static void reportProjectsStayTime(int projectId, long stayTime) {
        new EventBuilder(10014).withParam("project_id_change", projectId).putAndSend("projects_stay_time", stayTime);
    }

    public static void reportRegularPagePlay(String musicName) {
        new EventBuilder(10011).putAndSend("regular_page_play", musicName);
    }

    public static void reportEvent10006() {
        new EventBuilder(10006).send();
    }

    public static void reportSmallClassroomSleep() {
        new EventBuilder(10004).putAndSend("small_classroom_type", "sleep");
    }

    // Events arriving before init are queued and committed with the first event after init
    public static synchronized void trackEvent(String eventGroup, String eventId, Map map) {
        StringBuilder sb = new StringBuilder();
        sb.append(logTag);
        sb.append(" eventGroup = ");
        sb.append(eventGroup);
        sb.append(",eventId = ");
        sb.append(eventId);
        sb.append(",");
        sb.append(mapToString(map));
        // The map reference is stored as is, so changes made to it later also reach the queued
        // event.
        if (!initialized) {
            pendingEvents.add(new Object[]{eventGroup, eventId, map});
            LogUtils.logInfoWithTag("NearxTrackUtil", "NearxTrackHelper not init keep " + pendingEvents.size());
            return;
        }
        // Replaying the queue before the current event keeps events in call order; the
        // synchronized method stops another thread from interleaving with the replay.
        if (!pendingEvents.isEmpty()) {
            LogUtils.logInfoWithTag("NearxTrackUtil", "NearxTrackHelper commit task before init " + pendingEvents.size());
            for (Object[] pending : (List<Object[]>) pendingEvents) {
                backend.track((String) pending[0], (String) pending[1], (Map) pending[2]);
            }
            pendingEvents.clear();
        }
        backend.track(eventGroup, eventId, map);
    }

    public static void trackForApp(Object eventId, Map map) {
        // A null eventId is sent as the string "null"; the group is the same 114804 id that
        // TrackApiBackend.init registers.
        trackInternal("114804", Objects.toString(eventId), map);
    }

    private static void trackInternal(String eventGroup, String eventId, Map map) {
        trackEvent(eventGroup, eventId, map);
    }

    public static void setSessionId(String sessionId) {
        // The field is read once, so the null check and the call use the same reference even if
        // setBackend runs meanwhile.
        TrackBackend trackBackend = backend;
        if (trackBackend != null) {
            trackBackend.setSessionId(sessionId);
        }
    }

    /**
     * Collects parameters for one event id. The same HashMap instance is passed to trackForApp,
     * and a builder can be sent again with its accumulated parameters.
     */
    public static class EventBuilder {
        HashMap params = new HashMap();
        private Object eventId;

        public EventBuilder(Object eventId) {
            this.eventId = eventId;
        }

        public EventBuilder withParam(String key, Object value) {
            this.params.put(key, value);
            return this;
        }

        public void send() {
            NearxTrackHelper.trackForApp(this.eventId, this.params);
        }

        /**
         * Adds the final pair and sends in one call, so it must end a withParam chain.
         */
        public void putAndSend(String key, Object value) {
            this.params.put(key, value);
            send();
        }
    }

    /**
     * Receives calls from NearxTrackHelper; init is called at most once, through
     * NearxTrackHelper.init.
     */
    public interface TrackBackend {
        void flush();

        void setSessionId(String sessionId);

        void track(String eventGroup, String eventId, Map map);

        void setUserId(String userId);

        void init();
    }
}
