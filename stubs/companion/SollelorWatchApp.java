/* Stand-in for the hypertension-risk side of the research app on the watch (a device app, which cannot be had here).
 * "121" joins (action 1) or leaves (2) the study and is answered with the study's state; "122" is the profile the
 * phone hands the risk algorithm; "124" starts the seven-day measurement ("124" back); "126" [1] starts and [0] pauses
 * the assessment ("126" back, with the watch's state; a started assessment runs over the days the watch measured and
 * comes to its result at once, see finish); "125" asks for the assessment's result ("125", a PreseusResult);
 * "128" {"type", "method"} asks for the daily improvement data ("128", JSON). A finished assessment (finish) is pushed
 * on "123" until the phone acknowledges it with "123". It is the watch's research app (the PWV side answered as
 * PwvWatchApp does), installed on the stand-in watch from the start. */
package companion;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.InvalidProtocolBufferException;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import proto.CufflessProject;
import proto.PreseusAlgoInfo;
import proto.PreseusResult;

public class SollelorWatchApp extends PwvWatchApp {
    /** The assessment's states (as the phone's evaluate state): running, risk found, paused, no risk found. */
    public static final int ASSESSING = 0;
    public static final int RISK = 1;
    public static final int PAUSED = 2;
    public static final int NO_RISK = 3;

    private volatile boolean joined;
    private volatile boolean sevenDayMeasuring;
    private volatile PreseusAlgoInfo profile;
    private volatile int state = PAUSED;
    private volatile int riskCount;
    private volatile boolean hasResult;
    private volatile long measuredAt;
    private volatile boolean unacknowledged;
    /** The daily improvement records the watch keeps, by date (yyyy-MM-dd). */
    private final Map<String, JsonObject> days = new ConcurrentHashMap<>();

    public SollelorWatchApp(long versionCode) {
        super(versionCode);
    }

    public boolean isJoined() {
        return joined;
    }

    public boolean isSevenDayMeasuring() {
        return sevenDayMeasuring;
    }

    public PreseusAlgoInfo profile() {
        return profile;
    }

    public int state() {
        return state;
    }

    public boolean isUnacknowledged() {
        return unacknowledged;
    }

    /** A day of the improvement data, as the watch counts it (a DayImprovement, "date" yyyy-MM-dd). */
    public void putDay(JsonObject day) {
        days.put(day.get("date").getAsString(), day);
    }

    @Override
    public void onMessage(StandInWatch watch, String path, byte[] data) {
        super.onMessage(watch, path, data);
        try {
            switch (path) {
                case "121":
                    CufflessProject project = CufflessProject.parseFrom(data);
                    joined = project.getAction() == 1;
                    state = joined ? ASSESSING : PAUSED;
                    watch.send("121", CufflessProject.newBuilder().setStatus(project.getStatus())
                            .setAction(joined ? 1 : 2).build().toByteArray());
                    break;
                case "122":
                    profile = PreseusAlgoInfo.parseFrom(data);
                    break;
                case "123":
                    unacknowledged = false;
                    break;
                case "124":
                    if (joined) {
                        sevenDayMeasuring = true;
                        watch.send("124", new byte[0]);
                    }
                    break;
                case "125":
                    watch.send("125", result(watch));
                    break;
                case "126":
                    if (joined && data != null && data.length > 0) {
                        state = data[0] == 1 ? ASSESSING : PAUSED;
                        watch.send("126", new byte[]{data[0]});
                        if (state == ASSESSING) {
                            finish(watch, riskyDays());
                        }
                    }
                    break;
                case "128":
                    JsonObject request = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
                    watch.send("128", improvements(request.get("method").getAsString()).toString().getBytes(StandardCharsets.UTF_8));
                    break;
                default:
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The running assessment comes to its result: a risk when some of the days measured showed one. The watch
     * asks for the user's profile first ("122") when it has none, and pushes the result ("123").
     */
    public void finish(StandInWatch watch, int riskyDays) {
        if (!joined || state != ASSESSING) {
            return;
        }
        if (profile == null) {
            watch.send("122", new byte[0]);
        }
        state = riskyDays > 0 ? RISK : NO_RISK;
        riskCount = riskyDays;
        hasResult = true;
        measuredAt = System.currentTimeMillis();
        unacknowledged = true;
        watch.send("123", result(watch));
    }

    /**
     * The days of wear the watch has measured (its daily cuffless estimate, systolic/diastolic mmHg): a started
     * assessment runs over them at once, standing in for the days of wearing.
     */
    private static final int[][] MEASURED_DAYS = {{146, 94}, {138, 86}, {151, 97}, {132, 84}};

    /** The measured days with a high estimate (systolic 140 or diastolic 90 and above). */
    private static int riskyDays() {
        int risky = 0;
        for (int[] day : MEASURED_DAYS) {
            risky += day[0] >= 140 || day[1] >= 90 ? 1 : 0;
        }
        return risky;
    }

    private byte[] result(StandInWatch watch) {
        PreseusAlgoInfo user = profile;
        return PreseusResult.newBuilder()
                .setState(state)
                .setStress(riskCount)
                .setMeasureTimestamp(measuredAt)
                .setDeviceModel(watch.deviceInfo().getModel())
                .setDeviceId(watch.deviceInfo().getDeviceUniqueId())
                .setHasResult(hasResult ? 1 : 0)
                .setUserId(user == null ? "" : user.getSsoid())
                .build().toByteArray();
    }

    /** method "today": today's record; "week" and "all": the others too. */
    private JsonObject improvements(String method) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        JsonObject response = new JsonObject();
        response.addProperty("method", method);
        response.addProperty("agree", joined ? 1 : 0);
        JsonObject todayRecord = days.get(today);
        if (todayRecord == null) {
            todayRecord = new JsonObject();
            todayRecord.addProperty("date", today);
        }
        response.add("today", todayRecord);
        JsonArray histories = new JsonArray();
        if (!"today".equals(method)) {
            days.forEach((date, day) -> {
                if (!date.equals(today)) {
                    histories.add(day);
                }
            });
        }
        response.add("histories", histories);
        return response;
    }
}
