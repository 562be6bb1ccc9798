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
 * Seed "commonProject": {"bp": [{systolic, diastolic, pulse, measureTime, source}], "weight": [{weight, bfr,
 * updateTime}], "height": cm, "heartRate": [{time, value, rest, warning}], "steps": [{time, steps,
 * calories, distance, duration}], ...} — measurements of the signed-in user, times as
 * "yyyy-MM-dd HH:mm:ss". State "commonProject" holds the same lists once the app changes them (a manual blood
 * pressure or a weight entry is added there), so reads answer from what was seeded and what was
 * posted alike.
 */
final class CommonProjectEndpoints {
    /**
     * The prefix of most routes; the fitness routes and the double-slash heart-rate path spell out
     * their full paths instead.
     */
    static final String API = "/researchkit_api/api/";
    /**
     * Pattern for both format() and time(); with Locale.ROOT and the JVM's default time zone,
     * every stored time is a local wall-clock string.
     */
    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * 86,400,000 ms; it is added to a local midnight to get the next day and subtracted by one to
     * get a day's last millisecond.
     */
    static final long DAY = 24L * 3600 * 1000;
    /**
     * Besides tagging manual readings, this value makes platformType 1 in the test-plan list,
     * where every other source gives 0.
     */
    static final String MANUAL = "Manual entry"; // the source of a reading entered by hand (the app's home_input_bp_manual)

    private CommonProjectEndpoints() {
    }

    /**
     * Each area registers its routes first; only after all of them does the loop record the
     * handler at each shared path, so OWN holds what this class had just put there.
     */
    static void register(ResearchServer server) {
        registerBloodPressure(server);
        registerWeight(server);
        registerHeartRateAndSteps(server);
        registerEcg(server);
        registerMessages(server);
        registerFitness(server);
        registerQuestionnaires(server);
        registerExercise(server);
        registerMealPhotos(server);
        registerReports(server);
        registerDietDiary(server);
        // Taking the handler back from the server keeps it in OWN, so registerShared can later
        // tell whether another area has replaced it since then.
        for (String path : SHARED) {
            OWN.put(path, server.handler(path));
        }
    }

    /** Paths that other areas' endpoints answer too (their screens ask them for their own data). */
    static final String[] SHARED = {API + "health/data/getDateList", API + "push_app/v1/listPushRecord",
        API + "health/data/heartRateCard", API + "device/v1/blood/pressure/recent/record",
        API + "lifestyle/record/queryLastDietDiaryCard"};
    /**
     * This map is static, so it holds the handlers from the most recent register call, whichever
     * server instance made it.
     */
    private static final java.util.Map<String, ResearchServer.Handler> OWN = new java.util.HashMap<>();
    /** The data types whose days compro's getDateList lists. */
    private static final List<String> DATE_TYPES = java.util.Arrays.asList("BLOOD_PRESSURE", "HEART_RATE", "ECG",
        "SPORT", "SPORT_RECORD", "SPORT_REPORT", "DIET", "DIET_ANALYZE", "DIET_DIARY");

    /**
     * Registered after every area: where a later area replaced one of compro's shared paths, compro
     * answers its own calls (its data types; the projects of seed "commonProject".projects, or none given) and
     * passes the others to that area's handler.
     */
    static void registerShared(ResearchServer server) {
        // This must run after every other area has registered; a path replaced after this call is
        // not wrapped and answers only the other area's calls.
        for (String path : SHARED) {
            ResearchServer.Handler own = OWN.get(path);
            ResearchServer.Handler other = server.handler(path);
            // Nothing is done for a path that was never captured, or one still served by compro's
            // own handler, since nothing needs splitting there.
            if (own == null || other == own) {
                continue;
            }
            // The wrapper decides on every call, so the same path serves compro's projects from
            // its own data and hands all others to the area that took the path over.
            server.route(path, call -> isOwn(call, path) ? own.handle(call) : other.handle(call));
        }
    }

    private static boolean isOwn(ResearchServer.Call call, String path) {
        // For getDateList only the data type decides: "ECG" is compro's, while an absent dataType
        // (null) or any other type goes to the other area.
        if (path.endsWith("getDateList")) {
            return DATE_TYPES.contains(call.param("dataType"));
        }
        String projectId = call.param("projectId");
        // When the query has no projectId, it is taken from the JSON body's queryCondition, which
        // is how listPushRecord sends it.
        if (projectId == null && call.json.isJsonObject() && call.json.getAsJsonObject().has("queryCondition")) {
            projectId = string(call.json.getAsJsonObject().getAsJsonObject("queryCondition"), "projectId");
        }
        JsonElement projects = seed(call.server).get("projects");
        // No project, or "0", is compro's; otherwise the id must be in the seed's projects array.
        // Gson compares numbers by value, so a seeded 12 matches "12", and a non-numeric id throws
        // NumberFormatException.
        return projectId == null || "0".equals(projectId)
                || projects != null && projects.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(Integer.parseInt(projectId)));
    }

    // ---- blood pressure (BpRecordApi, BpTestPlanApi, HomeCardApi.queryBpRecentCard)

    private static void registerBloodPressure(ResearchServer server) {
        server.route(API + "ixdadex/manualEntryBP", call -> {
            int systolic = Integer.parseInt(call.required("systolic"));
            int diastolic = Integer.parseInt(call.required("diastolic"));
            // Systolic must be above diastolic, at most 300, and diastolic at least 20: 120/80
            // passes, while 80/80, 310/90 and 90/15 are rejected with 400.
            if (systolic <= diastolic || systolic > 300 || diastolic < 20) {
                throw new ResearchServer.ApiError(400, "blood pressure out of range");
            }
            // measureTime arrives as epoch milliseconds and is stored in TIME form, so between()
            // and the string sorts can read it like the seeded readings.
            long measureTime = Long.parseLong(call.required("measureTime"));
            String id = call.param("bloodPressureId");
            JsonArray records = list(call.server, "bp");
            JsonObject record = null;
            // Ids are compared as text, and the loop has no break, so the last match wins; when no
            // id is sent the condition stops before reading a record's bloodPressureId.
            for (JsonElement e : records) { // an edited reading replaces the one with its id
                if (id != null && id.equals(e.getAsJsonObject().get("bloodPressureId").getAsString())) {
                    record = e.getAsJsonObject();
                }
            }
            if (record == null) {
                record = new JsonObject();
                // A new reading gets the list size plus one: with 3 readings stored, the new one
                // has id 4.
                record.addProperty("bloodPressureId", records.size() + 1);
                records.add(record);
            }
            record.addProperty("systolic", systolic);
            record.addProperty("diastolic", diastolic);
            record.addProperty("measureTime", format(measureTime));
            record.addProperty("source", MANUAL);
            record.addProperty("deviceUniqueId", call.param("deviceUniqueId"));
            return true;
        });
        server.route(API + "device/v1/blood/pressure/recent/detail", call -> {
            // Without an end the window is the 24 hours from start, so a start of "yyyy-MM-dd"
            // alone gives that day from 00:00:00.000 to 23:59:59.999; without start it begins at
            // the epoch.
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
            // The same level counts as the events route, taken only over this window's readings.
            detail.add("eventCountList", events(day));
            // The averages are sent only when readings exist, and as strings; with no readings the
            // max and min fields fall back to 0.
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
            // The fallback is Long.MAX_VALUE minus a day so that adding DAY - 1 cannot overflow
            // into a negative end.
            long end = time(call.param("end"), Long.MAX_VALUE - DAY) + DAY - 1; // the end day ("yyyy-MM-dd") is in the range
            List<JsonObject> range = between(list(call.server, "bp"), "measureTime", start, end);
            JsonObject stats = new JsonObject();
            stats.addProperty("avgSystolic", avg(range, "systolic"));
            stats.addProperty("avgDiastolic", avg(range, "diastolic"));
            JsonArray days = new JsonArray();
            // The loop walks local midnights from the start day up to end and stops at once when
            // the range holds nothing; days without readings get no entry.
            for (long t = dayStart(start); t <= end && !range.isEmpty(); t += DAY) {
                List<JsonObject> day = between(range, "measureTime", t, t + DAY - 1);
                if (!day.isEmpty()) {
                    JsonObject d = new JsonObject();
                    d.addProperty("date", new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(t))); // as BpDayChartCardView parses it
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
                events(between(list(call.server, "bp"), "measureTime", time(call.param("start"), 0), time(call.param("end"), Long.MAX_VALUE - DAY) + DAY - 1)));
        server.route(API + "device/v1/blood/pressure/recent/record", call -> {
            List<JsonObject> all = between(list(call.server, "bp"), "measureTime", 0, Long.MAX_VALUE);
            // The newest reading by measureTime string, or null when the user has none.
            return all.isEmpty() ? null : all.get(all.size() - 1);
        });
        // A page of days with readings, the newest first (the all-records list).
        server.route(API + "device/v1/blood/pressure/testplan/list", call -> {
            // One entry per reading, newest first; each is a deep copy, so the added chart fields
            // never reach the stored records.
            List<JsonObject> all = between(list(call.server, "bp"), "measureTime", 0, Long.MAX_VALUE);
            List<JsonObject> days = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject r = all.get(i).deepCopy();
                r.addProperty("createTime", r.get("measureTime").getAsString());
                r.addProperty("endTime", r.get("measureTime").getAsString()); // one reading: it starts and ends then
                r.addProperty("maxSystolic", r.get("systolic").getAsInt());
                r.addProperty("minSystolic", r.get("systolic").getAsInt());
                r.addProperty("maxDiastolic", r.get("diastolic").getAsInt());
                r.addProperty("minDiastolic", r.get("diastolic").getAsInt());
                // Readings entered through manualEntryBP carry MANUAL as their source and get
                // platformType 1; seeded or monitor readings from other sources get 0.
                r.addProperty("platformType", MANUAL.equals(string(r, "source")) ? 1 : 0);
                days.add(r);
            }
            return page(days, intParam(call, "pageNumber", 1), intParam(call, "pageSize", 10));
        });
        server.route(API + "health/data/getDateList", call -> {
            // String.valueOf turns a missing dataType into the text "null", which matches no
            // branch below and so reads the steps list.
            String type = String.valueOf(call.param("dataType"));
            // Each data type picks the list it reads: BLOOD_PRESSURE reads bp, SPORT_RECORD (any
            // "SPORT_" prefix) reads exercise, DIET and DIET_ANALYZE read meals, and DIET_DIARY
            // reads diary.
            String field = "BLOOD_PRESSURE".equals(type) ? "bp" : "HEART_RATE".equals(type) ? "heartRate"
                    : "ECG".equals(type) ? "ecg" : type.startsWith("SPORT_") ? "exercise"
                    : "DIET".equals(type) || "DIET_ANALYZE".equals(type) ? "meals" : "DIET_DIARY".equals(type) ? "diary" : "steps";
            // The time field differs by list: bp uses measureTime, ecg and exercise use startTime,
            // meals use createTime, diary uses recordDate, and heart rate and steps use time.
            String key = "bp".equals(field) ? "measureTime" : "ecg".equals(field) || "exercise".equals(field) ? "startTime"
                    : "meals".equals(field) ? "createTime" : "diary".equals(field) ? "recordDate" : "time";
            JsonArray dates = new JsonArray();
            for (JsonObject r : between(list(call.server, field), key, time(call.param("startDate"), 0), time(call.param("endDate"), Long.MAX_VALUE))) {
                // A day is the first 10 characters of the time; it is listed once, and in date
                // order because between() sorts the records oldest first.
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
        // Index 0 is never used and level 1 (normal) is counted but not reported, since level()
        // returns 1 to 5 and only 2 to 5 are sent.
        int[] counts = new int[6];
        for (JsonObject r : readings) {
            // A reading without systolic or diastolic throws here, so every bp record needs both.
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

    /**
     * Each pressure is graded on its own, and the worse grade is the level: 150/95 gives 3 and 3,
     * so 3; 125/105 gives 2 and 4, so 4; 118/78 gives 1.
     */
    static int level(int systolic, int diastolic) {
        int s = systolic >= 180 ? 5 : systolic >= 160 ? 4 : systolic >= 140 ? 3 : systolic >= 120 ? 2 : 1;
        int d = diastolic >= 110 ? 5 : diastolic >= 100 ? 4 : diastolic >= 90 ? 3 : diastolic >= 80 ? 2 : 1;
        return Math.max(s, d);
    }

    // ---- weight (WeightApi, WeightHistoryApi, HomeCardApi.queryWeightCard)

    private static void registerWeight(ResearchServer server) {
        server.route(API + "weight/save", call -> {
            float weight = Float.parseFloat(call.required("weight"));
            // Accepted weights are above 0 and at most 500; a non-numeric weight throws
            // NumberFormatException before this check.
            if (weight <= 0 || weight > 500) {
                throw new ResearchServer.ApiError(400, "weight out of range");
            }
            JsonObject record = new JsonObject();
            record.addProperty("weight", weight);
            // A weight sent without body fat stores 0, so later reads of bfr always find a value
            // for posted records.
            record.addProperty("bfr", call.param("bfr") == null ? 0 : Float.parseFloat(call.param("bfr")));
            // appTime is the day the weight is for ("yyyy-MM-dd"); the time of day is the server's.
            String now = format(System.currentTimeMillis());
            String appTime = call.param("appTime");
            // The day comes from appTime and the time of day from the server clock; an appTime
            // shorter than 10 characters, or none, uses the current moment.
            record.addProperty("updateTime", appTime == null || appTime.length() < 10 ? now : appTime.substring(0, 10) + now.substring(10));
            list(call.server, "weight").add(record);
            return record;
        });
        server.route(API + "weight/getListOfMonth", call -> {
            // The month comes from the first six digits; a value shorter than 6 characters throws
            // StringIndexOutOfBoundsException.
            String day = call.required("recordDate"); // "yyyyMMdd", any day of the month
            long start = time(day.substring(0, 4) + "-" + day.substring(4, 6) + "-01", 0);
            // monthEnd adds one calendar month to the first of the month and steps back one
            // millisecond, so 28-, 30- and 31-day months all end at 23:59:59.999 of their last
            // day.
            long end = monthEnd(start);
            JsonArray month = new JsonArray();
            between(list(call.server, "weight"), "updateTime", start, end).forEach(month::add);
            return month;
        });
        server.route(API + "weight/getPageList", call -> {
            List<JsonObject> all = between(list(call.server, "weight"), "updateTime", 0, Long.MAX_VALUE);
            List<JsonObject> newestFirst = new ArrayList<>();
            // between() returns oldest first, so reading it backwards gives the newest weight on
            // the first page.
            for (int i = all.size() - 1; i >= 0; i--) {
                newestFirst.add(all.get(i));
            }
            return page(newestFirst, intParam(call, "pageNumber", 1), intParam(call, "pageSize", 10));
        });
        server.route(API + "weight/getLatestBmiInfo", call -> {
            JsonObject latest = latest(call.server, "weight", "updateTime");
            JsonElement h = seed(call.server).get("height");
            // Both a weight record and seed "height" (in cm) are needed; without either the route
            // answers null.
            if (latest == null || h == null) {
                return null;
            }
            float height = h.getAsFloat();
            float weight = latest.get("weight").getAsFloat();
            // Height is turned into metres and the result rounded to one decimal: 70 kg at 175 cm
            // gives 22.857, times 10 is 228.57, rounded 229, so 22.9 and status 0.
            float bmi = Math.round(weight / (height / 100) / (height / 100) * 10) / 10f;
            JsonObject info = new JsonObject();
            info.addProperty("height", height);
            info.addProperty("weight", weight);
            info.addProperty("bmi", bmi);
            info.addProperty("bmiStatus", bmiStatus(bmi));
            return info;
        });
        server.route(API + "weight/getWeightCard", call -> {
            List<JsonObject> all = between(list(call.server, "weight"), "updateTime", 0, Long.MAX_VALUE);
            if (all.isEmpty()) {
                return null;
            }
            JsonObject latest = all.get(all.size() - 1);
            JsonObject card = new JsonObject();
            // With four records the latest is number 4; firstWeight is the oldest record, so the
            // card can show the change since then.
            card.addProperty("weightId", all.size()); // the records' order of time, from 1
            card.addProperty("weight", latest.get("weight").getAsFloat());
            card.addProperty("firstWeight", all.get(0).get("weight").getAsFloat());
            // Posted records always have bfr, but a seeded weight record without it throws here.
            card.addProperty("bfr", latest.get("bfr").getAsFloat());
            card.addProperty("updateTime", latest.get("updateTime").getAsString());
            return card;
        });
    }

    // ---- heart rate and steps (HeartRateApi, StepsApi, HomeCardApi)

    private static void registerHeartRateAndSteps(ResearchServer server) {
        server.route(API + "health/data/heartRateCard", call -> {
            JsonObject last = latest(call.server, "heartRate", "time");
            if (last == null) {
                return null;
            }
            // The card covers the whole local day of the newest reading, not the last 24 hours, so
            // an early-morning reading still shows that day's range.
            List<JsonObject> day = between(list(call.server, "heartRate"), "time", dayStart(time(string(last, "time"), 0)), dayStart(time(string(last, "time"), 0)) + DAY - 1);
            JsonObject card = new JsonObject();
            card.addProperty("averageHeartRate", avg(day, "value"));
            card.addProperty("maxHeartRate", max(day, "value"));
            card.addProperty("minHeartRate", min(day, "value"));
            card.addProperty("heartRateType", -1);
            card.addProperty("source", "watch");
            card.addProperty("staticDate", string(last, "time").substring(0, 10).replace("-", "")); // yyyyMMdd, as the home cards parse it
            return card;
        });
        // The app's path has a double slash: "/researchkit_api//api/health/data/heartRateHourStatic".
        ResearchServer.Handler hourly = call -> {
            // queryTimeStamp may be epoch milliseconds or a date string, since time() takes both;
            // without it the current day is used.
            long start = dayStart(time(call.param("queryTimeStamp"), System.currentTimeMillis()));
            List<JsonObject> day = between(list(call.server, "heartRate"), "time", start, start + DAY - 1);
            JsonArray types = new JsonArray();
            for (int type : new int[]{-1, 1}) { // -1 the whole day, 1 at rest
                List<JsonObject> readings = new ArrayList<>();
                for (JsonObject r : day) {
                    // Rest readings need "rest": true; a reading without that flag counts only in
                    // the whole-day set.
                    if (type == -1 || r.has("rest") && r.get("rest").getAsBoolean()) {
                        readings.add(r);
                    }
                }
                JsonObject stats = new JsonObject();
                stats.addProperty("heartRateType", type);
                JsonObject summary = new JsonObject();
                summary.addProperty("averageHeartRate", avg(readings, "value"));
                summary.addProperty("maxHeartRate", max(readings, "value"));
                summary.addProperty("minHeartRate", min(readings, "value"));
                for (String warning : new String[]{"max", "min"}) { // readings the watch raised a high ("max") or low ("min") alert for
                    summary.addProperty(warning + "HeartRateWarningCount", readings.stream().filter(r -> warning.equals(string(r, "warning"))).count());
                }
                stats.add("heartRateSummary", summary);
                JsonArray hours = new JsonArray();
                for (int h = 0; h < 24; h++) {
                    // Hour h spans [start + h hours, start + h + 1 hours − 1 ms]: a reading at
                    // 09:30 lands in h = 9, and hours without readings are left out.
                    List<JsonObject> hour = between(readings, "time", start + h * 3600_000L, start + (h + 1) * 3600_000L - 1);
                    if (!hour.isEmpty()) {
                        JsonObject o = new JsonObject();
                        o.addProperty("startTimestamp", start + h * 3600_000L);
                        o.addProperty("endTimestamp", start + (h + 1) * 3600_000L - 1);
                        o.addProperty("averageHeartRate", avg(hour, "value"));
                        o.addProperty("maxHeartRate", max(hour, "value"));
                        o.addProperty("minHeartRate", min(hour, "value"));
                        o.addProperty("heartRateType", type);
                        o.addProperty("source", "watch");
                        hours.add(o);
                    }
                }
                stats.add("heartRateHourStaticList", hours);
                types.add(stats);
            }
            return types;
        };
        // Both spellings get the same handler, so the app's double-slash path and the normal one
        // return the same answer.
        server.route("/researchkit_api//api/health/data/heartRateHourStatic", hourly);
        server.route(API + "health/data/heartRateHourStatic", hourly);
        server.route(API + "health/data/stepsCard", call -> {
            JsonObject last = latest(call.server, "steps", "time");
            if (last == null) {
                return null;
            }
            JsonObject card = new JsonObject();
            // Totals cover the local day of the newest steps record, summed over every record of
            // that day.
            long start = dayStart(time(string(last, "time"), 0));
            List<JsonObject> day = between(list(call.server, "steps"), "time", start, start + DAY - 1);
            for (String key : new String[]{"steps", "calories", "distance", "duration"}) {
                card.addProperty(key, sum(day, key));
            }
            card.addProperty("source", "watch");
            card.addProperty("staticDate", string(last, "time").substring(0, 10).replace("-", "")); // yyyyMMdd, as the home cards parse it
            return card;
        });
        server.route(API + "health/data/queryStepsHourStatic", call -> {
            long start = dayStart(time(call.param("queryTimeStamp"), System.currentTimeMillis()));
            List<JsonObject> day = between(list(call.server, "steps"), "time", start, start + DAY - 1);
            JsonObject stats = new JsonObject();
            JsonArray hours = new JsonArray();
            // Records are not grouped by hour: each one becomes its own entry lasting an hour from
            // its time, so two records in the same hour give two entries.
            for (JsonObject r : day) {
                JsonObject o = new JsonObject();
                long t = time(string(r, "time"), 0);
                o.addProperty("startTimestamp", t);
                o.addProperty("endTimestamp", t + 3600_000L - 1);
                o.addProperty("staticDate", string(r, "time").substring(0, 10));
                o.addProperty("source", "watch");
                for (String key : new String[]{"steps", "calories", "distance", "duration"}) {
                    // A missing counter is sent as 0; the summary below uses sum(), which skips
                    // missing keys the same way.
                    o.addProperty(key, r.has(key) ? r.get(key).getAsLong() : 0);
                }
                hours.add(o);
            }
            stats.add("stepsHourStaticLists", hours);
            JsonObject summary = new JsonObject();
            summary.addProperty("totalSteps", sum(day, "steps"));
            summary.addProperty("totalCalories", sum(day, "calories"));
            summary.addProperty("totalDistance", sum(day, "distance"));
            summary.addProperty("totalDuration", sum(day, "duration"));
            stats.add("stepsSummary", summary);
            return stats;
        });
    }

    // ---- ECG (EcgRecordApi, EcgListApi, HomeCardApi.queryEcgCard): seed "ecg": [{startTime, endTime,
    // deviceName, heartRate, events: [{name, level, count}], points: [..]}]

    private static void registerEcg(ResearchServer server) {
        server.route(API + "ecg/v1/last_ecg_card", call -> {
            // With a date, only that day's recordings; with no date, or an empty one, every
            // recording.
            List<JsonObject> all = ecgOf(call.server, call.param("date"));
            if (all.isEmpty()) {
                return null;
            }
            JsonObject last = all.get(all.size() - 1);
            JsonObject card = new JsonObject();
            card.addProperty("date", string(last, "startTime"));
            int abnormal = 0;
            for (JsonElement e : last.getAsJsonArray("events")) {
                // Abnormal is the total count over events whose level is above 0: events {level 0,
                // count 3} and {level 2, count 1} give 1.
                abnormal += e.getAsJsonObject().get("level").getAsInt() > 0 ? e.getAsJsonObject().get("count").getAsInt() : 0;
            }
            card.addProperty("status", abnormal > 0 ? "abnormal" : "normal");
            card.addProperty("abnormalTimes", abnormal);
            // The text is the name of the recording's first listed event.
            card.addProperty("abnormalText", abnormal > 0 ? last.getAsJsonArray("events").get(0).getAsJsonObject().get("name").getAsString() : "");
            return card;
        });
        server.route(API + "ecg/v1/list", call -> {
            List<JsonObject> all = ecgOf(call.server, null);
            List<JsonObject> items = new ArrayList<>();
            // Newest first; start and end times go out as epoch milliseconds, not as the stored
            // strings.
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject r = all.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("startTime", time(string(r, "startTime"), 0));
                o.addProperty("endTime", time(string(r, "endTime"), 0));
                o.addProperty("deviceName", string(r, "deviceName"));
                o.addProperty("isReported", true);
                o.add("eventCountList", r.get("events"));
                items.add(o);
            }
            // This list reads its page number from "pageNum", not "pageNumber" as the other lists
            // do.
            return page(items, intParam(call, "pageNum", 1), intParam(call, "pageSize", 10));
        });
        server.route(API + "ecg/v1/daily_ecg_info", call -> {
            List<JsonObject> day = ecgOf(call.server, call.param("date"));
            if (day.isEmpty()) {
                return null;
            }
            JsonObject detail = new JsonObject();
            JsonObject high = day.get(0);
            JsonObject low = day.get(0);
            for (JsonObject r : day) {
                // The strict comparisons keep the earliest recording when several share the
                // highest or lowest heart rate.
                high = r.get("heartRate").getAsInt() > high.get("heartRate").getAsInt() ? r : high;
                low = r.get("heartRate").getAsInt() < low.get("heartRate").getAsInt() ? r : low;
            }
            detail.addProperty("date", string(day.get(0), "startTime").substring(0, 10));
            detail.addProperty("avgHeartRate", avg(day, "heartRate"));
            detail.addProperty("maxHeartRate", high.get("heartRate").getAsInt());
            detail.addProperty("minHeartRate", low.get("heartRate").getAsInt());
            // Seconds since local midnight: a start of 08:30:15 gives 30615.
            detail.addProperty("maxStartTime", secondOfDay(string(high, "startTime")));
            detail.addProperty("maxEndTime", secondOfDay(string(high, "endTime")));
            detail.addProperty("minStartTime", secondOfDay(string(low, "startTime")));
            detail.addProperty("minEndTime", secondOfDay(string(low, "endTime")));
            detail.add("maxDataPoint", high.get("points"));
            detail.add("minDataPoint", low.get("points"));
            return detail;
        });
        server.route(API + "ecg/v1/daily_event_info", call -> {
            JsonArray abnormal = new JsonArray();
            // One entry for each abnormal event, so a recording with two abnormal events appears
            // twice, each time with the same points.
            for (JsonObject r : ecgOf(call.server, call.param("date"))) {
                for (JsonElement e : r.getAsJsonArray("events")) {
                    if (e.getAsJsonObject().get("level").getAsInt() > 0) {
                        JsonObject o = new JsonObject();
                        o.addProperty("date", string(r, "startTime"));
                        o.addProperty("startTime", time(string(r, "startTime"), 0));
                        o.addProperty("endTime", time(string(r, "endTime"), 0));
                        o.addProperty("heartRate", r.get("heartRate").getAsInt());
                        o.addProperty("eventText", e.getAsJsonObject().get("name").getAsString());
                        o.add("dataPoint", r.get("points"));
                        abnormal.add(o);
                    }
                }
            }
            return abnormal;
        });
        server.route(API + "ecg/v1/getEventCountListByDate", call -> {
            JsonObject counts = new JsonObject();
            for (JsonObject r : ecgOf(call.server, call.param("date"))) {
                for (JsonElement e : r.getAsJsonArray("events")) {
                    JsonObject event = e.getAsJsonObject();
                    String name = event.get("name").getAsString();
                    // Events are merged by name: the first one is deep-copied so the stored
                    // recording stays as it is, and later ones add their count, so counts 2 and 3
                    // under one name give 5.
                    JsonObject c = counts.has(name) ? counts.getAsJsonObject(name) : event.deepCopy();
                    if (counts.has(name)) {
                        c.addProperty("count", c.get("count").getAsInt() + event.get("count").getAsInt());
                    }
                    counts.add(name, c);
                }
            }
            JsonArray list = new JsonArray();
            // Gson's JsonObject keeps insertion order, so the merged events come out in the order
            // their names first appeared.
            counts.entrySet().forEach(en -> list.add(en.getValue()));
            return list;
        });
    }

    /** The ECG recordings, oldest first, of one day ("yyyy-MM-dd") or of all days. */
    private static List<JsonObject> ecgOf(ResearchServer server, String date) {
        // A date is turned into its local midnight, and the window runs to the end of that day; no
        // date means from 0 to the largest time.
        long start = date == null || date.isEmpty() ? 0 : time(date, 0);
        return between(list(server, "ecg"), "startTime", start, start == 0 ? Long.MAX_VALUE : start + DAY - 1);
    }

    private static int secondOfDay(String time) {
        long t = time(time, 0);
        return (int) ((t - dayStart(t)) / 1000);
    }

    // ---- messages (MessageApi, HomeCardApi.queryPushRecords): seed "messages": [{appPushId, pushType,
    // pushTitle, pushContent, redirectUrl, createTime, status, data}]; reads go to the state copy. The
    // list holds the unread messages: one read (or all read) leaves it.

    private static void registerMessages(ResearchServer server) {
        server.route(API + "push_app/v1/getTypeList", call -> {
            JsonArray tabs = new JsonArray();
            JsonObject all = new JsonObject(); // the first tab: every message of the project
            all.addProperty("pushType", "all");
            all.addProperty("pushName", "All");
            tabs.add(all);
            List<String> seen = new ArrayList<>();
            // One tab for each distinct pushType, in the order the types first appear; its label
            // is the pushName of the first message of that type.
            for (JsonElement e : list(call.server, "messages")) {
                String type = string(e.getAsJsonObject(), "pushType");
                if (!seen.contains(type)) {
                    seen.add(type);
                    JsonObject tab = new JsonObject();
                    tab.addProperty("pushType", type);
                    tab.addProperty("pushName", string(e.getAsJsonObject(), "pushName"));
                    tabs.add(tab);
                }
            }
            return tabs;
        });
        server.route(API + "push_app/v1/listPushRecord", call -> {
            // The filter comes from the JSON body's queryCondition; no condition, an empty
            // pushType or "all" lists every type.
            JsonObject condition = call.json != null && call.json.isJsonObject() && call.json.getAsJsonObject().has("queryCondition")
                    ? call.json.getAsJsonObject().getAsJsonObject("queryCondition") : new JsonObject();
            String type = condition.has("pushType") ? condition.get("pushType").getAsString() : null;
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : between(list(call.server, "messages"), "createTime", 0, Long.MAX_VALUE)) {
                if ((type == null || type.isEmpty() || "all".equals(type) || type.equals(string(m, "pushType")))
                        && !"read".equals(string(m, "status"))) {
                    // between() yields oldest first, and inserting each at index 0 reverses that,
                    // so the newest is first.
                    items.add(0, m); // newest first
                }
            }
            return page(items, intParam(call, "pageNumber", 1), intParam(call, "pageSize", 10));
        });
        server.route(API + "push_app/v1/read", call -> {
            // Every message with that id is marked read; an unknown id changes nothing and still
            // answers "ok".
            String id = call.required("appPushId");
            for (JsonElement e : list(call.server, "messages")) {
                if (id.equals(string(e.getAsJsonObject(), "appPushId"))) {
                    e.getAsJsonObject().addProperty("status", "read");
                }
            }
            return "ok";
        });
        server.route(API + "push_app/v1/allRead", call -> {
            for (JsonElement e : list(call.server, "messages")) {
                e.getAsJsonObject().addProperty("status", "read");
            }
            return true;
        });
        // Both device routes return the same list, copied from seed "devices" into state on first
        // use.
        server.route(API + "device/v1/user/allProject/devices", call -> list(call.server, "devices"));
        server.route(API + "device/v1/user/allProject/bindingDevices", call -> list(call.server, "devices"));
    }

    // ---- fitness authorisation (FitnessAuthApi): seed "fitness": {clientId, redirectUri}; the
    // callback keeps the authorisation in state "commonProject".fitnessAuth.

    private static void registerFitness(ResearchServer server) {
        // Returns the seed's fitness object as it is, or null when the seed has none.
        server.route("/researchkit_api/fitness/getConfigInfo", call -> seed(call.server).get("fitness"));
        server.route("/researchkit_api/fitness/callback", call -> {
            String code = call.required("authorizeCode");
            JsonObject auth = new JsonObject();
            auth.addProperty("authorizeCode", code);
            auth.addProperty("openId", call.param("openId"));
            // Each callback replaces the stored authorisation, so only the latest code and openId
            // are kept.
            call.server.state("commonProject").add("fitnessAuth", auth);
            return true;
        });
    }

    // ---- questionnaires (ProjectApi.queryJoinedProjects, EnrollmentQuestionnaireActivity's score):
    // the project's questionnaires are the shared seed "questionnaires" (seed-mine.json) and its report
    // templates "medicalReports" (by projectId; a template's task is done once a report is completed for
    // it, state "commonProject".reports); a questionnaire's score comes from seed "commonProject".questionnaireScores and
    // a finished one is kept in state "commonProject".questionnairesDone (its last answer) and "commonProject".questionnaireAnswers (all).

    private static void registerQuestionnaires(ResearchServer server) {
        // Both paths get the same handler, so each answers with both the questionnaire list and
        // the report list, whichever type the path names.
        for (String type : new String[]{"questionnaire", "medical_report"}) {
            server.route(API + "task/v1/physical_assessment/list/" + type, call -> {
                String projectId = call.required("projectId");
                JsonObject done = call.server.state("commonProject").has("questionnairesDone")
                        ? call.server.state("commonProject").getAsJsonObject("questionnairesDone") : new JsonObject();
                JsonObject lists = new JsonObject();
                JsonArray questionnaires = new JsonArray();
                JsonElement seeded = call.server.seed().get("questionnaires");
                // These questionnaires come from the top-level seed, not from "commonProject", and
                // are matched to the project by comparing projectId as text.
                for (JsonElement e : seeded != null && seeded.isJsonArray() ? seeded.getAsJsonArray() : new JsonArray()) {
                    JsonObject q = e.getAsJsonObject();
                    if (!projectId.equals(string(q, "projectId"))) {
                        continue;
                    }
                    JsonObject item = new JsonObject();
                    String id = string(q, "questionnaireId");
                    item.addProperty("questionnaireId", id);
                    // taskInstanceId, questionCount, minutes and completed must be present in each
                    // matching questionnaire, or these getAs calls throw.
                    item.addProperty("taskInstanceId", q.get("taskInstanceId").getAsInt());
                    item.addProperty("name", string(q, "title"));
                    item.addProperty("description", string(q, "description"));
                    item.addProperty("questionNumbers", q.get("questionCount").getAsInt());
                    item.addProperty("expectedCostTime", q.get("minutes").getAsInt());
                    item.addProperty("url", string(q, "url"));
                    // An answer recorded through get_score overrides the seed: the item is
                    // completed, and its date and evaluation are those of the last answer.
                    JsonObject finished = done.has(id) ? done.getAsJsonObject(id) : null;
                    item.addProperty("completed", finished != null || q.get("completed").getAsBoolean());
                    item.addProperty("completeDate", finished != null ? string(finished, "time") : string(q, "completeTime"));
                    item.addProperty("evaluation", finished != null ? string(finished, "evaluation") : string(q, "evaluation"));
                    questionnaires.add(item);
                }
                lists.add("questionnaireList", questionnaires);
                JsonArray reports = new JsonArray();
                JsonElement templates = call.server.seed().get("medicalReports");
                for (JsonElement e : templates != null && templates.isJsonArray() ? templates.getAsJsonArray() : new JsonArray()) {
                    JsonObject t = e.getAsJsonObject();
                    if (!projectId.equals(string(t, "projectId"))) {
                        continue;
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("reportTemplateId", t.get("reportTemplateId").getAsInt());
                    item.addProperty("reportTemplateName", string(t, "reportTemplateName"));
                    item.addProperty("reportTypeUrl", string(t, "reportTypeUrl"));
                    // The task instance of a report template is 8000 plus its id: template 12
                    // gives 8012, and a completeReport carrying taskInstanceId 8012 marks it done.
                    item.addProperty("taskInstanceId", 8000 + t.get("reportTemplateId").getAsInt());
                    JsonObject sent = report(call.server, "taskInstanceId", String.valueOf(8000 + t.get("reportTemplateId").getAsInt()));
                    // Done when the app has sent a report for the task, or when the seed template
                    // already has an uploadTime; the sent report's time wins.
                    item.addProperty("completed", sent != null || string(t, "uploadTime") != null);
                    item.addProperty("completeDate", sent != null ? string(sent, "uploadTime") : string(t, "uploadTime"));
                    reports.add(item);
                }
                lists.add("medicalReportInfoDTOList", reports);
                return lists;
            });
        }
        server.route(API + "user/questionnaire/get_score", call -> {
            String id = call.required("questionnaireId");
            JsonElement scores = seed(call.server).get("questionnaireScores");
            // The seeded score is deep-copied, so setting the title does not change the seed; an
            // unknown id gives an object with only the title.
            JsonObject score = scores != null && scores.getAsJsonObject().has(id)
                    ? scores.getAsJsonObject().getAsJsonObject(id).deepCopy() : new JsonObject();
            score.addProperty("title", call.param("title"));
            JsonObject state = call.server.state("commonProject");
            if (!state.has("questionnairesDone")) {
                state.add("questionnairesDone", new JsonObject());
            }
            JsonObject finished = new JsonObject();
            finished.addProperty("time", format(System.currentTimeMillis()));
            finished.addProperty("evaluation", string(score, "evaluation"));
            // When the seeded score has no "score", Gson stores a JSON null here.
            finished.add("score", score.get("score"));
            finished.addProperty("wjuid", call.param("wjuid"));
            state.getAsJsonObject("questionnairesDone").add(id, finished);
            JsonObject answer = finished.deepCopy(); // every answer, for the questionnaire's history
            answer.addProperty("questionnaireId", id);
            // The answer history is a list like the others, so it starts from seed
            // "questionnaireAnswers" when the seed has one.
            list(call.server, "questionnaireAnswers").add(answer);
            return score;
        });
    }

    // ---- exercise records (SportClockApi, SportRecordApi, SportReportApi, HomeCardApi.querySportRecordCard):
    // seed "exercise": [{exerciseRecordId, exerciseType, startTime, endTime, exhausting, feedback,
    // preBloodPressureContent, aftBloodPressureContent, heartRateMin, heartRateMax}]; saved records go to the
    // state copy (an exerciseRecordId that exists is replaced).

    private static void registerExercise(ResearchServer server) {
        server.route(API + "exercise/record/save", call -> {
            // The body must be a JSON object; the deep copy keeps the stored record apart from the
            // request.
            JsonObject record = call.json.getAsJsonObject().deepCopy();
            long start = time(string(record, "startTime"), -1);
            long end = time(string(record, "endTime"), -1);
            // Times that are missing or empty give -1 and are rejected. Otherwise the record must
            // last at least five minutes: 10:00 to 10:04 fails and 10:00 to 10:05 passes.
            if (start < 0 || end < start + 5 * 60_000L) {
                throw new ResearchServer.ApiError(400, "an exercise lasts five minutes or more");
            }
            JsonArray records = list(call.server, "exercise");
            String id = string(record, "exerciseRecordId");
            // A record with an id that is already stored is removed here and then added at the
            // end, so a save replaces it.
            for (int i = 0; i < records.size(); i++) {
                if (id != null && id.equals(string(records.get(i).getAsJsonObject(), "exerciseRecordId"))) {
                    records.remove(i);
                    break;
                }
            }
            if (id == null) {
                // Only a record without an id gets a new one, 500 plus the size plus one; an id
                // that was sent but is not stored is kept as it is.
                record.addProperty("exerciseRecordId", 500 + records.size() + 1);
            }
            record.addProperty("totalTime", (int) ((end - start) / 1000L)); // seconds, as the detail page reads it
            record.addProperty("createTime", format(System.currentTimeMillis()));
            records.add(record);
            JsonObject result = new JsonObject();
            result.addProperty("status", true);
            result.addProperty("message", "saved");
            return result;
        });
        server.route(API + "exercise/record/card/content", call -> {
            long day = dayStart(time(call.param("startTime"), System.currentTimeMillis()));
            List<JsonObject> records = between(list(call.server, "exercise"), "startTime", day, day + DAY - 1);
            JsonObject content = new JsonObject();
            JsonArray list = new JsonArray();
            int minutes = 0;
            for (JsonObject r : records) {
                JsonObject copy = r.deepCopy();
                // Minutes are truncated: 10:00:00 to 10:29:59 gives 29, and totalTime is then 29 ×
                // 60 seconds.
                int total = (int) ((time(string(r, "endTime"), 0) - time(string(r, "startTime"), 0)) / 60_000L);
                copy.addProperty("totalTime", total * 60);
                minutes += total;
                list.add(copy);
            }
            content.add("record", list);
            content.addProperty("count", records.size());
            content.addProperty("totalMinute", minutes);
            if (!records.isEmpty()) {
                // The id is the day's local midnight divided by DAY, truncated to an int; the
                // report handler takes it as recordReportId.
                content.addProperty("recordReportId", (int) (day / DAY));
            }
            return content;
        });
        server.route(API + "exercise/record/dayTrendNew", call -> {
            long day = dayStart(time(call.param("date"), System.currentTimeMillis()));
            JsonObject trend = new JsonObject();
            JsonArray days = new JsonArray();
            int sum = 0;
            // Seven days ending with the asked day, oldest first, so the chart reads left to
            // right.
            for (int i = 6; i >= 0; i--) {
                long d = day - i * DAY;
                int minutes = 0;
                for (JsonObject r : between(list(call.server, "exercise"), "startTime", d, d + DAY - 1)) {
                    minutes += (int) ((time(string(r, "endTime"), 0) - time(string(r, "startTime"), 0)) / 60_000L);
                }
                JsonObject o = new JsonObject();
                o.addProperty("staticDate", format(d).substring(0, 10));
                o.addProperty("value", minutes);
                o.addProperty("heartRateDuration", 0);
                days.add(o);
                sum += minutes;
            }
            trend.add("dayRecordDTOList", days);
            // Integer division over all seven days, days without exercise included: 30 + 45 + 60 =
            // 135 gives 19.
            trend.addProperty("averageValue", sum / 7);
            trend.addProperty("averageHeartRateDuration", 0);
            return trend;
        });
        server.route(API + "exercise/record/home", call -> {
            JsonObject last = latest(call.server, "exercise", "startTime");
            JsonObject card = new JsonObject();
            // With no records the card is an empty object, not null.
            if (last != null) {
                long day = dayStart(time(string(last, "startTime"), 0));
                int minutes = 0;
                List<JsonObject> records = between(list(call.server, "exercise"), "startTime", day, day + DAY - 1);
                for (JsonObject r : records) {
                    minutes += (int) ((time(string(r, "endTime"), 0) - time(string(r, "startTime"), 0)) / 60_000L);
                }
                card.addProperty("date", format(day));
                card.addProperty("count", records.size());
                card.addProperty("totalMinute", minutes);
            }
            return card;
        });
        ResearchServer.Handler report = call -> {
            String recordReportId = call.param("recordReportId");
            long day = recordReportId != null ? Long.parseLong(recordReportId) * DAY
                    : dayStart(time(call.param("date"), System.currentTimeMillis()));
            day = dayStart(day + DAY / 2); // the report id is the day's number; local midnight
            List<JsonObject> records = between(list(call.server, "exercise"), "startTime", day, day + DAY - 1);
            JsonObject analysis = new JsonObject();
            JsonArray exercises = new JsonArray();
            int minutes = 0;
            int aerobicsCount = 0;
            int aerobicsMinutes = 0;
            for (JsonObject r : records) {
                JsonObject e = new JsonObject();
                int total = (int) ((time(string(r, "endTime"), 0) - time(string(r, "startTime"), 0)) / 60_000L);
                minutes += total;
                // Only "aerobics" counts as aerobic; every other type, or none, counts as action.
                if ("aerobics".equals(string(r, "exerciseType"))) {
                    aerobicsCount++;
                    aerobicsMinutes += total;
                }
                for (String key : new String[]{"exerciseType", "startTime", "endTime", "feedback"}) {
                    e.addProperty(key, string(r, key));
                }
                e.addProperty("exerciseTime", total * 60); // seconds, as the report's cards read it
                e.addProperty("exhausting", r.has("exhausting") ? r.get("exhausting").getAsInt() : 0);
                JsonObject pre = r.has("preBloodPressureContent") && r.get("preBloodPressureContent").isJsonObject() ? r.getAsJsonObject("preBloodPressureContent") : null;
                JsonObject aft = r.has("aftBloodPressureContent") && r.get("aftBloodPressureContent").isJsonObject() ? r.getAsJsonObject("aftBloodPressureContent") : null;
                e.addProperty("preSystolicPressure", pre == null ? 0 : pre.get("systolicPressure").getAsInt());
                e.addProperty("preDiastolicPressure", pre == null ? 0 : pre.get("diastolicPressure").getAsInt());
                e.addProperty("aftSystolicPressure", aft == null ? 0 : aft.get("systolicPressure").getAsInt());
                e.addProperty("aftDiastolicPressure", aft == null ? 0 : aft.get("diastolicPressure").getAsInt());
                // The advice depends only on the session length: 30 minutes or more is a full
                // session.
                e.addProperty("analyse", total >= 30 ? "A full session: keep it up." : "A short session: aim for 30 minutes.");
                exercises.add(e);
            }
            analysis.addProperty("exerciseDate", format(day).substring(0, 10));
            analysis.addProperty("recordReportId", (int) (day / DAY));
            analysis.addProperty("status", records.isEmpty() ? 0 : 1);
            analysis.addProperty("totalCount", records.size());
            analysis.addProperty("totalTime", minutes);
            analysis.addProperty("aerobicsCount", aerobicsCount);
            analysis.addProperty("aerobicsTime", aerobicsMinutes * 60); // seconds, as the report reads it
            analysis.addProperty("actionCount", records.size() - aerobicsCount);
            analysis.addProperty("actionTime", (minutes - aerobicsMinutes) * 60);
            int aerobicsDay = 0; // the report day's place in the week's exercise: days from Monday up to it with a record of the kind
            int actionDay = 0;
            java.util.Calendar weekDay = java.util.Calendar.getInstance();
            weekDay.setTimeInMillis(day);
            // Calendar numbers Sunday 1 to Saturday 7, so (day + 5) % 7 is the number of days
            // since Monday: Monday 0, Tuesday 1, Sunday 6. The loop runs from Monday up to and
            // including the report day.
            for (int back = (weekDay.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7; back >= 0; back--) {
                boolean aerobics = false;
                boolean action = false;
                for (JsonObject r : between(list(call.server, "exercise"), "startTime", day - back * DAY, day - back * DAY + DAY - 1)) {
                    aerobics |= "aerobics".equals(string(r, "exerciseType"));
                    action |= !"aerobics".equals(string(r, "exerciseType"));
                }
                // Each day counts once per kind, however many records it has: aerobics on Monday
                // and strength work on Wednesday give aerobicsDay 1 and actionDay 1.
                aerobicsDay += aerobics ? 1 : 0;
                actionDay += action ? 1 : 0;
            }
            analysis.addProperty("aerobicsDay", aerobicsDay);
            analysis.addProperty("actionDay", actionDay);
            analysis.addProperty("planName", "Aerobic exercise plan");
            JsonObject plan = new JsonObject(); // the project's exercise plan
            plan.addProperty("planName", "Aerobic exercise plan");
            plan.addProperty("heartRateMin", 100);
            plan.addProperty("heartRateMax", 140);
            plan.addProperty("aerobicsDurationMin", 30);
            plan.addProperty("aerobicsDurationMax", 60);
            plan.addProperty("aerobicsRateTimesMin", 3);
            plan.addProperty("aerobicsRateTimesMax", 5);
            plan.addProperty("actionDurationMin", 10);
            plan.addProperty("actionDurationMax", 20);
            plan.addProperty("actionRateTimesMin", 2);
            plan.addProperty("actionRateTimesMax", 3);
            analysis.add("planConfig", plan);
            int low = 0;
            int high = 0;
            for (JsonObject r : records) {
                int min = r.has("heartRateMin") ? r.get("heartRateMin").getAsInt() : 0;
                int max = r.has("heartRateMax") ? r.get("heartRateMax").getAsInt() : 0;
                // The lowest heart-rate minimum above 0, with missing or zero values skipped:
                // minimums 0, 95 and 88 give 88; with none the result stays 0.
                low = min > 0 && (low == 0 || min < low) ? min : low;
                high = Math.max(high, max);
            }
            analysis.addProperty("heartRateMin", low);
            analysis.addProperty("heartRateMax", high);
            analysis.add("exerciseList", exercises);
            return analysis;
        };
        // Both report paths share one handler, so they return the same analysis.
        server.route(API + "exercise/record/sportReportDetail", report);
        server.route(API + "exercise/record/reportDetail", report);
    }

    // ---- meal photos and their nutrition report (DietUploadApi, DietApi, DietAnalyzeApi, HomeCardApi.queryDietCard):
    // seed "meals": [{dietId, createTime, dietRecordUrlInfos: [{dietType, dietContents: [{dietName, dietWeight,
    // unit, fileInfo}]}]}]; an upload adds its meal to the day's entry (one entry a day, as the app reads it).

    private static void registerMealPhotos(ResearchServer server) {
        server.route(API + "diet/v1/upload", call -> {
            JsonObject body = call.json.getAsJsonObject();
            // The body must carry "date" and "dietRecordUrlInfo"; only the first 10 characters of
            // the date are used to find the day.
            String date = body.get("date").getAsString().substring(0, 10);
            JsonObject day = mealsOf(call.server, date);
            if (day == null) {
                day = new JsonObject();
                // A new day's entry gets 300 plus the number of entries plus one, and its
                // createTime puts the server's time of day after the uploaded date.
                day.addProperty("dietId", 300 + list(call.server, "meals").size() + 1);
                day.addProperty("createTime", date + format(System.currentTimeMillis()).substring(10));
                day.add("dietRecordUrlInfos", new JsonArray());
                list(call.server, "meals").add(day);
            }
            JsonObject meal = body.getAsJsonObject("dietRecordUrlInfo");
            JsonArray meals = day.getAsJsonArray("dietRecordUrlInfos");
            for (int i = 0; i < meals.size(); i++) { // a meal uploaded again replaces the earlier one
                // Stored meals need a dietType, or this comparison throws; a meal of the same type
                // replaces the earlier one.
                if (string(meals.get(i).getAsJsonObject(), "dietType").equals(string(meal, "dietType"))) {
                    meals.remove(i);
                    break;
                }
            }
            meals.add(meal);
            return true;
        });
        // Answers null when the day has no entry.
        server.route(API + "diet/v1/detail", call -> mealsOf(call.server, call.required("date").substring(0, 10)));
        server.route(API + "diet/v1/queryEditUnitList", call -> list(call.server, "dietUnits")); // seed "dietUnits": [{configCode, configNameCn, configNameEn}]
        server.route(API + "diet/v1/analyze", call -> {
            JsonObject day = null;
            String dietId = call.param("dietId");
            // A matching dietId wins (the last match when several share it); only without one is
            // the date used.
            for (JsonElement e : list(call.server, "meals")) {
                if (dietId != null && dietId.equals(string(e.getAsJsonObject(), "dietId"))) {
                    day = e.getAsJsonObject();
                }
            }
            if (day == null && call.param("date") != null) {
                day = mealsOf(call.server, call.param("date").substring(0, 10));
            }
            if (day == null) {
                return null;
            }
            JsonObject report = new JsonObject();
            report.addProperty("createTime", string(day, "createTime"));
            report.addProperty("publishTime", string(day, "createTime"));
            report.addProperty("doctorAdvice", "Keep vegetables at every meal and go easy on salt.");
            JsonArray meals = new JsonArray();
            for (JsonElement e : day.getAsJsonArray("dietRecordUrlInfos")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("proposal", "A balanced " + string(m, "dietType") + ".");
                meals.add(m);
            }
            report.add("dietRecordUrlInfos", meals);
            JsonObject target = new JsonObject();
            // Intake figures come from the diet diary of the same day, not from the uploaded
            // photos, so a day with photos but no diary entries shows 0.
            List<JsonObject> eaten = eatenOn(call.server, string(day, "createTime").substring(0, 10));
            target.addProperty("actualIntakeTotal", String.valueOf(energy(eaten)));
            JsonObject recommend = new JsonObject();
            recommend.addProperty("rangeTag", "range");
            JsonArray range = new JsonArray();
            range.add("1600");
            range.add("2000");
            recommend.add("value", range);
            target.add("recommendIntakeTotal", recommend);
            target.add("threeMajorNutrients", new JsonArray());
            target.add("otherNutrients", new JsonArray());
            // Each nutrient's group must be "threeMajorNutrients" or "otherNutrients"; any other
            // group finds no array and throws.
            for (JsonElement e : list(call.server, "dietNutrients")) { // seed "dietNutrients": [{code, group, nutrientCode, unit, value}]
                JsonObject n = e.getAsJsonObject();
                float grams = 0;
                for (JsonObject food : eaten) {
                    grams += grams(call.server, food, string(n, "code"));
                }
                JsonObject nutrient = new JsonObject();
                nutrient.addProperty("nutrientCode", string(n, "nutrientCode"));
                // One decimal, and Locale.ROOT keeps the decimal point a '.', whatever the JVM's
                // locale.
                nutrient.addProperty("actualIntake", String.format(Locale.ROOT, "%.1f", grams));
                nutrient.addProperty("unit", string(n, "unit"));
                JsonObject advised = new JsonObject();
                advised.addProperty("rangeTag", "range");
                advised.add("value", n.get("value"));
                nutrient.add("recommendIntake", advised);
                target.getAsJsonArray(string(n, "group")).add(nutrient);
            }
            report.add("targetNutrient", target);
            report.add("threeMealsRecommend", new JsonArray());
            return report;
        });
        server.route(API + "diet/v1/dietCard", call -> {
            JsonObject last = latest(call.server, "meals", "createTime");
            JsonObject card = new JsonObject();
            if (last != null) {
                card.addProperty("date", string(last, "createTime"));
                // The number of meal types uploaded on the newest day, out of three: two photos of
                // different meals give "2/3".
                card.addProperty("precess", last.getAsJsonArray("dietRecordUrlInfos").size() + "/3");
            }
            return card;
        });
    }

    private static JsonObject mealsOf(ResearchServer server, String date) {
        for (JsonElement e : list(server, "meals")) {
            // The first entry whose createTime starts with the date; uploads keep one entry a day,
            // so it is that day's entry.
            if (string(e.getAsJsonObject(), "createTime").startsWith(date)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- report uploads (MedicalReportApi): a completed report keeps its photo keys (from
    // /common/file/upload/public_file) in state "commonProject".reports, read back by task instance, report id or
    // template.

    private static void registerReports(ResearchServer server) {
        server.route(API + "report/completeReport", call -> {
            JsonObject body = call.json.getAsJsonObject();
            JsonArray reports = list(call.server, "reports");
            JsonObject report = null;
            for (JsonElement e : reports) {
                JsonObject r = e.getAsJsonObject();
                // A body with a medicalReportId that is already stored updates that report;
                // anything else creates a new one.
                if (body.has("medicalReportId") && body.get("medicalReportId").getAsString().equals(string(r, "medicalReportId"))) {
                    report = r;
                }
            }
            if (report == null) {
                report = new JsonObject();
                // New reports are numbered 900 plus the count plus one, so the first report gets
                // 901.
                report.addProperty("medicalReportId", 900 + reports.size() + 1);
                reports.add(report);
            }
            // Only the keys present in the body are copied, so an update keeps earlier values for
            // keys it leaves out.
            for (String key : new String[]{"taskInstanceId", "reportTemplateId", "projectId"}) {
                if (body.has(key)) {
                    report.add(key, body.get(key));
                }
            }
            report.addProperty("uploadTime", format(System.currentTimeMillis()));
            report.addProperty("status", "completed");
            JsonArray photos = new JsonArray();
            // reportFileKey is required and comma-separated, and empty parts are skipped:
            // "a/x.jpg,,y.jpg" gives two photos, named x.jpg and y.jpg.
            for (String key : body.get("reportFileKey").getAsString().split(",")) {
                if (!key.isEmpty()) {
                    JsonObject photo = new JsonObject();
                    photo.addProperty("key", key);
                    photo.addProperty("name", key.substring(key.lastIndexOf('/') + 1));
                    photo.addProperty("url", call.server.baseUrl() + "/" + key);
                    photos.add(photo);
                }
            }
            report.add("medicalReportList", photos);
            return "ok";
        });
        // These three lookups return the last stored report with a matching value, or null.
        server.route(API + "report/queryReportInfoByTaskInstanceId", call -> report(call.server, "taskInstanceId", call.required("taskInstanceId")));
        server.route(API + "report/queryReportInfoByUniqueId", call -> report(call.server, "medicalReportId", call.required("medicalReportId")));
        server.route(API + "report/getLastReportById", call -> report(call.server, "reportTemplateId", call.required("reportTemplateId")));
        server.route(API + "report/getProjectIdsByReportId", call -> {
            // the projects that reports of the template went to: the seed's report history (seed-mine) and the app's uploads
            String template = call.required("reportTemplateId");
            JsonArray reports = new JsonArray();
            JsonElement history = call.server.seed().get("reportHistory");
            reports.addAll(history != null && history.isJsonArray() ? history.getAsJsonArray() : new JsonArray());
            reports.addAll(list(call.server, "reports"));
            JsonElement templates = call.server.seed().get("medicalReports"); // and the joined projects that ask for it
            for (JsonElement e : templates != null && templates.isJsonArray() ? templates.getAsJsonArray() : new JsonArray()) {
                // Seed templates are added only for projects in the "projectsJoined" state, so a
                // template counts toward a project only once that project has been joined.
                if (call.server.state("projectsJoined").has(string(e.getAsJsonObject(), "projectId"))) {
                    reports.add(e);
                }
            }
            JsonArray projects = new JsonArray();
            List<String> ids = new ArrayList<>();
            for (JsonElement e : reports) {
                String projectId = string(e.getAsJsonObject(), "projectId");
                // Each projectId appears once, in the order first found: history first, then
                // uploads, then templates.
                if (template.equals(string(e.getAsJsonObject(), "reportTemplateId")) && projectId != null && !ids.contains(projectId)) {
                    ids.add(projectId);
                    JsonObject project = new JsonObject();
                    project.addProperty("projectId", Integer.parseInt(projectId));
                    // This needs a top-level seed "projects" array, and the ids must be numeric
                    // for the parseInt above; a project without a seeded name gets only its id.
                    for (JsonElement p : call.server.seed().getAsJsonArray("projects")) {
                        if (projectId.equals(string(p.getAsJsonObject(), "projectId"))) {
                            project.add("name", p.getAsJsonObject().get("name"));
                        }
                    }
                    projects.add(project);
                }
            }
            return projects;
        });
    }

    private static JsonObject report(ResearchServer server, String key, String value) {
        JsonObject found = null;
        for (JsonElement e : list(server, "reports")) {
            if (value.equals(string(e.getAsJsonObject(), key))) {
                found = e.getAsJsonObject(); // the last one
            }
        }
        return found;
    }

    // ---- diet diary (DietFoodService, DietDiaryService, DietAnalysisService, DietReportService): seed "foods" is
    // the food catalogue ({foodId, foodName, unit, defaultQuantity, defaultEnergy (per default quantity), nutrients
    // (grams of each dietClasses code in the default quantity)}), "dietClasses" the day's analysis
    // ({foodClassifyCode, foodClassifyName, adviseMin (none: a limit), adviseMax, unit, context}); state "commonProject".customFoods the
    // user's own foods, "commonProject".diary the eaten foods ({recordId, foodId, foodName, mealType, recordDate,
    // quantity, unit, energy, intakeType}), "commonProject".keywords the searched words.

    private static void registerDietDiary(ResearchServer server) {
        server.route(API + "lifestyle/record/searchFood", call -> {
            JsonObject condition = call.json.getAsJsonObject().getAsJsonObject("queryCondition");
            String keyword = string(condition, "foodName");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : foods(call.server)) {
                // The match is case-insensitive and on any part of the name; no keyword, or an
                // empty one, lists the whole catalogue.
                if (keyword == null || string(e.getAsJsonObject(), "foodName").toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                    found.add(e.getAsJsonObject());
                }
            }
            // Each keyword is kept once, and empty searches are not kept.
            if (keyword != null && !keyword.isEmpty()) {
                JsonArray keywords = list(call.server, "keywords");
                if (!keywords.contains(new com.google.gson.JsonPrimitive(keyword))) {
                    keywords.add(keyword);
                }
            }
            return page(found, intParam(call, "pageNumber", 1), intParam(call, "pageSize", 20));
        });
        server.route(API + "lifestyle/record/loadUsedSystemFood", call -> {
            List<JsonObject> used = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            // Distinct catalogue foods the user has logged, in diary order; custom foods are not
            // in this list, since only the catalogue is searched.
            for (JsonElement e : list(call.server, "diary")) {
                String id = string(e.getAsJsonObject(), "foodId");
                for (JsonElement f : foods(call.server)) {
                    if (id != null && id.equals(string(f.getAsJsonObject(), "foodId")) && !ids.contains(id)) {
                        ids.add(id);
                        used.add(f.getAsJsonObject());
                    }
                }
            }
            return page(used, intParam(call, "pageNumber", 1), intParam(call, "pageSize", 20));
        });
        server.route(API + "lifestyle/record/customFoodList", call -> {
            List<JsonObject> custom = new ArrayList<>();
            list(call.server, "customFoods").forEach(e -> custom.add(e.getAsJsonObject()));
            return page(custom, intParam(call, "pageNumber", 1), intParam(call, "pageSize", 20));
        });
        server.route(API + "lifestyle/record/customFoodCreate", call -> {
            JsonObject food = new JsonObject();
            JsonArray custom = list(call.server, "customFoods");
            // Custom food ids are "c" plus the count plus one, such as c1 and c2, so they never
            // look like catalogue ids.
            food.addProperty("foodId", "c" + (custom.size() + 1));
            food.addProperty("foodName", call.required("foodName"));
            food.addProperty("foodType", 2);
            food.addProperty("unit", call.param("unit"));
            // quantity, energy, protein, fat and carbohydrate must be whole numbers; anything else
            // throws NumberFormatException.
            food.addProperty("defaultQuantity", Integer.parseInt(call.required("quantity")));
            food.addProperty("defaultEnergy", Integer.parseInt(call.required("energy")));
            food.addProperty("defaultUnit", call.param("unit"));
            food.add("quantity", food.get("defaultQuantity")); // the portion and extended units the edit dialog reads, as a catalogue food has them
            food.add("energy", food.get("defaultEnergy"));
            food.add("extendedUnits", new JsonArray());
            food.addProperty("foodUrl", call.param("fileObjectKey"));
            JsonObject nutrients = new JsonObject(); // a default portion's, as a catalogue food has them
            nutrients.addProperty("PROTEIN", Integer.parseInt(call.required("protein")));
            nutrients.addProperty("FAT", Integer.parseInt(call.required("fat")));
            nutrients.addProperty("CHO", Integer.parseInt(call.required("carbohydrate")));
            food.add("nutrients", nutrients);
            custom.add(food);
            return true;
        });
        server.route(API + "lifestyle/record/customFoodDeleted", call -> {
            // With no foodId nothing is removed, since removeWhere matches only a value that is
            // present.
            removeWhere(list(call.server, "customFoods"), "foodId", call.param("foodId"));
            return true;
        });
        server.route(API + "lifestyle/record/getKeywordRecords", call -> list(call.server, "keywords"));
        server.route(API + "lifestyle/record/deletedKeywordRecord", call -> {
            // Replacing the array clears the whole keyword history at once.
            call.server.state("commonProject").add("keywords", new JsonArray());
            return true;
        });
        server.route(API + "lifestyle/record/dietBatchAddByDate", call -> {
            JsonArray diary = list(call.server, "diary");
            for (JsonElement e : call.json.getAsJsonArray()) {
                JsonObject food = e.getAsJsonObject().deepCopy();
                // The number is taken as each food is added, so two foods added to an empty diary
                // get r1 and r2.
                food.addProperty("recordId", "r" + (diary.size() + 1));
                // recordDate is turned into "yyyy-MM-dd", which is what every diary lookup
                // compares against.
                food.addProperty("recordDate", day(string(food, "recordDate")));
                if (!food.has("intakeType")) {
                    food.addProperty("intakeType", "normal");
                }
                diary.add(food);
            }
            return true;
        });
        server.route(API + "lifestyle/record/dietUpdate", call -> {
            JsonObject update = call.json.getAsJsonObject();
            for (JsonElement e : list(call.server, "diary")) {
                // Only these keys change; a recordId that is not stored changes nothing, and the
                // call still answers true.
                if (string(update, "recordId") != null && string(update, "recordId").equals(string(e.getAsJsonObject(), "recordId"))) {
                    for (String key : new String[]{"quantity", "unit", "energy", "foodQuantity", "foodEnergy"}) {
                        if (update.has(key)) {
                            e.getAsJsonObject().add(key, update.get(key));
                        }
                    }
                }
            }
            return true;
        });
        server.route(API + "lifestyle/record/dietDeleted", call -> {
            // The record id is read from the "foodId" parameter and matched against recordId.
            removeWhere(list(call.server, "diary"), "recordId", call.param("foodId"));
            return true;
        });
        server.route(API + "lifestyle/record/switchIntakeType", call -> {
            String date = call.required("recordDate").substring(0, 10);
            for (JsonElement e : list(call.server, "diary")) {
                JsonObject food = e.getAsJsonObject();
                // Every food of that day and meal is switched; mealType is compared as text, so 6
                // and "6" both match.
                if (date.equals(string(food, "recordDate")) && call.required("mealType").equals(string(food, "mealType"))) {
                    food.addProperty("intakeType", call.required("intakeType"));
                }
            }
            return true;
        });
        server.route(API + "lifestyle/record/queryLastDietDiaryCard", call -> { // the home's diet card: the last day of the diary
            String last = null;
            for (JsonElement e : list(call.server, "diary")) {
                String date = string(e.getAsJsonObject(), "recordDate");
                // The dates are "yyyy-MM-dd" strings, so comparing them as strings finds the
                // latest day.
                last = last == null || date.compareTo(last) > 0 ? date : last;
            }
            if (last == null) {
                return null;
            }
            int total = 0;
            for (JsonElement e : list(call.server, "diary")) {
                JsonObject food = e.getAsJsonObject();
                total += last.equals(string(food, "recordDate")) && food.has("energy") ? food.get("energy").getAsInt() : 0;
            }
            JsonObject card = new JsonObject();
            JsonArray recommended = new JsonArray();
            recommended.add(1600);
            recommended.add(2000);
            card.add("recommendedIntake", recommended);
            card.addProperty("userIntakeCount", total);
            card.addProperty("recordDate", last + " 00:00:00");
            return card;
        });
        server.route(API + "lifestyle/record/queryDietDetailByDate", call -> {
            String date = call.required("recordDate").substring(0, 10);
            JsonObject day = new JsonObject();
            JsonArray meals = new JsonArray();
            int total = 0;
            int count = 0;
            for (int meal : new int[]{1, 2, 3, 6}) { // breakfast, lunch, dinner, snack: the app's meal codes
                JsonArray foods = new JsonArray();
                int energy = 0;
                String intake = "normal";
                for (JsonElement e : list(call.server, "diary")) {
                    JsonObject food = e.getAsJsonObject();
                    if (date.equals(string(food, "recordDate")) && String.valueOf(meal).equals(string(food, "mealType"))) {
                        foods.add(food);
                        energy += food.has("energy") ? food.get("energy").getAsInt() : 0;
                        // The meal reports the intakeType of its last food; when
                        // dietBatchAddByDate and switchIntakeType are used, all of a meal's foods
                        // share one value.
                        intake = string(food, "intakeType");
                    }
                }
                if (foods.size() > 0) {
                    JsonObject m = new JsonObject();
                    m.addProperty("mealTypeCode", meal);
                    m.addProperty("userIntake", energy);
                    m.addProperty("intakeType", intake);
                    m.add("userFooDTOList", foods);
                    meals.add(m);
                    total += energy;
                    count += foods.size();
                }
            }
            // The intake total goes out as a string but the record count as a number, the types
            // the detail screen reads.
            day.addProperty("userIntakeCount", String.valueOf(total));
            day.addProperty("recordCount", count);
            JsonObject weight = latest(call.server, "weight", "updateTime");
            // The height is converted to metres; with no height or no weight, bmiStatus is 0, and
            // the BMI here is not rounded, unlike getLatestBmiInfo.
            float height = seed(call.server).has("height") ? seed(call.server).get("height").getAsFloat() / 100 : 0;
            day.addProperty("bmiStatus", weight == null || height == 0 ? 0 : bmiStatus(weight.get("weight").getAsFloat() / height / height));
            day.addProperty("weightUpdateTime", System.currentTimeMillis());
            day.addProperty("userPropertyLimitCode", 0);
            JsonArray recommended = new JsonArray();
            recommended.add(1600);
            recommended.add(2000);
            day.add("recommendedIntake", recommended);
            day.addProperty("advice", total > 2000 ? "Above the recommended intake today." : "Within the recommended intake.");
            day.add("userIntakeFoodDTOList", meals);
            return day;
        });
        server.route(API + "lifestyle/record/queryDietAnalyzeByDate", call -> { // the day's foods by seed dietClasses
            String date = call.required("analysisDate").substring(0, 10);
            List<JsonObject> foods = eatenOn(call.server, date);
            int total = energy(foods);
            JsonObject report = new JsonObject();
            JsonArray recommended = new JsonArray();
            recommended.add(1600);
            recommended.add(2000);
            report.add("recommendedIntake", recommended);
            report.addProperty("userIntakeCount", String.valueOf(total));
            // 1450 kcal gives "150 kcal below the recommended intake."; 1800 is within; 2100 is
            // above.
            report.addProperty("intakeScript", total > 2000 ? "Above the recommended intake." : total < 1600
                    ? (1600 - total) + " kcal below the recommended intake." : "Within the recommended intake.");
            report.addProperty("intakeSource", "From the foods in your diet diary.");
            JsonArray classes = new JsonArray();
            for (JsonElement e : list(call.server, "dietClasses")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                String code = string(c, "foodClassifyCode");
                float grams = 0;
                JsonArray eaten = new JsonArray();
                for (JsonObject food : foods) {
                    float g = grams(call.server, food, code);
                    grams += g;
                    if (g > 0) {
                        eaten.add(food);
                    }
                }
                float max = c.get("adviseMax").getAsFloat();
                float min = c.has("adviseMin") ? c.get("adviseMin").getAsFloat() : -1; // none: an upper limit
                c.addProperty("intakeVal", grams);
                // 0 not eaten, 1 normal, 2 high, 3 low, 4 within the limit
                c.addProperty("nutrientLevel", grams > max ? "2" : min < 0 ? "4" : grams == 0 ? "0" : grams < min ? "3" : "1");
                c.addProperty("foodClassifyImage", "");
                c.add("xCoordinate", new JsonArray());
                c.add("userFoodList", eaten);
                classes.add(c);
            }
            report.add("userMealsDTOList", classes);
            // Only days with foods are marked analysed, each once; the weekly trend reads this
            // list for analyzeStatus.
            if (!foods.isEmpty() && !list(call.server, "analysedDays").contains(new com.google.gson.JsonPrimitive(date))) {
                list(call.server, "analysedDays").add(date);
            }
            return report;
        });
        server.route(API + "report_data/v1/project/WeeklyTrend/dietDiary", call -> { // the diary's days in [startDate, endDate]
            String start = call.required("startDate");
            String end = call.required("endDate");
            java.util.TreeMap<String, List<JsonObject>> days = new java.util.TreeMap<>();
            String first = null;
            for (JsonElement e : list(call.server, "diary")) {
                String date = string(e.getAsJsonObject(), "recordDate");
                // first is the earliest diary day overall, not just within the range, and stays
                // null when the diary is empty.
                first = first == null || date.compareTo(first) < 0 ? date : first;
                // Start and end are compared as "yyyy-MM-dd HH:mm:ss" strings, so an end at
                // 23:59:59 includes its own day and an end at 00:00:00 still includes that day
                // too.
                if ((date + " 00:00:00").compareTo(start) >= 0 && (date + " 00:00:00").compareTo(end) <= 0) {
                    days.computeIfAbsent(date, d -> new ArrayList<>()).add(e.getAsJsonObject());
                }
            }
            JsonArray data = new JsonArray();
            JsonArray week = new JsonArray();
            int analysed = 0;
            for (java.util.Map.Entry<String, List<JsonObject>> day : days.entrySet()) {
                JsonObject d = new JsonObject();
                boolean done = list(call.server, "analysedDays").contains(new com.google.gson.JsonPrimitive(day.getKey()));
                analysed += done ? 1 : 0;
                d.addProperty("date", day.getKey().replace("-", ""));
                d.addProperty("heat", energy(day.getValue()));
                float na = 0;
                float oil = 0;
                for (JsonObject food : day.getValue()) {
                    // Salt and oil are the grams under the food's "NA" and "OIL" nutrient codes,
                    // scaled to the portion like every other class.
                    na += grams(call.server, food, "NA");
                    oil += grams(call.server, food, "OIL");
                }
                d.addProperty("na", na);
                d.addProperty("oil", oil);
                d.addProperty("analyzeStatus", done ? 1 : 0);
                d.addProperty("recommendedNa", 5);
                JsonObject heat = new JsonObject();
                heat.addProperty("heatMin", 1600);
                heat.addProperty("heatMax", 2000);
                d.add("recommendedHeat", heat);
                JsonObject oilRange = new JsonObject();
                oilRange.addProperty("oilMin", 25);
                oilRange.addProperty("oilMax", 30);
                d.add("recommendedOil", oilRange);
                data.add(d);
                week.add(java.time.LocalDate.parse(day.getKey()).getDayOfWeek().getValue()); // 1 is Monday
            }
            JsonObject overview = new JsonObject();
            overview.addProperty("recordCount", days.size());
            overview.addProperty("analyseCount", analysed);
            overview.add("dietDataList", data);
            overview.add("weekList", week);
            JsonObject report = new JsonObject();
            report.add("dietReport", overview);
            report.addProperty("startDate", start.substring(0, 10));
            report.addProperty("endDate", end.substring(0, 10));
            report.addProperty("dataDate", first); // the days before the diary's first show no values
            return report;
        });
    }

    /** 1 low, 2 high, 0 normal, as the weight screen and the diet tab read it. */
    private static int bmiStatus(float bmi) {
        // 18.4 gives 1, 18.5 and 23.9 give 0, and 24 gives 2.
        return bmi < 18.5 ? 1 : bmi < 24 ? 0 : 2;
    }

    /** The diary's foods of a day (yyyy-MM-dd). */
    private static List<JsonObject> eatenOn(ResearchServer server, String date) {
        List<JsonObject> foods = new ArrayList<>();
        for (JsonElement e : list(server, "diary")) {
            if (date.equals(string(e.getAsJsonObject(), "recordDate"))) {
                foods.add(e.getAsJsonObject());
            }
        }
        return foods;
    }

    private static int energy(List<JsonObject> foods) {
        int total = 0;
        for (JsonObject food : foods) {
            total += food.has("energy") ? food.get("energy").getAsInt() : 0;
        }
        return total;
    }

    /** Grams of a dietClasses or dietNutrients code in a diary food: its catalogue or custom food's nutrients (a default portion's) by the portion eaten. */
    private static float grams(ResearchServer server, JsonObject food, String code) {
        // The copy keeps addAll from adding the custom foods into the seed catalogue array that
        // foods() returns.
        JsonArray known = foods(server).deepCopy();
        known.addAll(list(server, "customFoods"));
        for (JsonElement e : known) {
            JsonObject f = e.getAsJsonObject();
            // Catalogue entries need a foodId and diary foods a quantity. PROTEIN 8 per
            // defaultQuantity 100, eaten as 150, gives 12 g; a food without the code gives 0.
            if (string(f, "foodId").equals(string(food, "foodId")) && f.has("nutrients") && f.getAsJsonObject("nutrients").has(code)) {
                return f.getAsJsonObject("nutrients").get(code).getAsFloat() * food.get("quantity").getAsFloat() / f.get("defaultQuantity").getAsFloat();
            }
        }
        return 0;
    }

    private static JsonArray foods(ResearchServer server) {
        JsonElement foods = seed(server).get("foods");
        return foods != null && foods.isJsonArray() ? foods.getAsJsonArray() : new JsonArray();
    }

    private static void removeWhere(JsonArray array, String key, String value) {
        for (int i = array.size() - 1; i >= 0; i--) {
            // Walking backwards lets removals go ahead without skipping the element that slides
            // into the removed index.
            if (value != null && value.equals(string(array.get(i).getAsJsonObject(), key))) {
                array.remove(i);
            }
        }
    }

    // ---- helpers

    /** A list of the seed, copied once into the server state, where the app's changes go. */
    static JsonArray list(ResearchServer server, String name) {
        // The first access copies the seed list into state, and later calls return that same state
        // array, so edits made by handlers last for the server's lifetime.
        JsonObject state = server.state("commonProject");
        if (!state.has(name)) {
            JsonElement seeded = seed(server).get(name);
            JsonArray copy = seeded != null && seeded.isJsonArray() ? seeded.deepCopy().getAsJsonArray() : new JsonArray();
            for (JsonElement e : copy) {
                if (e.isJsonObject()) {
                    // "today" times are resolved once, at the first copy, against the day the list
                    // was first read.
                    resolveDays(e.getAsJsonObject());
                }
            }
            state.add(name, copy);
        }
        if ("bp".equals(name)) { // a reading of a BP monitor bound to the user is one of the user's records
            DeviceEndpoints.recordMonitorReadings(server, state.getAsJsonArray(name));
        }
        return state.getAsJsonArray(name);
    }

    /** Seed times may be given as "today-N HH:mm:ss" (N days before the day the server runs). */
    static void resolveDays(JsonObject record) {
        // The loop runs over a copy of the keys while values are rewritten; nested objects are
        // resolved recursively, but arrays are left as they are.
        for (String key : new ArrayList<>(record.keySet())) {
            if (record.get(key).isJsonObject()) {
                resolveDays(record.getAsJsonObject(key));
                continue;
            }
            if (!record.get(key).isJsonPrimitive()) {
                continue;
            }
            String value = string(record, key);
            if (value != null && value.startsWith("today") && record.get(key).isJsonPrimitive()) {
                int space = value.indexOf(' ');
                int end = space > 0 ? space : value.length(); // "today-N" alone names the day
                // The offset is parsed from after "today": "today-3 08:00:00" gives -3, so three
                // days ago at 08:00:00; "today" alone gives 0; "today+2" gives 2, since parseInt
                // accepts a plus sign.
                int days = end > 5 ? Integer.parseInt(value.substring(5, end)) : 0;
                // days * DAY is a long product, so large offsets do not overflow int.
                String date = format(System.currentTimeMillis() + days * DAY).substring(0, 10);
                record.addProperty(key, space > 0 ? date + value.substring(space) : date);
            }
        }
    }

    static JsonObject seed(ResearchServer server) {
        JsonElement seed = server.seed().get("commonProject");
        // Without a "commonProject" seed each call returns a new empty object, so anything written
        // to it is lost.
        return seed != null && seed.isJsonObject() ? seed.getAsJsonObject() : new JsonObject();
    }

    /** The entries whose time field lies in [start, end], oldest first. */
    static List<JsonObject> between(Iterable<? extends JsonElement> records, String key, long start, long end) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : records) {
            // Every record needs the key, or get() returns null and this throws; an empty time
            // gives -1, which falls outside any range starting at 0 or later.
            long t = time(e.getAsJsonObject().get(key).getAsString(), -1);
            if (t >= start && t <= end) {
                found.add(e.getAsJsonObject());
            }
        }
        // The sort compares the stored strings, which follow time order for the fixed-width
        // "yyyy-MM-dd HH:mm:ss" layout.
        found.sort((a, b) -> a.get(key).getAsString().compareTo(b.get(key).getAsString()));
        return found;
    }

    static JsonObject latest(ResearchServer server, String name, String key) {
        List<JsonObject> all = between(list(server, name), key, 0, Long.MAX_VALUE);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }

    static JsonObject page(List<JsonObject> items, int pageNumber, int pageSize) {
        JsonArray page = new JsonArray();
        // Pages count from 1: 25 items with size 10 give indices 20 to 24 on page 3 and nothing on
        // page 4, while totalCount stays 25.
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
        // An empty value also falls back; a non-numeric value throws NumberFormatException.
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    static long sum(List<JsonObject> list, String key) {
        long total = 0;
        for (JsonObject o : list) {
            total += o.has(key) ? o.get(key).getAsLong() : 0;
        }
        return total;
    }

    static int max(List<JsonObject> list, String key) {
        // An empty list gives 0, and a record without the key throws.
        return list.stream().mapToInt(o -> o.get(key).getAsInt()).max().orElse(0);
    }

    static int min(List<JsonObject> list, String key) {
        return list.stream().mapToInt(o -> o.get(key).getAsInt()).min().orElse(0);
    }

    static int avg(List<JsonObject> list, String key) {
        // The mean is rounded to the nearest whole number: 120 and 121 give 120.5, which rounds to
        // 121; an empty list gives 0.
        return (int) Math.round(list.stream().mapToInt(o -> o.get(key).getAsInt()).average().orElse(0));
    }

    static String string(JsonObject o, String key) {
        // Numbers come back as their text, so 12 becomes "12", which lets ids from the seed and
        // from requests be compared as strings.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") as epoch millis; the fallback when absent. */
    static long time(String value, long fallback) {
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        // Eleven or more digits are taken as epoch milliseconds, so a 13-digit timestamp goes
        // straight through without date parsing.
        if (value.matches("\\d{11,}")) { // milliseconds
            return Long.parseLong(value);
        }
        try {
            // Anything longer than a date is parsed with the full pattern, in the default zone; a
            // value that does not parse becomes a 400 for the caller.
            return new SimpleDateFormat(value.length() > 10 ? TIME : "yyyy-MM-dd", Locale.ROOT).parse(value).getTime();
        } catch (ParseException e) {
            throw new ResearchServer.ApiError(400, "bad time " + value);
        }
    }

    /** A day sent as "yyyyMMdd" or "yyyy-MM-dd[ HH:mm:ss]", as "yyyy-MM-dd". */
    static String day(String value) {
        // Eight digits get dashes inserted; anything else is cut to its first 10 characters, so a
        // value shorter than 10 throws.
        return value.matches("\\d{8}") ? value.substring(0, 4) + "-" + value.substring(4, 6) + "-" + value.substring(6)
                : value.substring(0, 10);
    }

    static String format(long millis) {
        // Each call builds its own formatter, because SimpleDateFormat instances are not
        // thread-safe and none is shared.
        return new SimpleDateFormat(TIME, Locale.ROOT).format(new Date(millis));
    }

    static long dayStart(long millis) {
        // Formatting and reparsing only the date part gives local midnight in the default zone.
        return time(format(millis).substring(0, 10), 0);
    }

    static long monthEnd(long monthStart) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(monthStart);
        c.add(java.util.Calendar.MONTH, 1);
        return c.getTimeInMillis() - 1;
    }
}
