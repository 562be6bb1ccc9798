// Part of the stand-in research server (see ResearchServer): the lifestyle camp's endpoints
// (app/lifestyle/api/*): today's tasks, health cards, sport goals, diet targets and classroom, sleep
// diary and quality, the general questionnaires and the weekly reports.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * Seed "lifestyle": {todo (questionnaireUrl, types; the motion goal is the sport goal; the blood pressure, heart rate,
 * weight and diet cards and the diet tab's day are the user's records, answered by CommonProjectEndpoints), notices, sportInfo, sportTip, sportTrend, recommendations, adjustGoal, commonTip,
 * healthTips (label -> {question, answer}), dietTargets, dietQuestion, sleepQuestion, sleepQuality,
 * generalQuestionnaires, weekReports}; a classroom question carries its right "answer" and
 * "analysis"; the result of an answer sends the analysis, and as "answer" the one chosen. State "lifestyleDietTarget":
 * project -> chosen target code; "lifestyleAnswers": question id -> choice; "lifestyleSleepDiary":
 * day -> diary; "lifestyleSportTarget": project -> {targetType, targetValue}; "lifestyleWeekReportRead":
 * report id -> true. A task is done when what it asks for is in the state: a diet target chosen, the
 * classroom question answered, last night's sleep diary written (dated the day the night ended).
 */
final class LifestyleEndpoints {
    static final String API = "/researchkit_api/api/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter COMPACT = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private LifestyleEndpoints() {
    }

    static void register(ResearchServer server) {
        server.route(API + "lifestyle/trainRecord/get", call -> todo(call.server, call.required("projectId"),
            LocalDate.parse(call.required("date"), COMPACT)));
        server.route(API + "lifestyle/trainRecord/greenList", call -> {
            JsonArray days = new JsonArray();
            for (LocalDate d = LocalDate.parse(call.required("startDate"), COMPACT);
                 !d.isAfter(LocalDate.parse(call.required("endDate"), COMPACT)); d = d.plusDays(1)) {
                if (diary(call.server, d) != null) {
                    days.add(d.format(DAY));
                }
            }
            return days;
        });
        server.route(API + "project/v1/join_project_days", call -> {
            JsonElement joined = call.server.state("projectsJoined").get(call.required("projectId"));
            if (joined == null) {
                return 0;
            }
            LocalDate since = LocalDate.parse(joined.getAsJsonObject().get("joinProjectTime").getAsString(), TIME);
            return Duration.between(since.atStartOfDay(), LocalDate.now().atStartOfDay()).toDays() + 1;
        });
        server.route(API + "push_app/v1/listPushRecord", call -> {
            // each notice dated daysAgo days back, at eight in the morning
            JsonArray notices = new JsonArray();
            for (JsonElement n : seedArray(call.server, "notices")) {
                JsonObject notice = n.getAsJsonObject().deepCopy();
                notice.addProperty("createTime", LocalDate.now().minusDays(notice.get("daysAgo").getAsInt()).atTime(8, 0).format(TIME));
                notices.add(notice);
            }
            JsonObject page = new JsonObject();
            page.add("list", notices);
            page.addProperty("totalCount", notices.size());
            return page;
        });
        server.route(API + "report_data/v1/project/weekReport/record", call -> {
            int unread = 0;
            for (JsonElement r : seedArray(call.server, "weekReports")) {
                unread += call.server.state("lifestyleWeekReportRead").has(r.getAsJsonObject().get("reportId").getAsString()) ? 0 : 1;
            }
            return unread;
        });
        server.route(API + "report_data/v1/project/weekReport/list", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement r : seedArray(call.server, "weekReports")) {
                JsonObject report = report(r);
                String month = call.required("date");
                // a report belongs to each month its week touches
                if (report.get("startDate").getAsString().startsWith(month) || report.get("endDate").getAsString().startsWith(month)) {
                    JsonObject time = new JsonObject();
                    for (String key : new String[]{"reportId", "startDate", "endDate", "createTime"}) {
                        time.add(key, report.get(key));
                    }
                    time.addProperty("readStatus", call.server.state("lifestyleWeekReportRead").has(report.get("reportId").getAsString()));
                    list.add(time);
                }
            }
            return list;
        });
        server.route(API + "report_data/v1/project/weekReport/detail", call -> {
            for (JsonElement r : seedArray(call.server, "weekReports")) {
                if (r.getAsJsonObject().get("reportId").getAsString().equals(call.required("reportId"))) {
                    call.server.state("lifestyleWeekReportRead").addProperty(call.required("reportId"), true);
                    return report(r);
                }
            }
            throw new ResearchServer.ApiError(404, "no such report");
        });

        server.route(API + "lifestyle/exercise/target", call -> {
            JsonObject info = seed(call.server, "sportInfo").deepCopy();
            JsonObject target = sportTarget(call.server, call.required("projectId"));
            info.add("targetType", target.get("targetType"));
            info.add("targetValue", target.get("targetValue"));
            return info;
        });
        server.route(API + "lifestyle/exercise/suggestion", call -> seed(call.server, "sportTip").get("suggestion"));
        server.route(API + "lifestyle/exercise/commonTip", call -> seed(call.server, "sportTip").get("common"));
        server.route(API + "ixdadex/getHealthTip", call -> seed(call.server, "healthTips").get(call.required("label")));
        server.route(API + "lifestyle/exercise/recommendCombinationV2", call -> seedArray(call.server, "recommendations"));
        server.route(API + "lifestyle/exercise/target/adjust/query", call -> seed(call.server, "adjustGoal"));
        server.route(API + "lifestyle/exercise/target/firstStage", call ->
            setSportTarget(call, seed(call.server, "sportInfo").get("targetType").getAsString()));
        server.route(API + "lifestyle/exercise/target/adjust", call -> setSportTarget(call, call.required("targetType")));
        server.route(API + "lifestyle/exercise/sevenDayTrend", call -> {
            // the seed's seven values of each kind, on the seven days up to the date asked for
            LocalDate last = day(call.required("date"));
            JsonObject trend = new JsonObject();
            for (String kind : new String[]{"calories", "steps", "time", "num"}) {
                JsonArray values = seed(call.server, "sportTrend").getAsJsonArray(kind);
                JsonArray days = new JsonArray();
                for (int i = 0; i < values.size(); i++) {
                    JsonObject value = new JsonObject();
                    value.add("value", values.get(i));
                    value.addProperty("staticDate", last.minusDays(values.size() - 1 - i).format(COMPACT));
                    days.add(value);
                }
                trend.add(kind, days);
            }
            return trend;
        });
        server.route(API + "lifestyle/exercise/dayDetail", call -> seed(call.server, "sportInfo"));
        campRoute(server, API + "health/data/getDateList", call -> {
            JsonArray days = new JsonArray();
            if (String.valueOf(call.param("dataType")).startsWith("SLEEP")) {
                call.server.state("lifestyleSleepDiary").keySet().forEach(days::add);
            } else {
                for (int i = 6; i >= 0; i--) {
                    days.add(LocalDate.now().minusDays(i).format(DAY));
                }
            }
            return days;
        });

        // a target may be switched once a day: not again on the day it was chosen
        server.route(API + "lifestyle/target/dietTargetIsSwitch", call -> {
            JsonObject chosen = dietTarget(call.server, call.required("projectId"));
            return chosen == null || !chosen.get("since").getAsString().equals(LocalDate.now().format(DAY));
        });
        server.route(API + "lifestyle/target/queryDietList", call -> {
            JsonObject chosen = dietTarget(call.server, call.required("projectId"));
            JsonArray targets = new JsonArray();
            for (JsonElement t : seedArray(call.server, "dietTargets")) {
                targets.add(dietTargetView(t, chosen));
            }
            return targets;
        });
        server.route(API + "lifestyle/target/selectedDietTarget", call -> {
            JsonObject chosen = new JsonObject();
            chosen.addProperty("code", call.required("dietTargetCode"));
            chosen.addProperty("since", LocalDate.now().format(DAY));
            call.server.state("lifestyleDietTarget").add(call.required("projectId"), chosen);
            return true;
        });
        server.route(API + "lifestyle/target/v2/queryDietStage", call ->
            dietTarget(call.server, call.required("projectId")) != null ? "target_doing" : "target_not_started");
        server.route(API + "lifestyle/target/v2/getDietTargetDetail", call -> {
            JsonObject chosen = dietTarget(call.server, call.required("projectId"));
            for (JsonElement t : seedArray(call.server, "dietTargets")) {
                if (chosen != null && chosen.get("code").getAsString().equals(t.getAsJsonObject().get("dietTargetCode").getAsString())) {
                    return dietTargetView(t, chosen);
                }
            }
            return new JsonObject();
        });
        server.route(API + "lifestyle/target/commitFeedback", call -> true);
        ResearchServer.Handler dietDay = server.handler(API + "lifestyle/record/queryDietDetailByDate"); // compro's diary, registered before
        server.route(API + "lifestyle/record/getDietDiaryHome", call -> dietDay.handle(new ResearchServer.Call(call.path, call.headers,
            java.util.Map.of("recordDate", LocalDate.now().format(DAY)), call.json, call.server)));
        server.route(API + "lifestyle/classroom/diet/queryDietQuestionsDetail", call -> classroom(call.server, "dietQuestion", "DIET_CLASSROOM"));
        server.route(API + "lifestyle/classroom/getQuestionsDetail", call -> classroom(call.server, "sleepQuestion", call.required("category")));
        server.route(API + "lifestyle/classroom/commitAnswering", call -> {
            String id = call.required("questionsId");
            call.server.state("lifestyleAnswers").addProperty(id, call.param("selected") == null ? "" : call.param("selected"));
            for (String name : new String[]{"dietQuestion", "sleepQuestion"}) {
                if (seed(call.server, name).get("questionsId").getAsString().equals(id)) {
                    return result(seed(call.server, name), call.param("selected"));
                }
            }
            throw new ResearchServer.ApiError(404, "no such question");
        });

        server.route(API + "sleep/save", call -> {
            JsonObject diary = new JsonObject();
            for (String key : new String[]{"date", "goBedTime", "fallAsleepTime", "sleepOutTime", "getUpTime"}) {
                diary.addProperty(key, call.required(key));
            }
            int bed = minutes(diary, "goBedTime", "getUpTime");
            int sleep = minutes(diary, "fallAsleepTime", "sleepOutTime");
            if (bed <= 0 || sleep <= 0 || sleep > bed) {
                return false;
            }
            diary.addProperty("totalBedTime", bed);
            diary.addProperty("totalSleepTime", sleep);
            diary.addProperty("sleepRate", sleep * 100 / bed);
            // status as the app reads it (as the sleep programme's): 2 under four hours asleep, 1 over twelve hours in bed
            diary.addProperty("sleepStatus", sleep < 240 ? 2 : bed > 720 ? 1 : 0);
            diary.addProperty("sleepScore", Math.min(100, sleep * 100 / 480));
            diary.addProperty("sleepTip", sleep < 240 ? "Too little sleep" : bed > 720 ? "Too long in bed" : "");
            call.server.state("lifestyleSleepDiary").add(call.required("date"), diary);
            return true;
        });
        server.route(API + "sleep/getSleepDiaryList", call -> {
            JsonArray list = new JsonArray();
            for (LocalDate d = LocalDate.parse(call.required("startDate"), DAY);
                 !d.isAfter(LocalDate.parse(call.required("endDate"), DAY)); d = d.plusDays(1)) {
                if (diary(call.server, d) != null) {
                    list.add(diary(call.server, d));
                }
            }
            return list;
        });
        server.route(API + "sleep/getSleepRateList", call -> {
            JsonArray rates = new JsonArray();
            for (LocalDate d = LocalDate.parse(call.required("startDate"), DAY);
                 !d.isAfter(LocalDate.parse(call.required("endDate"), DAY)); d = d.plusDays(1)) {
                if (diary(call.server, d) != null) {
                    JsonObject rate = new JsonObject();
                    rate.addProperty("date", d.format(DAY));
                    rate.add("sleepRate", diary(call.server, d).get("sleepRate"));
                    rates.add(rate);
                }
            }
            return rates;
        });
        server.route(API + "sleep/getSleepStartEndTime", call -> {
            // the night before the day: asleep at 23:00, out of sleep at 07:00
            LocalDate day = LocalDate.parse(call.required("date"), DAY);
            JsonObject times = new JsonObject();
            times.addProperty("fallAsleep", millis(day.minusDays(1).atTime(23, 0)));
            times.addProperty("sleepOut", millis(day.atTime(7, 0)));
            return times;
        });
        campRoute(server, API + "sleep/getSleepQuality", call -> seed(call.server, "sleepQuality"));
        server.route(API + "sleep/getSleepTargetComplete", call -> {
            JsonObject diary = diary(call.server, LocalDate.parse(call.required("date"), DAY));
            JsonObject target = new JsonObject();
            target.addProperty("date", call.required("date"));
            target.addProperty("sleepRateStatus", diary != null && diary.get("sleepRate").getAsInt() >= 85 ? 1 : 2);
            target.addProperty("regularScheduleStatus", diary == null ? 3 : diary.get("sleepStatus").getAsInt() == 0 ? 1 : 2);
            return target;
        });

        server.route(API + "user/questionnaire/server_general_list", call -> {
            JsonArray all = seedArray(call.server, "generalQuestionnaires");
            int number = Integer.parseInt(call.required("pageNumber"));
            int size = Integer.parseInt(call.required("pageSize"));
            JsonArray list = new JsonArray();
            for (int i = (number - 1) * size; i < Math.min(all.size(), number * size); i++) {
                list.add(all.get(i));
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            page.addProperty("totalCount", all.size());
            return page;
        });
        server.route(API + "user/questionnaire/get_general_link", call -> {
            for (JsonElement q : seedArray(call.server, "generalQuestionnaires")) {
                if (q.getAsJsonObject().get("questionnaireId").getAsString().equals(call.required("questionnaireId"))) {
                    return q.getAsJsonObject().get("url").getAsString() + "?projectId=" + call.required("projectId")
                        + "&id=" + call.required("questionnaireId");
                }
            }
            throw new ResearchServer.ApiError(404, "no such questionnaire");
        });
    }

    /** The day's tasks, each done when what it asks for is in the state. */
    private static Object todo(ResearchServer server, String projectId, LocalDate day) {
        JsonObject seed = seed(server, "todo");
        JsonObject todo = new JsonObject();
        // the day's sport goal, as the sport tab keeps it: its type in lower case ("calories", "steps", ...)
        JsonObject sportTarget = sportTarget(server, projectId);
        todo.addProperty("motionType", sportTarget.get("targetType").getAsString().toLowerCase(java.util.Locale.ROOT));
        todo.add("motionTarget", sportTarget.get("targetValue"));
        todo.add("questionnaireUrl", seed.get("questionnaireUrl"));
        JsonObject dietTarget = dietTarget(server, projectId);
        if (dietTarget != null) {
            todo.addProperty("dietTarget", dietTarget.get("code").getAsString().toLowerCase(java.util.Locale.ROOT));
        }
        // last night's diary is dated the day it ended; its efficiency, or -1 too little sleep, -2 too long in bed
        JsonObject lastNight = diary(server, day);
        int status = lastNight == null ? 0 : lastNight.get("sleepStatus").getAsInt();
        todo.addProperty("sleepEfficiency", lastNight == null ? 0 : status == 2 ? -1 : status == 1 ? -2 : lastNight.get("sleepRate").getAsInt());
        JsonArray upcoming = new JsonArray();
        for (JsonElement type : seed.getAsJsonArray("types")) {
            JsonObject item = new JsonObject();
            item.add("type", type);
            boolean done;
            switch (type.getAsString()) {
                case "diet_target":
                    done = dietTarget != null;
                    break;
                case "diet_classroom":
                    done = answered(server, "dietQuestion");
                    break;
                case "sleep_classroom":
                    done = answered(server, "sleepQuestion");
                    break;
                case "yesterday_sleep":
                    done = lastNight != null;
                    break;
                default:
                    done = false;
            }
            item.addProperty("isCompleted", done);
            upcoming.add(item);
        }
        todo.add("todayUpComings", upcoming);
        return todo;
    }

    /** The sport goal kept for the project (lifestyleSportTarget), else the seed's first-stage goal. */
    private static JsonObject sportTarget(ResearchServer server, String projectId) {
        JsonElement kept = server.state("lifestyleSportTarget").get(projectId);
        return kept != null ? kept.getAsJsonObject() : seed(server, "sportInfo");
    }

    private static JsonObject dietTarget(ResearchServer server, String projectId) {
        JsonElement chosen = server.state("lifestyleDietTarget").get(projectId);
        return chosen == null ? null : chosen.getAsJsonObject();
    }

    /** A target as the app reads it: status "0" the one in progress (progress: its days, up to 14), "-1" one to choose. */
    private static JsonObject dietTargetView(JsonElement seeded, JsonObject chosen) {
        JsonObject target = seeded.getAsJsonObject().deepCopy();
        boolean current = chosen != null && chosen.get("code").getAsString().equals(target.get("dietTargetCode").getAsString());
        target.addProperty("status", current ? "0" : "-1");
        target.addProperty("progress", current ? Math.min(14,
            Duration.between(LocalDate.parse(chosen.get("since").getAsString(), DAY).atStartOfDay(), LocalDate.now().atStartOfDay()).toDays() + 1) : 0);
        return target;
    }

    /** The classroom question until it has been answered, then its result (the app shows the question while one is sent). */
    private static JsonObject classroom(ResearchServer server, String name, String category) {
        JsonObject question = seed(server, name);
        JsonObject detail = new JsonObject();
        detail.addProperty("category", category);
        JsonObject open = new JsonObject();
        for (String key : new String[]{"questionsId", "questionsContent", "options", "pictures"}) {
            open.add(key, question.get(key));
        }
        if (answered(server, name)) {
            detail.add("lifestyleQuestionsResult", result(question,
                server.state("lifestyleAnswers").get(question.get("questionsId").getAsString()).getAsString()));
        } else {
            detail.add("lifestyleQuestions", open);
        }
        return detail;
    }

    private static JsonObject result(JsonObject question, String selected) {
        JsonObject result = new JsonObject();
        for (String key : new String[]{"questionsId", "questionsContent", "analysis", "source", "pictures"}) {
            result.add(key, question.get(key));
        }
        // "answer" is the user's answer, as the app shows it ("Your answer"); 0: the right answer, 1: a wrong one
        result.addProperty("selected", selected);
        result.addProperty("answer", selected);
        result.addProperty("answerResult", question.get("answer").getAsString().equals(selected) ? 0 : 1);
        return result;
    }

    private static boolean answered(ResearchServer server, String name) {
        return server.state("lifestyleAnswers").has(seed(server, name).get("questionsId").getAsString());
    }

    private static boolean setSportTarget(ResearchServer.Call call, String type) {
        JsonObject target = new JsonObject();
        target.addProperty("targetType", type);
        target.addProperty("targetValue", Integer.parseInt(call.required("targetValue")));
        call.server.state("lifestyleSportTarget").add(call.required("projectId"), target);
        return true;
    }

    /** A seeded weekly report, dated weeksAgo weeks back: Monday to Sunday of that week. */
    private static JsonObject report(JsonElement seeded) {
        JsonObject report = seeded.getAsJsonObject().deepCopy();
        LocalDate monday = LocalDate.now().minusWeeks(report.get("weeksAgo").getAsInt())
            .with(java.time.DayOfWeek.MONDAY);
        report.addProperty("startDate", monday.format(DAY));
        report.addProperty("endDate", monday.plusDays(6).format(DAY));
        report.addProperty("createTime", millis(monday.plusDays(7).atTime(8, 0)));
        // the daily values of the report name their day of the week (0 is Monday)
        for (String[] list : new String[][]{{"bpReport", "bpDataList"}, {"dietReport", "dietDataList"}, {"sleepReport", "rateDatas"}}) {
            JsonElement part = report.get(list[0]);
            if (part != null && part.getAsJsonObject().has(list[1])) {
                for (JsonElement value : part.getAsJsonObject().getAsJsonArray(list[1])) {
                    value.getAsJsonObject().addProperty("date", monday.plusDays(value.getAsJsonObject().get("day").getAsInt()).format(COMPACT));
                }
            }
        }
        return report;
    }

    /**
     * A path the sleep programme answers too (SleepEndpoints, registered before): the camp's project (seed
     * "lifestyle".projectId) is answered by this handler, the other projects by the programme's.
     */
    private static void campRoute(ResearchServer server, String path, ResearchServer.Handler handler) {
        ResearchServer.Handler programme = server.handler(path);
        server.route(path, call -> programme == null || server.seed().getAsJsonObject("lifestyle").get("projectId")
            .getAsString().equals(call.param("projectId")) ? handler.handle(call) : programme.handle(call));
    }

    /** A day given as yyyyMMdd or yyyy-MM-dd. */
    private static LocalDate day(String text) {
        return LocalDate.parse(text, text.contains("-") ? DAY : COMPACT);
    }

    private static JsonObject diary(ResearchServer server, LocalDate day) {
        JsonElement diary = server.state("lifestyleSleepDiary").get(day.format(DAY));
        return diary == null ? null : diary.getAsJsonObject();
    }

    private static int minutes(JsonObject diary, String from, String to) {
        return (int) Duration.between(LocalDateTime.parse(diary.get(from).getAsString(), TIME),
            LocalDateTime.parse(diary.get(to).getAsString(), TIME)).toMinutes();
    }

    private static long millis(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static JsonObject seed(ResearchServer server, String name) {
        JsonElement lifestyle = server.seed().get("lifestyle");
        JsonElement e = lifestyle == null ? null : lifestyle.getAsJsonObject().get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray seedArray(ResearchServer server, String name) {
        JsonElement lifestyle = server.seed().get("lifestyle");
        JsonElement e = lifestyle == null ? null : lifestyle.getAsJsonObject().get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
