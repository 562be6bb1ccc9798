// Part of the stand-in research server (see ResearchServer): the endpoints of the common research
// project screens (app/api/*, diet/*): blood pressure, weight, heart rate, steps, ECG, exercise,
// diet, messages, questionnaires and reports.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Seed "p3": {"bp": [{systolic, diastolic, pulse, measureTime, source}], "weight": [{weight, bfr,
 * updateTime}], "height": cm, "heartRate": [{time, value, rest}], "steps": [{time, steps,
 * calories, distance, duration}], ...} — measurements of the signed-in user, times as
 * "yyyy-MM-dd HH:mm:ss". State "p3" holds the same lists once the app changes them (a manual blood
 * pressure or a weight entry is added there), so reads answer from what was seeded and what was
 * posted alike.
 */
final class CommonProjectEndpoints {
    static final String API = "/researchkit_api/api/";
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    static final long DAY = 24L * 3600 * 1000;

    private CommonProjectEndpoints() {
    }

    static void register(ResearchServer server) {
        registerBloodPressure(server);
        registerWeight(server);
        registerHeartRateAndSteps(server);
    }

    // ---- blood pressure (BpRecordApi, BpTestPlanApi, HomeCardApi.queryBpRecentCard)

    private static void registerBloodPressure(ResearchServer server) {
        server.route(API + "ixdadex/manualEntryBP", call -> {
            int systolic = Integer.parseInt(call.required("systolic"));
            int diastolic = Integer.parseInt(call.required("diastolic"));
            if (systolic <= diastolic || systolic > 300 || diastolic < 20) {
                throw new ResearchServer.ApiError(400, "blood pressure out of range");
            }
            long measureTime = Long.parseLong(call.required("measureTime"));
            String id = call.param("bloodPressureId");
            JsonArray records = list(call.server, "bp");
            JsonObject record = null;
            for (JsonElement e : records) { // an edited reading replaces the one with its id
                if (id != null && id.equals(e.getAsJsonObject().get("bloodPressureId").getAsString())) {
                    record = e.getAsJsonObject();
                }
            }
            if (record == null) {
                record = new JsonObject();
                record.addProperty("bloodPressureId", records.size() + 1);
                records.add(record);
            }
            record.addProperty("systolic", systolic);
            record.addProperty("diastolic", diastolic);
            record.addProperty("measureTime", format(measureTime));
            record.addProperty("source", "manual");
            record.addProperty("deviceUniqueId", call.param("deviceUniqueId"));
            return true;
        });
        server.route(API + "device/v1/blood/pressure/recent/detail", call -> {
            long start = time(call.param("start"), 0);
            long end = call.param("end") == null ? start + DAY - 1 : time(call.param("end"), Long.MAX_VALUE);
            List<JsonObject> day = between(list(call.server, "bp"), "measureTime", start, end);
            JsonObject detail = new JsonObject();
            JsonArray details = new JsonArray();
            day.forEach(details::add);
            detail.add("details", details);
            detail.addProperty("maxSystolic", max(day, "systolic"));
            detail.addProperty("minSystolic", min(day, "systolic"));
            detail.addProperty("maxDiastolic", max(day, "diastolic"));
            detail.addProperty("minDiastolic", min(day, "diastolic"));
            detail.add("eventCountList", events(day));
            if (!day.isEmpty()) {
                JsonObject property = new JsonObject();
                property.addProperty("avgSystolic", String.valueOf(avg(day, "systolic")));
                property.addProperty("avgDiastolic", String.valueOf(avg(day, "diastolic")));
                detail.add("userPressureResult", property);
            }
            return detail;
        });
        server.route(API + "device/v1/blood/pressure/static", call -> {
            long start = time(call.param("start"), 0);
            long end = time(call.param("end"), Long.MAX_VALUE);
            List<JsonObject> range = between(list(call.server, "bp"), "measureTime", start, end);
            JsonObject stats = new JsonObject();
            stats.addProperty("avgSystolic", avg(range, "systolic"));
            stats.addProperty("avgDiastolic", avg(range, "diastolic"));
            JsonArray days = new JsonArray();
            for (long t = dayStart(start); t <= end && !range.isEmpty(); t += DAY) {
                List<JsonObject> day = between(range, "measureTime", t, t + DAY - 1);
                if (!day.isEmpty()) {
                    JsonObject d = new JsonObject();
                    d.addProperty("date", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(t)));
                    d.addProperty("maxSystolic", max(day, "systolic"));
                    d.addProperty("minSystolic", min(day, "systolic"));
                    d.addProperty("maxDiastolic", max(day, "diastolic"));
                    d.addProperty("minDiastolic", min(day, "diastolic"));
                    d.addProperty("avgSystolic", avg(day, "systolic"));
                    d.addProperty("avgDiastolic", avg(day, "diastolic"));
                    days.add(d);
                }
            }
            stats.add("bpStaticList", days);
            return stats;
        });
        server.route(API + "device/v1/blood/pressure/events", call ->
                events(between(list(call.server, "bp"), "measureTime", time(call.param("start"), 0), time(call.param("end"), Long.MAX_VALUE))));
        server.route(API + "device/v1/blood/pressure/recent/record", call -> {
            List<JsonObject> all = between(list(call.server, "bp"), "measureTime", 0, Long.MAX_VALUE);
            return all.isEmpty() ? null : all.get(all.size() - 1);
        });
        // A page of days with readings, the newest first (the all-records list).
        server.route(API + "device/v1/blood/pressure/testplan/list", call -> {
            List<JsonObject> all = between(list(call.server, "bp"), "measureTime", 0, Long.MAX_VALUE);
            List<JsonObject> days = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject r = all.get(i).deepCopy();
                r.addProperty("createTime", r.get("measureTime").getAsString());
                r.addProperty("maxSystolic", r.get("systolic").getAsInt());
                r.addProperty("minSystolic", r.get("systolic").getAsInt());
                r.addProperty("maxDiastolic", r.get("diastolic").getAsInt());
                r.addProperty("minDiastolic", r.get("diastolic").getAsInt());
                r.addProperty("platformType", "manual".equals(string(r, "source")) ? 1 : 0);
                days.add(r);
            }
            return page(days, intParam(call, "pageNumber", 1), intParam(call, "pageSize", 10));
        });
        server.route(API + "health/data/getDateList", call -> {
            String field = "BLOOD_PRESSURE".equals(call.param("dataType")) ? "bp"
                    : "HEART_RATE".equals(call.param("dataType")) ? "heartRate" : "steps";
            String key = "bp".equals(field) ? "measureTime" : "time";
            JsonArray dates = new JsonArray();
            for (JsonObject r : between(list(call.server, field), key, time(call.param("startDate"), 0), time(call.param("endDate"), Long.MAX_VALUE))) {
                String date = r.get(key).getAsString().substring(0, 10);
                if (!dates.contains(new com.google.gson.JsonPrimitive(date))) {
                    dates.add(date);
                }
            }
            return dates;
        });
    }

    /** Readings per level: 2 raised, 3 stage 1, 4 stage 2, 5 severe (by the higher of the two). */
    private static JsonArray events(List<JsonObject> readings) {
        int[] counts = new int[6];
        for (JsonObject r : readings) {
            counts[level(r.get("systolic").getAsInt(), r.get("diastolic").getAsInt())]++;
        }
        JsonArray list = new JsonArray();
        for (int level = 2; level <= 5; level++) {
            JsonObject e = new JsonObject();
            e.addProperty("level", level);
            e.addProperty("count", counts[level]);
            list.add(e);
        }
        return list;
    }

    static int level(int systolic, int diastolic) {
        int s = systolic >= 180 ? 5 : systolic >= 160 ? 4 : systolic >= 140 ? 3 : systolic >= 120 ? 2 : 1;
        int d = diastolic >= 110 ? 5 : diastolic >= 100 ? 4 : diastolic >= 90 ? 3 : diastolic >= 80 ? 2 : 1;
        return Math.max(s, d);
    }

    // ---- weight (WeightApi, WeightHistoryApi, HomeCardApi.queryWeightCard)

    private static void registerWeight(ResearchServer server) {
        server.route(API + "weight/save", call -> {
            float weight = Float.parseFloat(call.required("weight"));
            if (weight <= 0 || weight > 500) {
                throw new ResearchServer.ApiError(400, "weight out of range");
            }
            JsonObject record = new JsonObject();
            record.addProperty("weight", weight);
            record.addProperty("bfr", call.param("bfr") == null ? 0 : Float.parseFloat(call.param("bfr")));
            // appTime is the day the weight is for ("yyyy-MM-dd"); the time of day is the server's.
            String now = format(System.currentTimeMillis());
            String appTime = call.param("appTime");
            record.addProperty("updateTime", appTime == null || appTime.length() < 10 ? now : appTime.substring(0, 10) + now.substring(10));
            list(call.server, "weight").add(record);
            return record;
        });
        server.route(API + "weight/getListOfMonth", call -> {
            String day = call.required("recordDate"); // "yyyyMMdd", any day of the month
            long start = time(day.substring(0, 4) + "-" + day.substring(4, 6) + "-01", 0);
            long end = monthEnd(start);
            JsonArray month = new JsonArray();
            between(list(call.server, "weight"), "updateTime", start, end).forEach(month::add);
            return month;
        });
        server.route(API + "weight/getPageList", call -> {
            List<JsonObject> all = between(list(call.server, "weight"), "updateTime", 0, Long.MAX_VALUE);
            List<JsonObject> newestFirst = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                newestFirst.add(all.get(i));
            }
            return page(newestFirst, intParam(call, "pageNumber", 1), intParam(call, "pageSize", 10));
        });
        server.route(API + "weight/getLatestBmiInfo", call -> {
            JsonObject latest = latest(call.server, "weight", "updateTime");
            JsonElement h = seed(call.server).get("height");
            if (latest == null || h == null) {
                return null;
            }
            float height = h.getAsFloat();
            float weight = latest.get("weight").getAsFloat();
            float bmi = Math.round(weight / (height / 100) / (height / 100) * 10) / 10f;
            JsonObject info = new JsonObject();
            info.addProperty("height", height);
            info.addProperty("weight", weight);
            info.addProperty("bmi", bmi);
            info.addProperty("bmiStatus", bmi < 18.5 ? 1 : bmi < 24 ? 2 : 3);
            return info;
        });
        server.route(API + "weight/getWeightCard", call -> {
            JsonObject latest = latest(call.server, "weight", "updateTime");
            if (latest == null) {
                return null;
            }
            JsonObject card = new JsonObject();
            card.addProperty("weight", latest.get("weight").getAsFloat());
            card.addProperty("bfr", latest.get("bfr").getAsFloat());
            card.addProperty("updateTime", latest.get("updateTime").getAsString());
            return card;
        });
    }

    // ---- heart rate and steps (HeartRateApi, StepsApi, HomeCardApi)

    private static void registerHeartRateAndSteps(ResearchServer server) {
    }

    // ---- helpers

    /** A list of the seed, copied once into the server state, where the app's changes go. */
    static JsonArray list(ResearchServer server, String name) {
        JsonObject state = server.state("p3");
        if (!state.has(name)) {
            JsonElement seeded = seed(server).get(name);
            JsonArray copy = seeded != null && seeded.isJsonArray() ? seeded.deepCopy().getAsJsonArray() : new JsonArray();
            for (JsonElement e : copy) {
                if (e.isJsonObject()) {
                    resolveDays(e.getAsJsonObject());
                }
            }
            state.add(name, copy);
        }
        return state.getAsJsonArray(name);
    }

    /** Seed times may be given as "today-N HH:mm:ss" (N days before the day the server runs). */
    static void resolveDays(JsonObject record) {
        for (String key : new ArrayList<>(record.keySet())) {
            String value = string(record, key);
            if (value != null && value.startsWith("today") && record.get(key).isJsonPrimitive()) {
                int space = value.indexOf(' ');
                int days = space > 5 ? Integer.parseInt(value.substring(5, space)) : 0;
                String date = format(System.currentTimeMillis() + days * DAY).substring(0, 10);
                record.addProperty(key, space > 0 ? date + value.substring(space) : date);
            }
        }
    }

    static JsonObject seed(ResearchServer server) {
        JsonElement p3 = server.seed().get("p3");
        return p3 != null && p3.isJsonObject() ? p3.getAsJsonObject() : new JsonObject();
    }

    /** The entries whose time field lies in [start, end], oldest first. */
    static List<JsonObject> between(Iterable<? extends JsonElement> records, String key, long start, long end) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : records) {
            long t = time(e.getAsJsonObject().get(key).getAsString(), -1);
            if (t >= start && t <= end) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort((a, b) -> a.get(key).getAsString().compareTo(b.get(key).getAsString()));
        return found;
    }

    static JsonObject latest(ResearchServer server, String name, String key) {
        List<JsonObject> all = between(list(server, name), key, 0, Long.MAX_VALUE);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    static JsonObject page(List<JsonObject> items, int pageNumber, int pageSize) {
        JsonArray page = new JsonArray();
        for (int i = (pageNumber - 1) * pageSize; i < Math.min(items.size(), pageNumber * pageSize); i++) {
            page.add(items.get(i));
        }
        JsonObject response = new JsonObject();
        response.add("list", page);
        response.addProperty("totalCount", items.size());
        return response;
    }

    static int intParam(ResearchServer.Call call, String name, int fallback) {
        String value = call.param(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    static int max(List<JsonObject> list, String key) {
        return list.stream().mapToInt(o -> o.get(key).getAsInt()).max().orElse(0);
    }

    static int min(List<JsonObject> list, String key) {
        return list.stream().mapToInt(o -> o.get(key).getAsInt()).min().orElse(0);
    }

    static int avg(List<JsonObject> list, String key) {
        return (int) Math.round(list.stream().mapToInt(o -> o.get(key).getAsInt()).average().orElse(0));
    }

    static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") as epoch millis; the fallback when absent. */
    static long time(String value, long fallback) {
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return new SimpleDateFormat(value.length() > 10 ? TIME : "yyyy-MM-dd", Locale.ROOT).parse(value).getTime();
        } catch (ParseException e) {
            throw new ResearchServer.ApiError(400, "bad time " + value);
        }
    }

    static String format(long millis) {
        return new SimpleDateFormat(TIME, Locale.ROOT).format(new Date(millis));
    }

    static long dayStart(long millis) {
        return time(format(millis).substring(0, 10), 0);
    }

    static long monthEnd(long monthStart) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(monthStart);
        c.add(java.util.Calendar.MONTH, 1);
        return c.getTimeInMillis() - 1;
    }
}
