// Part of the stand-in research server (see ResearchServer): the hypertension-risk study's endpoints
// (app/sollelor/api: SollelorRepository, AssessmentRecordApi, BloodPressureStatsApi, HealthAnalysisApi,
// ImprovementDataApi, the week report repositories, PeriodsRepository).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.platform.usercenter.account.ams.TestAccount;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Seed "sollelor": the study's answers for the test account. "stage" (ProjectStageInfo), "progress"
 * (BpMonitoringBean; "startDaysAgo"/"endDaysAgo" give its dates), "evaluationCard", "bpMeterCard",
 * "bodyData", "conclusion", "questionnaire" (its "page" is served under /h5/), "hospitals" (CityHospitalBean),
 * "bpReadings" ({daysAgo, hour, systolic, diastolic}: the statistics, the hourly periods and the progress's average
 * are counted from them), "records" (assessment records, "daysAgo" instead of times), "analysis" (HealthAnalysisBean; a "date" tag gives
 * its dataAxis, focusDate and normalItemDate in days ago),
 * "healthTip", "improvements" (DayImprovement, "daysAgo" instead of the date), "weekReport" (the report
 * of a week: its "weekInfo" dates and number and its blood pressure come from the week asked for and the readings),
 * "weekReports" (the weeks, "weeksAgo"). The analysis's height, weight and BMI tag follow the user's profile.
 * State "sollelor": "stage", "flags" (the app's reported biz flags), "assessment" (the last evaluate state
 * reported), "joins" (device id -> DeviceSendBean), "records" (record id -> record; deleted ones leave),
 * "improvements" (yyyyMMdd -> DayImprovement dated yyyy-MM-dd, the seed's and the reported ones), "operations" (the watch
 * assessment operations reported), "riskTime" (when the result with a risk was reported).
 */
final class SollelorEndpoints {
    private static final String API = "/researchkit_api/api/";
    private static final String RIA = API + "hbp/ria/";
    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyyMM");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** A value of a high blood pressure reading (mmHg): systolic 140 or diastolic 90 and above. */
    private static final int HIGH_SYSTOLIC = 140;
    private static final int HIGH_DIASTOLIC = 90;

    private SollelorEndpoints() {
    }

    static void register(ResearchServer server) {
        // the study home
        server.route(API + "hbp/multiRound/getUserStatus", call -> stage(call.server));
        server.route(RIA + "progress", call -> progress(call.server));
        server.route(RIA + "displayEvaluationCard", call -> seed(call.server).get("evaluationCard"));
        server.route(RIA + "getHbpBpMeterCardInfo", call -> {
            // once the watch's result with a risk is reported, the card carries the time it was found
            JsonObject card = seed(call.server).getAsJsonObject("bpMeterCard").deepCopy();
            JsonElement assessment = state(call.server).get("assessment");
            if (!state(call.server).has("riskTime") && assessment != null && assessment.isJsonObject()
                    && assessment.getAsJsonObject().has("state") && assessment.getAsJsonObject().get("state").getAsInt() == 1) {
                state(call.server).addProperty("riskTime", LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(
                        assessment.getAsJsonObject().get("time").getAsLong()), ZoneId.systemDefault()).format(TIME));
            }
            card.add("riskTime", state(call.server).get("riskTime"));
            return card;
        });
        server.route(RIA + "bodyData", call -> seed(call.server).get("bodyData"));
        server.route(RIA + "conclusion", call -> seed(call.server).get("conclusion"));
        server.route(RIA + "getFinalQuestionnaireUrl", call -> {
            JsonObject questionnaire = seed(call.server).getAsJsonObject("questionnaire").deepCopy();
            questionnaire.addProperty("url", call.server.baseUrl() + "/h5/" + questionnaire.remove("page").getAsString());
            return questionnaire;
        });
        server.route(API + "appBizFlag/v1/list", call -> array(state(call.server), "flags"));
        server.route(API + "appBizFlag/v1/report", call -> {
            JsonArray flags = array(state(call.server), "flags");
            if (!flags.contains(new com.google.gson.JsonPrimitive(call.required("flag")))) {
                flags.add(call.required("flag"));
            }
            return true;
        });
        server.route(API + "project/v1/getProjectSimpleInfoById", call -> {
            for (JsonElement p : call.server.seed().getAsJsonArray("projects")) {
                if (p.getAsJsonObject().get("projectId").getAsString().equals(call.required("projectId"))) {
                    return p;
                }
            }
            throw new ResearchServer.ApiError(30000, "no such project");
        });
        server.route(API + "project/v1/user/syncProjectState", call -> "success");
        server.route(API + "address/v1/list", call -> seed(call.server).get("hospitals"));
        // no hospital is kept for the user: id 0
        server.route(API + "address/v1/detail", call -> {
            JsonObject none = new JsonObject();
            none.addProperty("id", 0);
            return none;
        });

        // the watch's assessment
        server.route(API + "device/v1/user/binding", call -> {
            JsonObject binding = new JsonObject();
            binding.addProperty("ssoid", TestAccount.SSOID);
            binding.add("userDeviceList", seed(call.server).get("devices"));
            return binding;
        });
        server.route(RIA + "updateSentWatchJoinProjectEvent", call -> {
            JsonObject join = call.json.getAsJsonObject().deepCopy();
            join.add("userDeviceRecordList", deviceRecords(call.server, call.required("deviceId")));
            object(state(call.server), "joins").add(call.required("deviceId"), join);
            return join;
        });
        server.route(RIA + "isUserDeviceRebind", call -> {
            JsonObject joins = object(state(call.server), "joins");
            JsonObject rebind = new JsonObject();
            rebind.addProperty("rebind", joins.size() > 0 && !joins.has(call.required("deviceUniqueId")));
            rebind.add("userDeviceRecordList", deviceRecords(call.server, call.required("deviceUniqueId")));
            return rebind;
        });
        server.route(RIA + "v2/updateHbpAssessmentStatus", call -> {
            array(state(call.server), "operations").addAll(call.json.getAsJsonObject().getAsJsonArray("hbpAssessmentOperates"));
            return "success";
        });
        server.route(RIA + "updateHbpAssessmentStatus", call -> {
            JsonObject operation = new JsonObject();
            operation.addProperty("state", call.required("status"));
            operation.addProperty("deviceUniqueId", call.required("deviceUniqueId"));
            array(state(call.server), "operations").add(operation);
            return true;
        });
        server.route(RIA + "v2/reportAssessmentData", call -> {
            state(call.server).add("assessment", call.json.getAsJsonObject().get("pressureEvaluateState"));
            return "success";
        });
        server.route(RIA + "v2/updateRiskPrompt", call -> {
            JsonObject assessment = assessment(call.server);
            assessment.addProperty("state", Integer.parseInt(call.required("state")));
            assessment.addProperty("calcResultCount", Integer.parseInt(call.required("calcResultCount")));
            assessment.addProperty("time", Long.parseLong(call.required("time")));
            assessment.addProperty("deviceId", call.required("deviceUniqueId"));
            JsonObject prompt = new JsonObject();
            prompt.addProperty("hasHandle", state(call.server).has("riskHandled"));
            prompt.addProperty("lastRiskTimeMillis", Long.parseLong(call.required("time")));
            return prompt;
        });
        server.route(RIA + "updateUserOperateByRisk", call -> {
            state(call.server).addProperty("riskHandled", true);
            return "success";
        });
        server.route(RIA + "v2/queryAssessmentResult", call -> assessment(call.server));
        server.route(RIA + "v3/queryAssessmentResult", call -> {
            JsonObject comparison = new JsonObject();
            comparison.addProperty("hasUploadBindingEvent", object(state(call.server), "joins").size() > 0);
            comparison.add("pressureEvaluateState", state(call.server).has("assessment") ? assessment(call.server) : JsonNull.INSTANCE);
            return comparison;
        });

        // assessment records
        server.route(RIA + "getMonthDateList", call -> {
            TreeSet<String> months = new TreeSet<>((a, b) -> b.compareTo(a));
            for (JsonObject record : records(call.server, call.param("riskType"))) {
                months.add(month(record));
            }
            JsonArray list = new JsonArray();
            months.forEach(list::add);
            return list;
        });
        server.route(RIA + "v3/listHbpAssessmentRecord", call -> {
            JsonArray records = new JsonArray();
            for (JsonObject record : records(call.server, call.param("riskType"))) {
                if (month(record).equals(call.required("endMonth"))) {
                    records.add(record);
                }
            }
            JsonObject month = new JsonObject();
            month.addProperty("month", call.required("endMonth"));
            month.add("records", records);
            JsonArray list = new JsonArray();
            list.add(month);
            return list;
        });
        server.route(RIA + "delHbpAssessmentRecord", call -> {
            if (object(state(call.server), "records").remove(call.required("recordId")) == null) {
                throw new ResearchServer.ApiError(400, "no such record");
            }
            return "success";
        });

        // blood pressure history
        server.route(API + "device/v1/blood/pressure/statistics", call -> dailyStatistics(call));
        server.route(RIA + "queryHbpPeriodsStatistics", call -> periods(call.server));

        // health analysis and the daily checklist
        server.route(RIA + "listTagOfLastSevenDays", call -> {
            JsonObject analysis = seed(call.server).getAsJsonObject("analysis").deepCopy();
            analysis.addProperty("height", profile(call.server, "height", analysis));
            analysis.addProperty("weight", profile(call.server, "weight", analysis));
            analysis.addProperty("tagDate", LocalDate.now().format(COMPACT));
            analysis.addProperty("todayTimestamp", System.currentTimeMillis());
            for (JsonElement tag : analysis.getAsJsonArray("baseTagDataList")) {
                if ("date".equals(tag.getAsJsonObject().get("chartType").getAsString())) {
                    for (String field : new String[] {"dataAxis", "focusDate", "normalItemDate"}) {
                        JsonArray days = new JsonArray();
                        for (JsonElement daysAgo : tag.getAsJsonObject().getAsJsonArray(field)) {
                            days.add(LocalDate.now().minusDays(daysAgo.getAsInt()).format(COMPACT));
                        }
                        tag.getAsJsonObject().add(field, days);
                    }
                }
                if ("bmi_1w".equals(tag.getAsJsonObject().get("tagFieldEng").getAsString())) {
                    bmi(tag.getAsJsonObject(), Float.parseFloat(analysis.get("height").getAsString()),
                            Float.parseFloat(analysis.get("weight").getAsString()));
                }
            }
            return analysis;
        });
        server.route(API + "ixdadex/getHealthTip", call -> seed(call.server).get("healthTip"));
        server.route(RIA + "reportImprovementData", call -> {
            for (JsonElement day : call.json.getAsJsonObject().getAsJsonArray("dayImprovementList")) {
                improvements(call.server).add(compact(day.getAsJsonObject().get("date").getAsString()), day);
            }
            return "success";
        });
        server.route(RIA + "queryImprovementData", call -> {
            String start = compact(call.required("startDate"));
            String end = compact(call.required("endDate"));
            JsonArray days = new JsonArray();
            for (String date : new TreeSet<>(improvements(call.server).keySet())) {
                if (date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                    days.add(improvements(call.server).get(date));
                }
            }
            JsonObject response = new JsonObject();
            response.add("dayImprovementList", days);
            return response;
        });

        // weekly improvement reports
        server.route(RIA + "listImprovementWeekReport", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : seed(call.server).getAsJsonArray("weekReports")) {
                JsonObject week = e.getAsJsonObject();
                LocalDate start = weekStart(week.get("weeksAgo").getAsInt());
                JsonObject item = new JsonObject();
                item.addProperty("startDate", start.format(COMPACT));
                item.addProperty("endDate", start.plusDays(6).format(COMPACT));
                item.addProperty("createTime", start.plusDays(7).atTime(8, 0).format(TIME));
                item.addProperty("readStatus", object(state(call.server), "reportsRead").has(start.format(COMPACT)));
                list.add(item);
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("totalCount", list.size());
            return page;
        });
        server.route(RIA + "queryImprovementWeekReport", call -> {
            LocalDate start = LocalDate.parse(compact(call.required("date")), COMPACT);
            object(state(call.server), "reportsRead").addProperty(start.format(COMPACT), true);
            JsonObject report = seed(call.server).getAsJsonObject("weekReport").deepCopy();
            JsonObject weekInfo = report.getAsJsonObject("weekInfo");
            JsonArray range = new JsonArray();
            range.add(start.format(COMPACT));
            range.add(start.plusDays(6).format(COMPACT));
            weekInfo.add("dateRange", range);
            // the week's number in the study (its first report week is week 1) and its blood pressure from the readings
            int firstWeeksAgo = 0;
            for (JsonElement e : seed(call.server).getAsJsonArray("weekReports")) {
                firstWeeksAgo = Math.max(firstWeeksAgo, e.getAsJsonObject().get("weeksAgo").getAsInt());
            }
            weekInfo.addProperty("weekNumber", java.time.temporal.ChronoUnit.WEEKS.between(weekStart(firstWeeksAgo), start) + 1);
            JsonObject bp = report.getAsJsonObject("healthIndicators").getAsJsonObject("bloodPressureRecord");
            String from = start.atStartOfDay().format(TIME);
            String to = start.plusDays(6).atTime(23, 59, 59).format(TIME);
            List<JsonObject> week = readings(call.server).stream().filter(r -> r.get("time").getAsString().compareTo(from) >= 0
                    && r.get("time").getAsString().compareTo(to) <= 0).collect(java.util.stream.Collectors.toList());
            bp.addProperty("count", week.size());
            bp.addProperty("avgSystolic", Math.round(week.stream().mapToInt(r -> r.get("systolic").getAsInt()).average().orElse(0)));
            bp.addProperty("avgDiastolic", Math.round(week.stream().mapToInt(r -> r.get("diastolic").getAsInt()).average().orElse(0)));
            JsonArray daily = dailyStatistics(from, to, call.server); // each day's min and max, as DailyData reads them
            daily.forEach(day -> day.getAsJsonObject().add("measureDate", day.getAsJsonObject().get("date")));
            bp.add("dailyData", daily);
            return report;
        });
    }

    /**
     * Registered after every area (other areas answer this path too): the days of the daily checklist
     * (dataType BP_DAILY_IMPROVEMENT) from the study's records, the other calls passed to the area that answers it.
     */
    static void registerShared(ResearchServer server) {
        ResearchServer.Handler other = server.handler(API + "health/data/getDateList");
        server.route(API + "health/data/getDateList",
                call -> "BP_DAILY_IMPROVEMENT".equals(call.param("dataType")) ? improvementDates(call) : other.handle(call));
    }

    /** The days (yyyy-MM-dd) of the range that have an improvement record. */
    private static JsonArray improvementDates(ResearchServer.Call call) {
        String start = compact(call.required("startDate"));
        String end = compact(call.required("endDate"));
        JsonArray dates = new JsonArray();
        for (String date : new TreeSet<>(improvements(call.server).keySet())) {
            if (date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                dates.add(LocalDate.parse(date, COMPACT).format(DAY));
            }
        }
        return dates;
    }

    private static JsonObject seed(ResearchServer server) {
        return server.seed().getAsJsonObject("sollelor");
    }

    /** The study's state, first filled from the seed. */
    private static JsonObject state(ResearchServer server) {
        JsonObject state = server.state("sollelor");
        if (state.size() == 0) {
            state.add("stage", seed(server).get("stage").deepCopy());
            state.add("flags", new JsonArray());
            JsonObject records = new JsonObject();
            long id = 1;
            for (JsonElement e : seed(server).getAsJsonArray("records")) {
                JsonObject record = e.getAsJsonObject().deepCopy();
                long start = millis(LocalDate.now().minusDays(record.remove("daysAgo").getAsInt()).atStartOfDay());
                record.addProperty("recordId", id);
                record.addProperty("dataStartTime", start);
                record.addProperty("dataEndTime", start + 86400000L - 1000);
                record.addProperty("mcuEndTimeStamp", start + 86400000L - 1000);
                records.add(String.valueOf(id++), record);
            }
            state.add("records", records);
            JsonObject improvements = new JsonObject();
            for (JsonElement e : seed(server).getAsJsonArray("improvements")) {
                JsonObject day = e.getAsJsonObject().deepCopy();
                LocalDate date = LocalDate.now().minusDays(day.remove("daysAgo").getAsInt());
                day.addProperty("date", date.format(DAY));
                day.addProperty("time", millis(date.atTime(23, 0)));
                improvements.add(date.format(COMPACT), day);
            }
            state.add("improvements", improvements);
        }
        return state;
    }

    private static JsonObject object(JsonObject parent, String name) {
        if (!parent.has(name)) {
            parent.add(name, new JsonObject());
        }
        return parent.getAsJsonObject(name);
    }

    private static JsonArray array(JsonObject parent, String name) {
        if (!parent.has(name)) {
            parent.add(name, new JsonArray());
        }
        return parent.getAsJsonArray(name);
    }

    private static JsonObject improvements(ResearchServer server) {
        return state(server).getAsJsonObject("improvements");
    }

    /** The last evaluate state reported, or a state without a result (-1). */
    private static JsonObject assessment(ResearchServer server) {
        JsonElement assessment = state(server).get("assessment");
        if (assessment == null || !assessment.isJsonObject()) {
            JsonObject none = new JsonObject();
            none.addProperty("state", -1);
            state(server).add("assessment", none);
            return none;
        }
        return assessment.getAsJsonObject();
    }

    /** The binding records of a watch: bound (operation type 1) on the day of its first join. */
    private static JsonArray deviceRecords(ResearchServer server, String deviceId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed(server).getAsJsonArray("devices")) {
            JsonObject device = e.getAsJsonObject();
            if (deviceId.equals(device.get("deviceUniqueId").getAsString())) {
                JsonObject record = new JsonObject();
                record.add("operationTime", device.get("operationTime"));
                record.addProperty("operationType", "1");
                list.add(record);
            }
        }
        return list;
    }

    /**
     * The user's stage (ProjectStageInfo), following what the app reported: 0 the watch's assessment until the app
     * reports the watch's result with a risk (v2/updateRiskPrompt or v2/reportAssessmentData, state 1), then 1 the
     * seven-day home monitoring (round 0), then 2 the completion once the monitoring has its target days.
     */
    private static JsonObject stage(ResearchServer server) {
        JsonObject stage = state(server).getAsJsonObject("stage");
        JsonElement assessment = state(server).get("assessment");
        if (stage.get("stageSort").getAsInt() == 0 && assessment != null && assessment.isJsonObject()
                && assessment.getAsJsonObject().has("state") && assessment.getAsJsonObject().get("state").getAsInt() == 1) {
            stage.addProperty("stageName", "Home monitoring");
            stage.addProperty("stageSort", 1);
            stage.addProperty("stageDay", 1);
            stage.addProperty("currentRound", 0);
            stage.addProperty("currentRoundStatus", "in_progress");
        }
        JsonObject progress = progress(server);
        int target = progress.get("targetCompleteDays").getAsInt();
        int done = progress.get("completeDays").getAsInt();
        if (stage.get("stageSort").getAsInt() == 1) {
            stage.addProperty("remainingDays", Math.max(0, target - done));
            if (done >= target) {
                stage.addProperty("stageName", "Completion");
                stage.addProperty("stageSort", 2);
                stage.addProperty("currentRoundStatus", "completed");
            }
        }
        return stage;
    }

    /** The monitoring progress, its dates counted from today, its average blood pressure from the readings. */
    private static JsonObject progress(ResearchServer server) {
        JsonObject progress = seed(server).getAsJsonObject("progress").deepCopy();
        LocalDate start = LocalDate.now().minusDays(progress.remove("startDaysAgo").getAsInt());
        progress.addProperty("startDate", start.format(COMPACT));
        progress.addProperty("endDate", start.plusDays(progress.get("targetCompleteDays").getAsInt() - 1).format(COMPACT));
        progress.addProperty("measureEndDate", start.plusDays(progress.get("targetCompleteDays").getAsInt() - 1).format(COMPACT));
        // the average of the study's readings since the start date, as the history endpoints count them
        List<JsonObject> since = readings(server).stream().filter(r -> r.get("time").getAsString()
                .compareTo(start.atStartOfDay().format(TIME)) >= 0).collect(java.util.stream.Collectors.toList());
        progress.addProperty("avgSystolic", since.stream().mapToInt(r -> r.get("systolic").getAsInt()).average().orElse(0));
        progress.addProperty("avgDiastolic", since.stream().mapToInt(r -> r.get("diastolic").getAsInt()).average().orElse(0));
        return progress;
    }

    /** Records (riskType "1" the risky ones, "0" those without risk), newest first. */
    private static List<JsonObject> records(ResearchServer server, String riskType) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject records = state(server).getAsJsonObject("records");
        for (String id : records.keySet()) {
            JsonObject record = records.getAsJsonObject(id);
            if (riskType == null || record.get("riskState").getAsString().equals(riskType)) {
                list.add(record);
            }
        }
        list.sort((a, b) -> Long.compare(b.get("dataStartTime").getAsLong(), a.get("dataStartTime").getAsLong()));
        return list;
    }

    private static String month(JsonObject record) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(record.get("dataStartTime").getAsLong()),
                ZoneId.systemDefault()).format(MONTH);
    }

    /** The readings of seed "bpReadings", each with its time. */
    private static List<JsonObject> readings(ResearchServer server) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed(server).getAsJsonArray("bpReadings")) {
            JsonObject reading = e.getAsJsonObject().deepCopy();
            reading.addProperty("time", LocalDate.now().minusDays(reading.get("daysAgo").getAsInt())
                    .atTime(reading.get("hour").getAsInt(), 0).format(TIME));
            list.add(reading);
        }
        return list;
    }

    /** BpStaticsBean a day for the days between start and end ("yyyy-MM-dd HH:mm:ss", either may be left out). */
    private static JsonArray dailyStatistics(ResearchServer.Call call) {
        return dailyStatistics(call.param("start") == null ? "" : call.param("start"),
                call.param("end") == null ? "9999" : call.param("end"), call.server);
    }

    private static JsonArray dailyStatistics(String start, String end, ResearchServer server) {
        java.util.TreeMap<String, List<JsonObject>> days = new java.util.TreeMap<>();
        for (JsonObject reading : readings(server)) {
            String time = reading.get("time").getAsString();
            if (time.compareTo(start) >= 0 && time.compareTo(end) <= 0) {
                days.computeIfAbsent(compact(time.substring(0, 10)), k -> new ArrayList<>()).add(reading);
            }
        }
        JsonArray list = new JsonArray();
        days.forEach((date, readings) -> {
            JsonObject day = new JsonObject();
            day.addProperty("date", date);
            day.addProperty("maxSystolic", readings.stream().mapToInt(r -> r.get("systolic").getAsInt()).max().getAsInt());
            day.addProperty("minSystolic", readings.stream().mapToInt(r -> r.get("systolic").getAsInt()).min().getAsInt());
            day.addProperty("maxDiastolic", readings.stream().mapToInt(r -> r.get("diastolic").getAsInt()).max().getAsInt());
            day.addProperty("minDiastolic", readings.stream().mapToInt(r -> r.get("diastolic").getAsInt()).min().getAsInt());
            day.addProperty("avgSystolic", readings.stream().mapToInt(r -> r.get("systolic").getAsInt()).average().getAsDouble());
            day.addProperty("avgDiastolic", readings.stream().mapToInt(r -> r.get("diastolic").getAsInt()).average().getAsDouble());
            list.add(day);
        });
        return list;
    }

    /** High readings per hour of the day (hours 1 to 24), the three hours with the most, and seed "focusEvents". */
    private static JsonObject periods(ResearchServer server) {
        int[] high = new int[25];
        for (JsonObject reading : readings(server)) {
            if (reading.get("systolic").getAsInt() >= HIGH_SYSTOLIC || reading.get("diastolic").getAsInt() >= HIGH_DIASTOLIC) {
                int hour = reading.get("hour").getAsInt();
                high[hour == 0 ? 24 : hour]++;
            }
        }
        JsonArray statistics = new JsonArray();
        List<Integer> hours = new ArrayList<>();
        for (int hour = 1; hour <= 24; hour++) {
            statistics.add(high[hour]);
            if (high[hour] > 0) {
                hours.add(hour);
            }
        }
        hours.sort((a, b) -> high[b] - high[a]);
        JsonArray top = new JsonArray();
        hours.stream().limit(3).forEach(top::add);
        JsonObject periods = new JsonObject();
        periods.add("hbpStatistics", statistics);
        periods.add("topThreeTimePoints", top);
        periods.add("topThreeFocusEvents", seed(server).get("focusEvents"));
        return periods;
    }

    /** The user's height or weight: as user/v2/update keeps it (state "personalInfo"), else the seed's profile, else the analysis seed's. */
    private static String profile(ResearchServer server, String key, JsonObject analysis) {
        JsonObject saved = server.state("personalInfo");
        if (saved.has(key) && !saved.get(key).getAsString().isEmpty()) {
            return saved.get(key).getAsString();
        }
        if (server.seed().has("personalInfoItems")) {
            for (JsonElement e : server.seed().getAsJsonArray("personalInfoItems")) {
                JsonObject item = e.getAsJsonObject();
                if (key.equals(item.get("key").getAsString()) && !item.get("value").getAsString().isEmpty()) {
                    return item.get("value").getAsString();
                }
            }
        }
        return analysis.get(key).getAsString();
    }

    /**
     * The BMI tag of a height (cm) and weight (kg): its value, word (the tag's axis: below 18.5, below 24, below 28,
     * above, as the app's BMI ranges) and pointer (the block's index plus the place within the block, e.g. 26.4: 2.6).
     */
    private static void bmi(JsonObject tag, float height, float weight) {
        float bmi = Math.round(weight / (height / 100) / (height / 100) * 10) / 10f;
        float[] bounds = {14.5f, 18.5f, 24f, 28f, 32f};
        int block = bmi < 18.5 ? 0 : bmi < 24 ? 1 : bmi < 28 ? 2 : 3;
        float within = (bmi - bounds[block]) / (bounds[block + 1] - bounds[block]);
        String word = tag.getAsJsonArray("dataAxis").get(block).getAsString();
        tag.addProperty("descValue", String.valueOf(bmi));
        tag.addProperty("actualValue", String.valueOf(bmi));
        tag.addProperty("descText", word);
        tag.addProperty("pointerPosition", block + Math.round(Math.max(0f, Math.min(0.99f, within)) * 100) / 100f);
        tag.getAsJsonObject("explanationCopy").addProperty("firstParagraph", word);
    }

    /** The Monday weeks ago. */
    private static LocalDate weekStart(int weeksAgo) {
        LocalDate today = LocalDate.now();
        return today.minusDays(today.getDayOfWeek().getValue() - 1L).minusWeeks(weeksAgo);
    }

    /** yyyyMMdd of a date given as yyyyMMdd, yyyy-MM-dd or yyyy-MM-dd HH:mm:ss. */
    private static String compact(String date) {
        String digits = date.replace("-", "");
        return digits.length() >= 8 ? digits.substring(0, 8) : digits;
    }

    private static long millis(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
