// Part of the stand-in research server (see ResearchServer): the PWV study's endpoints (pwv/*Api, the
// recruiting projects of PwaApi).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.platform.usercenter.account.ams.TestAccount;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * State "pwvRecords": pwvId -> the measurement records (PwvHistoryEntity fields, time in seconds) that the app
 * uploads, first filled from seed "pwvRecords" (each with "daysAgo" instead of a time, for the test account).
 * State "pwvRawData": the compressed waveform uploads, in arrival order. State "pwaSwitch": the all-day switch.
 */
final class PwvEndpoints {
    private static final String API = "/researchkit_api/api/pwv/measure/";

    private PwvEndpoints() {
    }

    static void register(ResearchServer server) {
        server.route(API + "create_batch_history", call -> {
            JsonElement list = call.json.getAsJsonObject().get("historyAddDTOList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement record : list.getAsJsonArray()) {
                    store(call.server, record.getAsJsonObject());
                }
            }
            return "success";
        });
        server.route(API + "reportRawData", call -> {
            JsonObject raw = call.server.state("pwvRawData");
            raw.addProperty(String.valueOf(raw.size()), call.required("pwvRawData"));
            return "success";
        });
        server.route(API + "getLastThirtyDaysData", call -> {
            int days = Integer.parseInt(call.required("intDays"));
            long end = System.currentTimeMillis() / 1000;
            String date = call.param("date");
            if (date != null) {
                end = parseDay(date) + 86400;
            }
            return between(call.server, end - days * 86400L, end);
        });
        server.route(API + "getHistoryData", call -> {
            JsonObject condition = call.json.getAsJsonObject().getAsJsonObject("queryCondition");
            List<JsonObject> all = between(call.server, condition.get("startTime").getAsLong() / 1000,
                    condition.get("endTime").getAsLong() / 1000);
            int page = Integer.parseInt(call.required("pageNumber"));
            int size = Integer.parseInt(call.required("pageSize"));
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                list.add(all.get(i));
            }
            JsonObject response = new JsonObject();
            response.add("list", list);
            response.addProperty("totalCount", all.size());
            return response;
        });
        server.route(API + "getHistoryById", call -> records(call.server).get(call.required("pwvId")));
        server.route(API + "list_all_history", call ->
                between(call.server, Long.parseLong(call.required("startTime")), Long.parseLong(call.required("endTime"))));
        // The waveform uploaded for a record (by its time in seconds, or its id), compressed as it came.
        server.route(API + "getRawDataResultByTime", call -> rawData(call.server, "time", call.required("time")));
        server.route(API + "getRawDataResultByPwvId", call -> rawData(call.server, "pwvId", call.required("pwvId")));
        server.route(API + "getHistoricalDataDashboard", call -> dashboard(call));
        server.route(API + "updateSwitchStatus", call -> {
            JsonObject state = call.json.getAsJsonObject().deepCopy();
            if (!state.has("time")) {
                state.addProperty("time", System.currentTimeMillis() / 1000);
            }
            call.server.state("pwaSwitch").add("current", state);
            return state;
        });
        // The projects still recruiting that the study recommends: the open ones (not by invitation) besides itself.
        server.route("/researchkit_api/api/project/v1/getRecruitInfoByProjectId", call -> {
            JsonArray list = new JsonArray();
            JsonArray projects = call.server.seed().getAsJsonArray("projects");
            for (JsonElement e : projects == null ? new JsonArray() : projects) {
                JsonObject project = e.getAsJsonObject();
                boolean invited = project.has("invitationOnly") && project.get("invitationOnly").getAsBoolean();
                if (!invited && !project.get("projectId").getAsString().equals(call.required("projectId"))) {
                    JsonObject bean = new JsonObject();
                    for (String key : new String[]{"projectId", "name", "subtitle", "description"}) {
                        bean.add(key, project.get(key));
                    }
                    list.add(bean);
                }
            }
            return list;
        });
    }

    /** The records, seeded on first use. */
    private static JsonObject records(ResearchServer server) {
        JsonObject records = server.state("pwvRecords");
        if (records.size() == 0 && server.seed().has("pwvRecords")) {
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement e : server.seed().getAsJsonArray("pwvRecords")) {
                JsonObject record = e.getAsJsonObject().deepCopy();
                record.addProperty("time", now - record.remove("daysAgo").getAsLong() * 86400L);
                record.addProperty("ssoid", TestAccount.SSOID);
                records.add(record.get("pwvId").getAsString(), record);
            }
        }
        return records;
    }

    private static void store(ResearchServer server, JsonObject record) {
        records(server).add(record.get("pwvId").getAsString(), record);
    }

    /** Records measured in [start, end] (seconds), newest first. */
    private static List<JsonObject> between(ResearchServer server, long start, long end) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : records(server).keySet()) {
            JsonObject record = records(server).getAsJsonObject(id);
            long time = record.get("time").getAsLong();
            if (time >= start && time <= end) {
                list.add(record);
            }
        }
        list.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        return list;
    }

    /**
     * The uploaded detail (PwvDataDetail) whose key has the value asked for, the latest upload first, gzipped into
     * the JSON byte array that the app decompresses; refused when none was uploaded.
     */
    private static JsonArray rawData(ResearchServer server, String key, String value) throws IOException {
        JsonObject uploads = server.state("pwvRawData");
        for (int i = uploads.size() - 1; i >= 0; i--) {
            JsonArray bytes = JsonParser.parseString(uploads.get(String.valueOf(i)).getAsString()).getAsJsonArray();
            byte[] zipped = new byte[bytes.size()];
            for (int b = 0; b < zipped.length; b++) {
                zipped[b] = bytes.get(b).getAsByte();
            }
            String text;
            try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(zipped))) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
                JsonObject detail = e.getAsJsonObject();
                if (detail.has(key) && detail.get(key).getAsString().equals(value)) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
                        zip.write(detail.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    JsonArray answer = new JsonArray();
                    for (byte b : out.toByteArray()) {
                        answer.add(b);
                    }
                    return answer;
                }
            }
        }
        throw new ResearchServer.ApiError(404, "no raw data uploaded for " + key + " " + value);
    }

    private static long parseDay(String date) {
        String[] parts = date.split("-");
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
        return day.getTimeInMillis() / 1000;
    }

    /**
     * type 0: the last 31 days, a point a day; 1: six months and 2: a year, a min-max line a month. The records are
     * the stored ones and those the app sends along (pwvMeasureHistoryList).
     */
    private static JsonObject dashboard(ResearchServer.Call call) {
        JsonElement sent = call.json.getAsJsonObject().get("pwvMeasureHistoryList");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement e : sent.getAsJsonArray()) {
                JsonObject record = e.getAsJsonObject();
                if (record.has("pwvId") && !records(call.server).has(record.get("pwvId").getAsString())) {
                    store(call.server, record);
                }
            }
        }
        int type = Integer.parseInt(call.required("type"));
        long end = Long.parseLong(call.required("endTime")) / 1000;
        int buckets = type == 0 ? 31 : type == 1 ? 6 : 12;
        Calendar cursor = Calendar.getInstance();
        cursor.setTimeInMillis(end * 1000);
        JsonArray scopes = new JsonArray();
        float min = Float.MAX_VALUE;
        float max = 0;
        float sum = 0;
        int count = 0;
        for (int i = buckets - 1; i >= 0; i--) {
            Calendar from = (Calendar) cursor.clone();
            Calendar to = (Calendar) cursor.clone();
            if (type == 0) {
                from.add(Calendar.DAY_OF_YEAR, -i);
                from.set(Calendar.HOUR_OF_DAY, 0);
                from.set(Calendar.MINUTE, 0);
                from.set(Calendar.SECOND, 0);
                to.setTimeInMillis(from.getTimeInMillis());
                to.add(Calendar.DAY_OF_YEAR, 1);
            } else {
                from.add(Calendar.MONTH, -i);
                from.set(Calendar.DAY_OF_MONTH, 1);
                from.set(Calendar.HOUR_OF_DAY, 0);
                from.set(Calendar.MINUTE, 0);
                from.set(Calendar.SECOND, 0);
                to.setTimeInMillis(from.getTimeInMillis());
                to.add(Calendar.MONTH, 1);
            }
            List<JsonObject> in = between(call.server, from.getTimeInMillis() / 1000, to.getTimeInMillis() / 1000 - 1);
            JsonObject scope = new JsonObject();
            // The day, or the month's first day, as the chart parses it (PwvHistoryChart: yyyyMMdd).
            scope.addProperty("xAxisDate", String.format(Locale.US, "%1$tY%1$tm%1$td", from));
            scope.addProperty("showType", type == 0 ? 0 : 1);
            JsonArray details = new JsonArray();
            if (!in.isEmpty()) {
                float bucketMin = Float.MAX_VALUE;
                float bucketMax = 0;
                for (JsonObject record : in) {
                    float speed = record.get("pwvSpeed").getAsFloat();
                    bucketMin = Math.min(bucketMin, speed);
                    bucketMax = Math.max(bucketMax, speed);
                    sum += speed;
                    count++;
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("pwvSpeed", in.get(0).get("pwvSpeed").getAsFloat());
                detail.addProperty("pwvLevel", in.get(0).get("pwvLevel").getAsInt());
                detail.addProperty("time", in.get(0).get("time").getAsLong());
                detail.addProperty("timeMin", in.get(in.size() - 1).get("time").getAsLong());
                detail.addProperty("timeMax", in.get(0).get("time").getAsLong());
                detail.addProperty("speedMin", bucketMin);
                detail.addProperty("speedMax", bucketMax);
                details.add(detail);
                min = Math.min(min, bucketMin);
                max = Math.max(max, bucketMax);
            }
            scope.add("pwvDataDashboardDetailDto", details);
            scopes.add(scope);
        }
        JsonObject bean = new JsonObject();
        if (count > 0) {
            bean.addProperty("pwvSpeedMin", min);
            bean.addProperty("pwvSpeedMax", max);
            bean.addProperty("pwvSpeedAver", sum / count);
        }
        bean.add("pwvDataDashboardByScope", scopes);
        return bean;
    }
}
