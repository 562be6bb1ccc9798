// Stands in for the health data engine SDK's engine (see com.heytap.databaseengine.a_2): a() hands
// out the data client, a(request, callback) reads the stand-in health app's records of the
// request's type inside its time range and answers with one DataSet holding them.
package com.heytap.databaseengine.apiv2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.heytap.databaseengine.apiv3.DataReadRequest;
import com.heytap.databaseengine.apiv3.data.DataPoint;
import com.heytap.databaseengine.apiv3.data.DataSet;
import com.heytap.databaseengine.apiv3.data.DataType;
import com.heytap.databaseengine.apiv3.data.Element;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class b_2 {
    /** Error code when the health app's records cannot be read. */
    public static final int ERROR_READ = 100010;
    private static final long DAY = 24L * 60 * 60 * 1000;

    private List<DataPoint> records;

    public b_2 a() {
        return this;
    }

    public void a(DataReadRequest request, a_2 callback) {
        List<DataPoint> points = new ArrayList<>();
        try {
            for (DataPoint point : records()) {
                if (point.getDataType() == request.getDataType()
                        && point.getTime() >= request.getStartTime() && point.getTime() <= request.getEndTime()) {
                    points.add(point);
                }
            }
        } catch (IOException e) {
            callback.a(ERROR_READ);
            return;
        }
        callback.onSuccess(points.isEmpty() ? Collections.emptyList() : Collections.singletonList(new DataSet(points)));
    }

    /** The daily activity records: "dailyActivity" is a list of days (daysAgo) with element values. */
    private synchronized List<DataPoint> records() throws IOException {
        if (records == null) {
            List<DataPoint> loaded = new ArrayList<>();
            Path path = Paths.get(System.getProperty("health.app.data", "stubs/com/heytap/databaseengine/health-app.json"));
            if (Files.exists(path)) {
                JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
                long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
                for (JsonElement day : data.getAsJsonArray("dailyActivity")) {
                    JsonObject values = day.getAsJsonObject();
                    DataPoint point = new DataPoint(DataType.TYPE_DAILY_ACTIVITY_COUNT, today - values.get("daysAgo").getAsInt() * DAY);
                    for (Map.Entry<String, JsonElement> value : values.entrySet()) {
                        Element element = Element.named(value.getKey());
                        if (element != null) {
                            point.setValue(element, value.getValue().getAsInt());
                        }
                    }
                    loaded.add(point);
                }
            }
            records = loaded;
        }
        return records;
    }
}
