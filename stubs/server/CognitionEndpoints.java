// Part of the stand-in research server (see ResearchServer): the cognition assessment's endpoints
// (api/research/Evaluation*Api, join_project_days) and the BP collection project's measurement data
// (app/bloodpressure/BloodPressureRepository).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Seed "cognitionEvaluations": the test account's finished assessments (EvaluationResultsBean fields;
 * the web game that produces them is not part of the app). Seed "collectBp": {"measureTip", "readings":
 * [{daysAgo, hour, systolic, diastolic}]}, the cuff readings of the BP collection project, counted back
 * from today. Days in a project come from the join record that HomeEndpoints keeps.
 */
final class CognitionEndpoints {
    private static final String API = "/researchkit_api/api/";
    /**
     * Parses the start and end parameters of the blood pressure data call; a value in any other
     * shape throws DateTimeParseException out of the handler.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Key of the per-day TreeMap; because the string is fixed-width digits, its sorted order is
     * date order, so days come out oldest first.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    private CognitionEndpoints() {
    }

    static void register(ResearchServer server) {
        // With no evaluationId the newest assessment is returned, because evaluations() sorts
        // newest first; an id that matches nothing is a 404 rather than an empty result.
        server.route(API + "cabct/v1/getEvaluationResult", call -> {
            String id = call.param("evaluationId");
            List<JsonObject> evaluations = evaluations(call.server);
            if (id == null) {
                // the latest assessment; none yet gives a result without an end time
                return evaluations.isEmpty() ? new JsonObject() : evaluations.get(0);
            }
            for (JsonObject evaluation : evaluations) {
                // The id is compared as a string, so a numeric evaluationId in the seed still
                // matches the query text; a seeded assessment without evaluationId throws here.
                if (id.equals(evaluation.get("evaluationId").getAsString())) {
                    return evaluation;
                }
            }
            throw new ResearchServer.ApiError(404, "no such evaluation");
        });
        server.route(API + "cabct/v1/getEvaluationHistory", call -> {
            // Pages count from 1. Example with 25 assessments and size 10: page 2 covers indices
            // 10 to 19, page 3 covers 20 to 24, and page 4 is empty. Non-numeric values throw
            // NumberFormatException.
            int page = Integer.parseInt(call.required("pageNumber"));
            int size = Integer.parseInt(call.required("pageSize"));
            List<JsonObject> evaluations = evaluations(call.server);
            JsonArray list = new JsonArray();
            // The i >= 0 test ends the loop at once for page 0 or a negative page, so these give
            // an empty list and not an index error.
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(page * size, evaluations.size()); i++) {
                JsonObject record = new JsonObject();
                record.add("endTime", evaluations.get(i).get("endTime"));
                record.add("evaluationId", evaluations.get(i).get("evaluationId"));
                list.add(record);
            }
            JsonObject response = new JsonObject();
            response.add("list", list);
            // totalCount is the number of all assessments, not of this page, so the app can work
            // out how many pages there are.
            response.addProperty("totalCount", evaluations.size());
            return response;
        });
        server.route(API + "project/v1/join_project_days", call -> {
            // Join records are keyed by projectId in the "projectsJoined" state, and a project
            // that was never joined counts 0 days.
            JsonElement joined = call.server.state("projectsJoined").get(call.required("projectId"));
            if (joined == null) {
                return 0;
            }
            LocalDate since = Instant.ofEpochMilli(joined.getAsJsonObject().get("joinProjectTimestamp").getAsLong())
                    .atZone(ZoneId.systemDefault()).toLocalDate();
            // The count is inclusive: joined today gives 1 and joined yesterday gives 2. Both ends
            // are taken as local dates in the system zone, so the time of day of the join does not
            // matter.
            return ChronoUnit.DAYS.between(since, LocalDate.now()) + 1;
        });
        server.route(API + "device/v1/blood/pressure/data", call -> {
            LocalDateTime start = LocalDateTime.parse(call.required("start"), TIME);
            LocalDateTime end = LocalDateTime.parse(call.required("end"), TIME);
            // This route needs seed "collectBp" with a "readings" array; without them
            // getAsJsonArray gives null and the loop throws.
            JsonObject collect = call.server.seed().getAsJsonObject("collectBp");
            Map<String, List<JsonObject>> days = new TreeMap<>();
            for (JsonElement e : collect.getAsJsonArray("readings")) {
                JsonObject reading = e.getAsJsonObject();
                // The reading time is rebuilt on every call from today: daysAgo 1 with hour 7 is
                // yesterday at 07:00, so the seeded readings move along with the calendar.
                LocalDateTime time = LocalDate.now().minusDays(reading.get("daysAgo").getAsInt())
                        .atTime(reading.get("hour").getAsInt(), 0);
                // Both ends are inclusive, so a reading exactly at start or exactly at end is
                // kept.
                if (!time.isBefore(start) && !time.isAfter(end)) {
                    days.computeIfAbsent(time.format(DAY), k -> new ArrayList<>()).add(reading);
                }
            }
            JsonArray statics = new JsonArray();
            // Days with no reading in range get no entry; the rest come out oldest first because
            // of the TreeMap key order.
            days.forEach((date, readings) -> statics.add(dayStatics(date, readings)));
            JsonObject data = new JsonObject();
            data.add("bpStaticList", statics);
            data.add("measureTip", collect.get("measureTip"));
            return data;
        });
    }

    /** The seeded assessments, newest first. */
    private static List<JsonObject> evaluations(ResearchServer server) {
        // A fresh list on every call, so sorting it leaves the seed array in its seeded order.
        List<JsonObject> list = new ArrayList<>();
        JsonArray seeded = server.seed().getAsJsonArray("cognitionEvaluations");
        if (seeded != null) {
            seeded.forEach(e -> list.add(e.getAsJsonObject()));
        }
        // The sort compares endTime as strings, newest first; this is chronological only while
        // every endTime uses the same fixed-width layout, and an assessment without endTime
        // throws.
        list.sort((a, b) -> b.get("endTime").getAsString().compareTo(a.get("endTime").getAsString()));
        return list;
    }

    /** One day's BpStaticsBean: highest, lowest and mean of both pressures. */
    private static JsonObject dayStatics(String date, List<JsonObject> readings) {
        JsonObject day = new JsonObject();
        for (String pressure : new String[] {"systolic", "diastolic"}) {
            // Starting at the extremes is enough because a day is only created once it holds a
            // reading, so readings is never empty here.
            int max = Integer.MIN_VALUE;
            int min = Integer.MAX_VALUE;
            // The mean is the int sum divided as a float: 121 and 124 give 122.5, and 120 with 130
            // gives 125.0.
            int sum = 0;
            for (JsonObject reading : readings) {
                int value = reading.get(pressure).getAsInt();
                max = Math.max(max, value);
                min = Math.min(min, value);
                sum += value;
            }
            // Capitalising the first letter builds the bean field names, so "systolic" gives
            // maxSystolic, minSystolic and avgSystolic.
            String name = Character.toUpperCase(pressure.charAt(0)) + pressure.substring(1);
            day.addProperty("max" + name, max);
            day.addProperty("min" + name, min);
            day.addProperty("avg" + name, (float) sum / readings.size());
        }
        day.addProperty("date", date);
        return day;
    }
}
