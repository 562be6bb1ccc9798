// Part of the stand-in research server (see ResearchServer): the sleep programme's endpoints
// (app/sleep/api/*): programme stages, to-dos, sleep diary, bed and wake times, evaluations and
// improvement reports.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Seed "sleepProgramme": {startStage: {code, stageSort}, stageDays, improvePeople, stages: [{stageSort,
 * stageName, stageSubName, stageDescription, stageTarget, action: [...]}], courses: {stageSort ->
 * course}, aid: {greetings, greetingsDesc, sleepAidsContent}, otherRecords: [...], recommend:
 * {goBedTime, getUpTime, duration, maxSleepTime}, guides: [...], assessments: [reports, oldest
 * first], improveReports: {type -> texts}, reviews: {stageSort -> texts}, watchNights: [{daysAgo,
 * quality, heartRate, bloodOxygen, snoreRisk}]}. State (per project id): "sleepStage" {code,
 * stageSort, pointer, since}, "sleepDiaries" {date -> diary as saved plus its derived times},
 * "sleepHabits" {goBedTime, getUpTime, duration}. Everything the app reads is worked out from
 * these: efficiencies, the week board, the to-do list and the stage charts from the saved diaries.
 */
final class SleepEndpoints {
    private static final String API = "/researchkit_api/api/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] SAVED = {"goBedTime", "fallAsleepTime", "sleepOutTime", "getUpTime",
        "nightWakeCount", "nightWakeTime", "napCount", "napTime", "takenMedicine", "sleepFeel", "mood",
        "moodScore", "frequency", "otherRecords"};

    private SleepEndpoints() {
    }

    static void register(ResearchServer server) {
        // programme stages
        server.route(API + "cbti/stage/v1/display", call -> stage(call));
        server.route(API + "sleep/v2/getStageByDate", call -> {
            JsonObject stage = stageState(call);
            JsonObject result = new JsonObject();
            result.add("code", stage.get("code"));
            result.add("stageSort", stage.get("stageSort"));
            return result;
        });
        server.route(API + "cbti/stage/v1/getIntroduction", call -> introduction(call));
        server.route(API + "cbti/stage/v1/queryStageImproveInitData", call -> {
            JsonObject definition = definition(call.server, stageState(call).get("stageSort").getAsInt());
            return definition == null ? JsonNull.INSTANCE : definition;
        });
        server.route(API + "cbti/stage/v1/endTrial", call -> {
            moveTo(call, "experimental_period", 1, "stage_improve");
            return true;
        });
        server.route(API + "cbti/stage/v1/switchToStageOne", call -> {
            moveTo(call, "experimental_period", 1, null);
            return true;
        });
        server.route(API + "cbti/stage/v1/whetherRestartImprove", call -> {
            int operation = Integer.parseInt(call.required("operationType"));
            if (operation == 1) {
                moveTo(call, "screening_period", 0, null);
            }
            return operation;
        });
        server.route(API + "cbti/stage/v1/updatePointer", call -> {
            stageState(call).remove("pointer");
            return true;
        });
        server.route(API + "cbti/stage/v1/removeInvalidTime", call -> true);
        server.route(API + "cbti/stage/v1/queryTodoTask", call -> todoList(call));
        server.route(API + "cbti/stage/v1/getConclusion", call -> {
            JsonObject latest = latestAssessment(call.server, null);
            if (latest == null) {
                return JsonNull.INSTANCE;
            }
            JsonObject card = new JsonObject();
            card.add("conclusion", latest.get("currenConclusion"));
            card.add("treatmentPlan", latest.get("treatmentPlan"));
            card.addProperty("isValid", true);
            card.addProperty("completeEvaluateNum", programme(call.server).getAsJsonArray("assessments").size());
            return card;
        });
        server.route(API + "cbti/stage/v1/queryImproveSummary", call -> review(call));
        server.route(API + "library/v1/cbti/pushCourseInfo", call -> {
            JsonObject courses = programme(call.server).getAsJsonObject("courses");
            String sort = String.valueOf(stageState(call).get("stageSort").getAsInt());
            return courses.has(sort) ? courses.get(sort) : courses.get("0");
        });
        server.route(API + "sleepAssessment/v1/getRandomMusics", call -> programme(call.server).get("aid"));
        server.route(API + "sleepAssessment/v1/warmTips", call -> {
            JsonObject latest = latestAssessment(call.server, null);
            JsonObject tips = new JsonObject();
            boolean obvious = latest != null && "obvious_insomnia".equals(string(latest, "currenConclusion"));
            tips.addProperty("flag", obvious);
            tips.addProperty("tips", obvious ? "Your last evaluation suggests seeing a doctor before you go on." : null);
            return tips;
        });
        server.route(API + "sleepAssessment/v1/getImproveReportStatus", call -> {
            JsonObject stage = stageState(call);
            String type = "completed_period".equals(string(stage, "code")) ? "final_improvement_report"
                : stage.get("stageSort").getAsInt() > 3 ? "middle_improvement_report" : null;
            if (type == null) {
                return JsonNull.INSTANCE;
            }
            JsonObject report = new JsonObject();
            report.addProperty("improveReportType", type);
            report.addProperty("reportReadFlag", false);
            return report;
        });
        // evaluations
        server.route(API + "sleepAssessment/v1/reportList", call -> {
            JsonArray list = new JsonArray();
            JsonArray assessments = programme(call.server).getAsJsonArray("assessments");
            for (int i = assessments.size() - 1; i >= 0; i--) {
                JsonObject report = assessments.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("reportId", report.get("reportId"));
                item.add("stage", report.get("stage"));
                item.add("reportConclusion", report.get("currenConclusion"));
                item.add("reportCreateTimeStr", report.get("currentTime"));
                item.add("subTittle", report.get("titleContent"));
                list.add(item);
            }
            JsonObject records = new JsonObject();
            JsonObject latest = latestAssessment(call.server, null);
            records.add("userStage", latest == null ? JsonNull.INSTANCE : latest.get("stage"));
            records.add("reportList", list);
            return records;
        });
        server.route(API + "sleepAssessment/v1/report", call -> {
            String reportId = call.param("reportId");
            for (JsonElement e : programme(call.server).getAsJsonArray("assessments")) {
                if (reportId != null && reportId.equals(e.getAsJsonObject().get("reportId").getAsString())) {
                    return e;
                }
            }
            JsonObject latest = latestAssessment(call.server, call.param("stage"));
            return latest == null ? JsonNull.INSTANCE : latest;
        });
        server.route(API + "sleepAssessment/v1/queryImproveReport", call -> improveReport(call));
        // bed and wake times
        server.route(API + "sleep/v2/getRecommendSleepTime", call -> programme(call.server).get("recommend"));
        server.route(API + "sleep/v2/getSleepAppointment", call -> {
            // {} when no times were saved yet
            return perProject(call, "sleepHabits");
        });
        server.route(API + "sleep/v2/saveSleepAppointment", call -> {
            JsonObject habit = perProject(call, "sleepHabits");
            LocalTime bed = LocalTime.parse(call.required("goBedTime"));
            LocalTime up = LocalTime.parse(call.required("getUpTime"));
            habit.addProperty("goBedTime", call.required("goBedTime"));
            habit.addProperty("getUpTime", call.required("getUpTime"));
            habit.addProperty("duration", (Duration.between(bed, up).toMinutes() + 24 * 60) % (24 * 60));
            return "";
        });
        // sleep diary
        server.route(API + "sleep/v2/getAllOtherRecords", call -> programme(call.server).get("otherRecords"));
        server.route(API + "sleep/v2/save", call -> {
            JsonObject saved = new JsonObject();
            for (String key : SAVED) {
                if (call.json.isJsonObject() && call.json.getAsJsonObject().has(key)) {
                    saved.add(key, call.json.getAsJsonObject().get(key));
                }
            }
            if (saved.get("goBedTime") == null || saved.get("getUpTime") == null) {
                throw new ResearchServer.ApiError(400, "bed and wake times are needed");
            }
            perProject(call, "sleepDiaries").add(call.required("date"), saved);
            return true;
        });
        server.route(API + "sleep/v2/getSleepDiary", call -> {
            JsonObject diary = diary(call, LocalDate.parse(call.required("startDate").substring(0, 10)));
            return diary == null ? JsonNull.INSTANCE : diary;
        });
        server.route(API + "health/data/getDateList", call -> {
            JsonArray dates = new JsonArray();
            String start = call.required("startDate").substring(0, 10);
            String end = call.required("endDate").substring(0, 10);
            for (String date : new TreeMap<>(perProject(call, "sleepDiaries").asMap()).keySet()) {
                if (date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                    dates.add(date);
                }
            }
            return dates;
        });
        server.route(API + "sleep/v2/getSleepDiaryCard", call -> {
            LocalDate day = LocalDate.parse(call.required("date"));
            JsonObject today = diary(call, day);
            JsonObject card = new JsonObject();
            card.addProperty("todayDiaryStatus", today != null);
            card.addProperty("yesterdayDiaryStatus", diary(call, day.minusDays(1)) != null);
            JsonObject last = today != null ? today : diary(call, day.minusDays(1));
            if (last != null) {
                for (String key : new String[]{"sleepStatus", "sleepRate", "rateDifference", "mood", "frequency", "sleepFeel"}) {
                    card.add(key, last.get(key));
                }
                card.addProperty("goBed", millis(string(last, "goBedTime")));
            }
            return card;
        });
        server.route(API + "sleep/v2/getSleepDiaryBoard", call -> board(call));
        server.route(API + "sleep/v2/getSleepGuide", call -> {
            JsonArray guides = programme(call.server).getAsJsonArray("guides").deepCopy();
            boolean phoneBeforeBed = call.json.isJsonObject() && call.json.getAsJsonObject().has("oneHourData")
                && call.json.getAsJsonObject().getAsJsonArray("oneHourData").size() > 0;
            if (!phoneBeforeBed) {
                guides.asList().removeIf(g -> "phoneUsage".equals(string(g.getAsJsonObject(), "guideType")));
            }
            return guides;
        });
        // the watch's nights (as the watch has uploaded them)
        server.route(API + "sleep/v2/getSleepStartEndTime", call -> {
            JsonObject quality = watchNight(call, "quality");
            if (quality == null) {
                return JsonNull.INSTANCE;
            }
            JsonObject times = new JsonObject();
            times.add("fallAsleep", quality.get("fallAsleep"));
            times.add("sleepOut", quality.get("sleepOut"));
            return times;
        });
        server.route(API + "sleep/getSleepQuality", call -> nullable(watchNight(call, "quality")));
        server.route(API + "sleep/getSleepCard", call -> sleepCard(call));
        server.route(API + "sleep/getSnoreRisk", call -> nullable(watchNight(call, "snoreRisk")));
        server.route(API + "health/data/nightHeartRateHourStatic", call -> nullable(watchNight(call, "heartRate")));
        server.route(API + "health/data/nightBloodOxygenHourStatic", call -> nullable(watchNight(call, "bloodOxygen")));
    }

    private static JsonObject programme(ResearchServer server) {
        return server.seed().getAsJsonObject("sleepProgramme");
    }

    private static JsonObject perProject(ResearchServer.Call call, String name) {
        JsonObject all = call.server.state(name);
        String projectId = call.param("projectId") == null ? "0" : call.param("projectId");
        if (!all.has(projectId)) {
            all.add(projectId, new JsonObject());
        }
        return all.getAsJsonObject(projectId);
    }

    private static JsonObject stageState(ResearchServer.Call call) {
        JsonObject stage = perProject(call, "sleepStage");
        if (stage.size() == 0) {
            JsonObject start = programme(call.server).getAsJsonObject("startStage");
            stage.add("code", start.get("code"));
            stage.add("stageSort", start.get("stageSort"));
            stage.addProperty("since", LocalDate.now().minusDays(start.get("daysIn").getAsInt()).format(DAY));
        }
        return stage;
    }

    private static void moveTo(ResearchServer.Call call, String code, int stageSort, String pointer) {
        JsonObject stage = stageState(call);
        stage.addProperty("code", code);
        stage.addProperty("stageSort", stageSort);
        stage.addProperty("since", LocalDate.now().format(DAY));
        if (pointer == null) {
            stage.remove("pointer");
        } else {
            stage.addProperty("pointer", pointer);
        }
    }

    private static JsonObject definition(ResearchServer server, int stageSort) {
        for (JsonElement e : programme(server).getAsJsonArray("stages")) {
            if (e.getAsJsonObject().get("stageSort").getAsInt() == stageSort) {
                return e.getAsJsonObject().deepCopy();
            }
        }
        return null;
    }

    private static JsonObject stage(ResearchServer.Call call) {
        JsonObject state = stageState(call);
        int sort = state.get("stageSort").getAsInt();
        JsonObject definition = definition(call.server, sort);
        JsonObject stage = new JsonObject();
        stage.add("code", state.get("code"));
        stage.addProperty("stageSort", sort);
        int stageDays = programme(call.server).get("stageDays").getAsInt();
        if (definition != null) {
            for (String key : new String[]{"stageName", "stageSubName", "stageDescription"}) {
                stage.add(key, definition.get(key));
            }
        }
        stage.addProperty("stageDay", stageDays);
        stage.addProperty("stageCompleteDay", Math.min(stageDays, diariesSince(call, string(state, "since"))));
        stage.add("improvePeople", programme(call.server).get("improvePeople"));
        stage.addProperty("pointer", string(state, "pointer"));
        stage.addProperty("allowEndTrial", "trial_period".equals(string(state, "code")));
        stage.addProperty("invalidTimeStamp", 0);
        stage.addProperty("schemeTimeoutPrompt", 0);
        return stage;
    }

    private static JsonObject introduction(ResearchServer.Call call) {
        JsonObject state = stageState(call);
        int current = state.get("stageSort").getAsInt();
        boolean completed = "completed_period".equals(string(state, "code"));
        int stageDays = programme(call.server).get("stageDays").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonElement e : programme(call.server).getAsJsonArray("stages")) {
            JsonObject definition = e.getAsJsonObject();
            int sort = definition.get("stageSort").getAsInt();
            if (sort == 0) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("stageSort", sort);
            item.add("stageName", definition.get("stageName"));
            item.add("stageDescription", definition.get("stageDescription"));
            item.addProperty("stageDay", stageDays);
            boolean done = completed || sort < current;
            item.addProperty("stageCompleteDay", done ? stageDays : sort == current ? Math.min(stageDays, diariesSince(call, string(state, "since"))) : 0);
            item.addProperty("stageStatus", done ? "Completed" : sort == current ? "In progress" : "Not started");
            list.add(item);
        }
        // what can be looked back on: the finished stages' reviews, then the mid and final reports
        JsonArray reviews = new JsonArray();
        for (JsonElement e : list) {
            if ("Completed".equals(string(e.getAsJsonObject(), "stageStatus"))) {
                reviews.add(e);
            }
        }
        if (completed || current > 3) {
            reviews.add(reportEntry("Mid improve report", 100));
        }
        if (completed) {
            reviews.add(reportEntry("Final improve report", 101));
        }
        JsonObject introduction = new JsonObject();
        introduction.addProperty("improveTmplDays", stageDays * list.size());
        introduction.addProperty("stageCount", list.size());
        introduction.add("stageIntroductionList", list);
        introduction.add("improveReportList", reviews);
        return introduction;
    }

    private static JsonObject reportEntry(String name, int sort) {
        JsonObject entry = new JsonObject();
        entry.addProperty("stageName", name);
        entry.addProperty("stageSort", sort);
        entry.addProperty("stageStatus", "Completed");
        return entry;
    }

    private static JsonObject todoList(ResearchServer.Call call) {
        JsonObject state = stageState(call);
        LocalDate since = LocalDate.parse(string(state, "since"));
        LocalDate today = LocalDate.now();
        JsonObject course = programme(call.server).getAsJsonObject("courses");
        JsonArray days = new JsonArray();
        for (LocalDate day = since.isBefore(today.minusDays(6)) ? today.minusDays(6) : since; !day.isAfter(today); day = day.plusDays(1)) {
            JsonArray tasks = new JsonArray();
            boolean written = diary(call, day) != null;
            tasks.add(task(day + "-diary", "Diary", "sleep_diary", written ? 3 : day.isBefore(today) ? 1 : 2,
                "Last night"));
            tasks.add(task(day + "-settings", "Bed times", "settings", // the to-do row shows 10 letters of a name, 16 of a text
                perProject(call, "sleepHabits").size() > 0 ? 3 : 2, "Bed and wake-up"));
            JsonObject stageCourse = course.getAsJsonObject(String.valueOf(state.get("stageSort").getAsInt()));
            if (stageCourse != null) {
                // a course task's code is the address of its lesson page (the to-do row opens it)
                tasks.add(task(string(stageCourse, "url"), "Lesson", "course", 2, string(stageCourse, "description")));
            }
            JsonObject daily = new JsonObject();
            daily.addProperty("dayTimeStamp", day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
            daily.add("taskDayList", tasks);
            days.add(daily);
        }
        JsonObject list = new JsonObject();
        list.addProperty("currentTimeStamp", System.currentTimeMillis());
        list.addProperty("improveDays", Duration.between(since.atStartOfDay(), today.atStartOfDay()).toDays() + 1);
        list.add("taskList", days);
        return list;
    }

    private static JsonObject task(String code, String name, String type, int status, String description) {
        JsonObject task = new JsonObject();
        task.addProperty("taskInstanceCode", code);
        task.addProperty("taskInstanceName", name);
        task.addProperty("taskInstanceType", type);
        task.addProperty("taskStatus", status);
        task.addProperty("description", description);
        return task;
    }

    /** A saved diary with what follows from its times (minutes), or null when none was saved that day. */
    private static JsonObject diary(ResearchServer.Call call, LocalDate day) {
        JsonObject saved = perProject(call, "sleepDiaries").getAsJsonObject(day.format(DAY));
        if (saved == null) {
            return null;
        }
        JsonObject diary = saved.deepCopy();
        LocalDateTime goBed = LocalDateTime.parse(string(saved, "goBedTime"), TIME);
        LocalDateTime getUp = LocalDateTime.parse(string(saved, "getUpTime"), TIME);
        LocalDateTime asleep = saved.has("fallAsleepTime") ? LocalDateTime.parse(string(saved, "fallAsleepTime"), TIME) : goBed;
        LocalDateTime out = saved.has("sleepOutTime") ? LocalDateTime.parse(string(saved, "sleepOutTime"), TIME) : getUp;
        int wake = saved.has("nightWakeTime") && !saved.get("nightWakeTime").isJsonNull() ? saved.get("nightWakeTime").getAsInt() : 0;
        int bed = (int) Duration.between(goBed, getUp).toMinutes();
        int sleep = Math.max(0, (int) Duration.between(asleep, out).toMinutes() - wake);
        int rate = bed <= 0 ? 0 : Math.min(100, sleep * 100 / bed);
        diary.addProperty("totalBedTime", bed);
        diary.addProperty("totalSleepTime", sleep);
        diary.addProperty("beforeSleepTime", (int) Duration.between(goBed, asleep).toMinutes());
        diary.addProperty("overSleepTime", (int) Duration.between(out, getUp).toMinutes());
        diary.addProperty("sleepRate", rate);
        // 2 too little sleep (under 4.5 h), 1 too much (over 12 h), 0 usual
        diary.addProperty("sleepStatus", sleep < 270 ? 2 : sleep > 720 ? 1 : 0);
        diary.addProperty("sleepTip", sleep < 270 ? "Less than four and a half hours of sleep" : sleep > 720 ? "More than twelve hours of sleep" : null);
        JsonObject previous = perProject(call, "sleepDiaries").getAsJsonObject(day.minusDays(1).format(DAY));
        if (previous != null) {
            diary.addProperty("rateDifference", rate - diary(call, day.minusDays(1)).get("sleepRate").getAsInt());
        }
        diary.add("allOtherRecords", programme(call.server).get("otherRecords"));
        diary.addProperty("date", day.format(DAY));
        return diary;
    }

    private static int diariesSince(ResearchServer.Call call, String since) {
        int count = 0;
        for (String date : perProject(call, "sleepDiaries").keySet()) {
            if (since == null || date.compareTo(since) >= 0) {
                count++;
            }
        }
        return count;
    }

    private static List<JsonObject> diaries(ResearchServer.Call call, String from, String to) {
        List<JsonObject> list = new ArrayList<>();
        for (String date : new TreeMap<>(perProject(call, "sleepDiaries").asMap()).keySet()) {
            if ((from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)) {
                list.add(diary(call, LocalDate.parse(date)));
            }
        }
        return list;
    }

    private static JsonObject board(ResearchServer.Call call) {
        List<JsonObject> list = diaries(call, call.required("startDate").substring(0, 10), call.required("endDate").substring(0, 10));
        JsonArray rates = new JsonArray();
        JsonArray times = new JsonArray();
        int bed = 0;
        int sleep = 0;
        int rate = 0;
        int max = 0;
        int min = list.isEmpty() ? 0 : 100;
        for (JsonObject d : list) {
            JsonObject r = new JsonObject();
            r.add("date", d.get("date"));
            r.add("sleepRate", d.get("sleepRate"));
            r.addProperty("validStatus", d.get("sleepStatus").getAsInt() == 0 ? "valid" : "invalid");
            rates.add(r);
            JsonObject t = new JsonObject();
            t.add("date", d.get("date"));
            t.add("bedTime", d.get("totalBedTime"));
            t.add("sleepTime", d.get("totalSleepTime"));
            t.add("beforeSleepTime", d.get("beforeSleepTime"));
            times.add(t);
            bed += d.get("totalBedTime").getAsInt();
            sleep += d.get("totalSleepTime").getAsInt();
            rate += d.get("sleepRate").getAsInt();
            max = Math.max(max, d.get("sleepRate").getAsInt());
            min = Math.min(min, d.get("sleepRate").getAsInt());
        }
        int n = Math.max(1, list.size());
        JsonObject board = new JsonObject();
        board.addProperty("avgBedTime", bed / n);
        board.addProperty("avgSleepTime", sleep / n);
        board.addProperty("avgSleepRate", rate / n);
        board.addProperty("maxSleepRate", max);
        board.addProperty("minSleepRate", min);
        board.add("sleepRateList", rates);
        board.add("sleepTimeList", times);
        return board;
    }

    /** Per-day chart points and the efficiency figures of the diaries from a day on. */
    private static void chart(ResearchServer.Call call, String since, JsonObject into) {
        JsonArray chart = new JsonArray();
        int max = 0;
        int sum = 0;
        List<JsonObject> list = diaries(call, since, null);
        for (JsonObject d : list) {
            JsonObject point = new JsonObject();
            point.addProperty("dateIndex", d.get("date").getAsString().replace("-", "")); // yyyyMMdd, as the charts read it
            point.add("sleepEfficiency", d.get("sleepRate"));
            point.addProperty("sleepEfficiencyStatus", d.get("sleepStatus").getAsInt() == 0 ? 1 : 0);
            point.add("mood", d.get("mood"));
            point.add("moodScore", d.get("moodScore"));
            point.add("nightWakeTime", d.get("nightWakeTime"));
            point.add("sleepLatency", d.get("beforeSleepTime"));
            point.add("totalBedTime", d.get("totalBedTime"));
            point.add("totalSleepTime", d.get("totalSleepTime"));
            chart.add(point);
            max = Math.max(max, d.get("sleepRate").getAsInt());
            sum += d.get("sleepRate").getAsInt();
        }
        into.add("chart", chart);
        into.addProperty("maxSleepEfficiency", max);
        into.addProperty("avgSleepEfficiency", list.isEmpty() ? 0 : sum / list.size());
    }

    private static JsonObject review(ResearchServer.Call call) {
        int sort = Integer.parseInt(call.required("stageSort"));
        JsonObject texts = programme(call.server).getAsJsonObject("reviews").getAsJsonObject(String.valueOf(sort));
        JsonObject review = texts == null ? new JsonObject() : texts.deepCopy();
        JsonObject definition = definition(call.server, sort);
        review.add("stageName", definition == null ? JsonNull.INSTANCE : definition.get("stageName"));
        review.addProperty("projectId", Integer.parseInt(call.required("projectId")));
        review.add("stageDay", programme(call.server).get("stageDays"));
        boolean done = "completed_period".equals(string(stageState(call), "code")) || sort < stageState(call).get("stageSort").getAsInt();
        review.addProperty("userStageDays", done ? programme(call.server).get("stageDays").getAsInt() : diariesSince(call, string(stageState(call), "since")));
        chart(call, sort == stageState(call).get("stageSort").getAsInt() ? string(stageState(call), "since") : null, review);
        return review;
    }

    private static JsonObject improveReport(ResearchServer.Call call) {
        String type = call.required("stage");
        JsonObject texts = programme(call.server).getAsJsonObject("improveReports").getAsJsonObject(type);
        if (texts == null) {
            throw new ResearchServer.ApiError(404, "no such report: " + type);
        }
        JsonObject report = texts.deepCopy();
        report.addProperty("stage", type);
        List<JsonObject> all = diaries(call, null, null);
        report.addProperty("sleepDiaryDays", all.size());
        report.addProperty("improveDays", Duration.between(LocalDate.parse(string(stageState(call), "since")).atStartOfDay(),
            LocalDate.now().atStartOfDay()).toDays() + 1);
        Map<String, Integer> feelings = new TreeMap<>();
        for (JsonObject d : all) {
            if (d.has("sleepFeel") && !d.get("sleepFeel").isJsonNull()) {
                feelings.merge(d.get("sleepFeel").getAsString(), 1, Integer::sum);
            }
        }
        JsonObject feel = new JsonObject();
        feel.addProperty("sleepFeelCopywriter", "How you felt after " + all.size() + " nights");
        JsonObject details = new JsonObject();
        feelings.forEach(details::addProperty);
        feel.add("sleepFeelDetails", details);
        feel.addProperty("totalSize", all.size());
        report.add("sleepFeelChart", feel);
        chart(call, null, report);
        return report;
    }

    private static JsonObject latestAssessment(ResearchServer server, String stage) {
        JsonObject latest = null;
        for (JsonElement e : programme(server).getAsJsonArray("assessments")) {
            if (stage == null || stage.isEmpty() || stage.equals(string(e.getAsJsonObject(), "stage"))) {
                latest = e.getAsJsonObject();
            }
        }
        return latest;
    }

    /** The home's sleep card: the project's latest night, from its diaries or the watch, whichever is later (the diary on a tie). */
    private static JsonObject sleepCard(ResearchServer.Call call) {
        List<JsonObject> diaries = diaries(call, null, null);
        JsonObject card = diaries.isEmpty() ? new JsonObject() : diaries.get(diaries.size() - 1);
        for (JsonElement e : programme(call.server).getAsJsonArray("watchNights")) {
            JsonObject night = e.getAsJsonObject();
            String date = LocalDate.now().minusDays(night.get("daysAgo").getAsLong()).format(DAY);
            if (night.has("quality") && (!card.has("date") || date.compareTo(string(card, "date")) > 0)) {
                card = new JsonObject();
                card.addProperty("date", date);
                card.add("totalSleepTime", night.getAsJsonObject("quality").get("totalSleepTime"));
            }
        }
        return card;
    }

    /** A part of the watch's record of the night before the day asked for, or null. */
    private static JsonObject watchNight(ResearchServer.Call call, String part) {
        long daysAgo = Duration.between(LocalDate.parse(call.required("date").substring(0, 10)).atStartOfDay(),
            LocalDate.now().atStartOfDay()).toDays();
        for (JsonElement e : programme(call.server).getAsJsonArray("watchNights")) {
            JsonObject night = e.getAsJsonObject();
            if (night.get("daysAgo").getAsLong() == daysAgo && night.has(part)) {
                return atNight(night.getAsJsonObject(part).deepCopy(), LocalDate.now().minusDays(daysAgo + 1));
            }
        }
        return null;
    }

    /** The seed gives times as minutes after the evening's midnight ("...Minute"); they become epoch millis. */
    private static JsonObject atNight(JsonObject o, LocalDate evening) {
        for (String key : new ArrayList<>(o.keySet())) {
            JsonElement value = o.get(key);
            if (key.endsWith("Minute") && value.isJsonPrimitive()) {
                o.remove(key);
                o.addProperty(key.substring(0, key.length() - "Minute".length()),
                    evening.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + value.getAsLong() * 60000L);
            } else if (value.isJsonObject()) {
                atNight(value.getAsJsonObject(), evening);
            } else if (value.isJsonArray()) {
                for (JsonElement item : value.getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        atNight(item.getAsJsonObject(), evening);
                    }
                }
            }
        }
        return o;
    }

    private static Object nullable(JsonObject o) {
        return o == null ? JsonNull.INSTANCE : o;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static long millis(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
