/* Stand-in for the research app on the watch (a device app, which cannot be had here): it answers the phone's PWV
 * commands. Its status is "14" (0 idle, 1 open, 2 measuring, 3 ended); a measurement, started when the phone awakens it
 * with "pwv_start", reports "2" (measuring) and then "14" status 3 over time; "15" asks for the ids of the records not yet synced
 * ("16"), "17" for one record, which is sent as a file (the record's JSON, its waveform gzipped in "data"). */
package companion;

import com.google.gson.JsonObject;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import app.messages.MeasureStatus;
import app.messages.WearUserInfo;

public class PwvWatchApp extends StandInWatch.PlainApp {
    static final long START_MILLIS = 1000;
    static final long MEASURE_MILLIS = 2000;
    /** The wearer's time on the watch. */
    private static final ScheduledExecutorService WEARER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "stand-in watch");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, JsonObject> unsynced = new ConcurrentHashMap<>();
    private volatile WearUserInfo user = WearUserInfo.newBuilder().build();
    private volatile int status;

    public PwvWatchApp(long versionCode) {
        super(versionCode);
    }

    @Override
    public void onMessage(StandInWatch watch, String path, byte[] data) {
        super.onMessage(watch, path, data);
        try {
            switch (path) {
                case "12":
                    user = WearUserInfo.parseFrom(data);
                    break;
                case "13":
                    watch.send("14", MeasureStatus.of(status).toByteArray());
                    break;
                case "15":
                    watch.send("16", idList());
                    break;
                case "17":
                    JsonObject record = unsynced.remove(firstString(data));
                    if (record != null) {
                        watch.sendFile(record.get("pwvId").getAsString() + ".json", record.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The watch app opens (status 1) and answers the wake-up at once; the measuring screen the phone then opens
     * follows what comes later: the wearer starts (path "2", status 2) after START_MILLIS, and MEASURE_MILLIS on the
     * measurement ends (status 3) with its record kept for the sync.
     */
    @Override
    public void onAwaken(StandInWatch watch, String action, String extraName, String extraValue) {
        if ("pwv_start".equals(extraName)) {
            status = 1;
            WEARER.schedule(() -> {
                status = 2;
                watch.send("2", null);
                WEARER.schedule(() -> {
                    JsonObject record = measure(watch);
                    unsynced.put(record.get("pwvId").getAsString(), record);
                    status = 3;
                    watch.send("14", MeasureStatus.of(3).toByteArray());
                    status = 0;
                }, MEASURE_MILLIS, TimeUnit.MILLISECONDS);
            }, START_MILLIS, TimeUnit.MILLISECONDS);
        }
    }

    /** One measurement of the user: the watch's own PWV estimate and a short waveform. */
    private JsonObject measure(StandInWatch watch) throws IllegalStateException {
        long end = System.currentTimeMillis();
        int age = user.getAge() > 0 ? user.getAge() : 40;
        float pwv = Math.round((4.5f + 0.07f * age) * 10) / 10f;
        JsonObject origin = new JsonObject();
        origin.addProperty("source", 1);
        origin.addProperty("ecgData", "12,15,40,180,60,14,12,11,13,16");
        origin.addProperty("ppgG1Data", "300,320,360,410,390,350,320,310,305,300");
        JsonObject record = new JsonObject();
        record.addProperty("version", 2);
        record.addProperty("pwvId", UUID.randomUUID().toString());
        record.addProperty("userId", user.getSsoid());
        record.addProperty("deviceModel", watch.deviceInfo().getModel());
        record.addProperty("duration", 30);
        record.addProperty("timeBeginLong", end - 30_000);
        record.addProperty("timeEndLong", end);
        record.addProperty("timeEnd", end / 1000);
        record.addProperty("pwv", pwv);
        record.addProperty("pwvLevel", pwv < 7.0f ? 1 : pwv > 8.5f ? 3 : 2);
        record.addProperty("avgHeartRate", 70);
        record.addProperty("ecgHeartRate", 70);
        record.addProperty("signalQuality", 4);
        record.addProperty("hand", 1);
        record.addProperty("source", 1);
        record.addProperty("age", age);
        record.addProperty("gender", user.getGender());
        record.addProperty("height", user.getHeight());
        record.addProperty("weight", user.getWeight());
        record.addProperty("birthday", user.getBirthday());
        record.addProperty("data", gzip(origin.toString()));
        return record;
    }

    private static String gzip(String text) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (GZIPOutputStream zip = new GZIPOutputStream(bytes)) {
                zip.write(text.getBytes(StandardCharsets.UTF_8));
            }
            // The phone reads one gzip byte per character (ISO-8859-1).
            return new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The ids of the records not synced yet: repeated string field 1 (the phone's ItemListMessage). */
    private byte[] idList() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        for (String id : unsynced.keySet()) {
            out.writeString(1, id);
        }
        out.flush();
        return bytes.toByteArray();
    }

    /** String field 1 of a message (the phone's ValueMessage). */
    private static String firstString(byte[] data) throws IOException {
        CodedInputStream in = CodedInputStream.newInstance(data == null ? new byte[0] : data);
        int tag;
        while ((tag = in.readTag()) != 0) {
            if (tag == (1 << 3 | 2)) {
                return in.readString();
            }
            in.skipField(tag);
        }
        return "";
    }
}
