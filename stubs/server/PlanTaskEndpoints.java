// Part of the stand-in research server (see ResearchServer): the health plan, daily task, weekly
// report endpoints that ub/*Api and taskapi/* call (the report templates of the service tab come from
// MineEndpoints' report/list).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Seed "healthPlans": a project's diet, exercise and psychology plans (kind), each with its
 * userHealthPlanId; "unreadPlanNotices": the plan notices not read yet; "dayTasks": the project's
 * daily tasks (times of day); "weeklyReports" (a project's report of the week weeksAgo weeks back, counted
 * from the tasks done that week), "taskHistory" (tasks done in earlier weeks: weeksAgo, ISO weekdays),
 * "taskTypeNames" (a task type's name in the reports), "foodCategories", "projectStages", "taskTips".
 * State "planRead": projectId/pushType -> true once read; "taskDone":
 * taskInstanceId/date -> the measure time the app posted; "taskStatus": taskInstanceId -> the
 * status the app started or paused (and taskInstanceId/start: when it started; a wear task's
 * deviceWear then carries startDate and isPause); "exerciseTasks": taskInstanceId -> the last training update.
 */
final class PlanTaskEndpoints {
    private static final String API = "/researchkit_api/api/";

    private PlanTaskEndpoints() {
    }

    static void register(ResearchServer server) {
        server.route(API + "health_plan/v2/getLastDietPlanInfo", call -> {
            JsonObject plan = latest(call, "diet");
            if (plan == null) {
                return new JsonObject();
            }
            JsonObject result = new JsonObject();
            result.addProperty("planType", "eating_plan");
            result.add("eatingPlanBaseInfoVO", plan);
            return result;
        });
        server.route(API + "health_plan/v2/getLastExercisePlan", call -> {
            JsonObject plan = latest(call, "exercise");
            JsonObject result = new JsonObject();
            if (plan != null) {
                result.addProperty("planType", "exercise_plan");
                result.add("exercisePlan", plan);
            }
            return result;
        });
        server.route(API + "health_plan/v2/getLastPsychologyPlan", call -> {
            JsonObject plan = latest(call, "psychology");
            return plan == null ? new JsonObject() : plan;
        });
        server.route(API + "health_plan/v1/getById", call -> {
            JsonObject plan = byId(call.server, call.required("userHealthPlanId"));
            JsonObject detail = new JsonObject();
            for (String key : new String[]{"userHealthPlanId", "planName", "organizationName", "updateTime", "completeDays"}) {
                if (plan.has(key)) {
                    detail.add(key, plan.get(key));
                }
            }
            detail.add("dietPlanDetail", plan.get("detail"));
            return detail;
        });
        server.route(API + "health_plan/v1/getExercisePlanById", call -> byId(call.server, call.required("userHealthPlanId")));
        server.route(API + "health_plan/v1/getPsychologyPlanById", call -> byId(call.server, call.required("userHealthPlanId")));
        server.route(API + "health_plan/v1/getDietPlanList", call -> history(call, "diet"));
        server.route(API + "health_plan/v1/getExercisePlanList", call -> history(call, "exercise"));
        server.route(API + "health_plan/v1/getPsychologyPlanList", call -> history(call, "psychology"));
        server.route(API + "health_plan/v1/getIsUnReadByType", call -> {
            String key = call.required("projectId") + "/" + call.required("pushType");
            if (call.server.state("planRead").has(key)) {
                return false;
            }
            for (JsonElement notice : array(call.server, "unreadPlanNotices")) {
                JsonObject n = notice.getAsJsonObject();
                if (key.equals(n.get("projectId").getAsString() + "/" + n.get("pushType").getAsString())) {
                    return true;
                }
            }
            return false;
        });
        server.route(API + "health_plan/v1/read", call -> {
            call.server.state("planRead").addProperty(call.required("projectId") + "/" + call.required("pushType"), true);
            return true;
        });
        server.route(API + "diet/v1/all/foodCategoryList", call -> array(call.server, "foodCategories"));

        server.route(API + "task/v1/taskCompletion", call -> {
            String projectId = call.required("projectId");
            LocalDate day = LocalDate.parse(call.required("startDate").substring(0, 10));
            LocalDate end = LocalDate.parse(call.required("endDate").substring(0, 10));
            JsonArray days = new JsonArray();
            for (; !day.isAfter(end); day = day.plusDays(1)) {
                days.add(dayTask(call.server, projectId, day));
            }
            return days;
        });
        server.route(API + "task/v1/taskDates", call -> {
            String projectId = call.required("projectId");
            LocalDate day = LocalDate.parse(call.required("startDate").substring(0, 10));
            LocalDate end = LocalDate.parse(call.required("endDate").substring(0, 10));
            JsonArray dates = new JsonArray();
            for (; !day.isAfter(end); day = day.plusDays(1)) {
                JsonObject dayTask = dayTask(call.server, projectId, day);
                JsonObject date = new JsonObject();
                date.addProperty("date", day.toString());
                String[] counts = dayTask.get("completion").getAsString().split("/");
                date.addProperty("isCompleted", counts[0].equals(counts[1]));
                dates.add(date);
            }
            return dates;
        });
        server.route(API + "task/v1/detail", call -> {
            JsonObject task = task(call.server, call.required("taskInstanceId"));
            return withDay(call.server, task, LocalDate.now());
        });
        server.route(API + "task/v1/complete", call -> {
            String id = call.required("taskInstanceId");
            if (array(call.server, "dayTasks").asList().stream().noneMatch(t -> t.getAsJsonObject().get("taskInstanceId").getAsString().equals(id))
                    && array(call.server, "questionnaires").asList().stream().anyMatch(q -> q.getAsJsonObject().get("taskInstanceId").getAsString().equals(id))) {
                return true; // an enrolment questionnaire's task (seed-mine.json): get_score keeps it answered
            }
            JsonObject task = task(call.server, id);
            call.server.state("taskDone").addProperty(task.get("taskInstanceId").getAsString() + "/" + LocalDate.now(),
                    call.param("measureTime") == null ? "" : call.param("measureTime"));
            return true;
        });
        server.route(API + "task/v1/task/start", call -> {
            task(call.server, call.required("taskInstanceId"));
            call.server.state("taskStatus").addProperty(call.required("taskInstanceId"), "started");
            call.server.state("taskStatus").addProperty(call.required("taskInstanceId") + "/start", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
            return "started";
        });
        server.route(API + "task/v1/task/pause", call -> {
            task(call.server, call.required("taskInstanceId"));
            call.server.state("taskStatus").addProperty(call.required("taskInstanceId"), "paused");
            return true;
        });
        server.route(API + "task/v1/exerciseTask/v2", call -> {
            call.server.state("exerciseTasks").add(call.required("taskInstanceId"), call.json);
            if ("4".equals(call.param("stage"))) { // the training finished: the task is done today
                call.server.state("taskDone").addProperty(call.required("taskInstanceId") + "/" + LocalDate.now(), "");
            }
            return true;
        });
        server.route(API + "task/v1/listExerciseTask", call -> {
            JsonArray tasks = new JsonArray();
            for (JsonElement task : tasksOf(call.server, call.required("projectId"))) {
                String type = task.getAsJsonObject().get("taskType").getAsString();
                if (type.endsWith("_plan") || type.endsWith("_plan_v2")) {
                    tasks.add(withDay(call.server, task.getAsJsonObject(), LocalDate.now()));
                }
            }
            return tasks;
        });
        server.route(API + "project/v1/stage_info", call -> find(call.server, "projectStages", "projectId", call.required("projectId")));
        server.route(API + "hbp/ria/randomText", call -> find(call.server, "taskTips", "projectId", call.required("projectId")));
        server.route(API + "task/weekly/getTaskOfThisWeek", call -> dayTask(call.server, call.required("projectId"), LocalDate.now()));
        server.route(API + "task/weekly/getById", call -> weekly(call.server, find(call.server, "weeklyReports", "taskWeeklyId", call.required("taskWeeklyId"))));
        server.route(API + "task/weekly/getList", call -> {
            String from = call.required("startDate").substring(0, 10);
            String to = call.required("endDate").substring(0, 10);
            JsonArray reports = new JsonArray();
            for (JsonElement report : array(call.server, "weeklyReports")) {
                JsonObject r = weekly(call.server, report.getAsJsonObject());
                if (r.get("projectId").getAsString().equals(call.required("projectId"))
                        && r.get("endDate").getAsString().compareTo(from) >= 0 && r.get("startDate").getAsString().compareTo(to) <= 0) {
                    reports.add(r);
                }
            }
            return reports;
        });
    }

    private static JsonArray array(ResearchServer server, String key) {
        JsonElement value = server.seed().get(key);
        return value == null ? new JsonArray() : value.getAsJsonArray();
    }

    private static JsonObject find(ResearchServer server, String key, String field, String value) {
        for (JsonElement item : array(server, key)) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        throw new ResearchServer.ApiError(404, "no " + key + " with " + field + " " + value);
    }

    /** The newest plan of the kind in the project, or null when it has none. */
    private static JsonObject latest(ResearchServer.Call call, String kind) {
        JsonObject latest = null;
        for (JsonElement plan : array(call.server, "healthPlans")) {
            JsonObject p = plan.getAsJsonObject();
            if (p.get("projectId").getAsString().equals(call.required("projectId")) && kind.equals(p.get("kind").getAsString())
                    && (latest == null || p.get("publishTime").getAsString().compareTo(latest.get("publishTime").getAsString()) > 0)) {
                latest = p;
            }
        }
        return latest;
    }

    private static JsonObject byId(ResearchServer server, String userHealthPlanId) {
        return find(server, "healthPlans", "userHealthPlanId", userHealthPlanId);
    }

    /** One page of the project's plans of a kind, newest first: {"queryCondition":{"projectId":..},"pageNumber":..}. */
    private static JsonObject history(ResearchServer.Call call, String kind) {
        JsonObject condition = call.json.isJsonObject() && call.json.getAsJsonObject().has("queryCondition")
                ? call.json.getAsJsonObject().getAsJsonObject("queryCondition") : new JsonObject();
        JsonArray plans = new JsonArray();
        for (JsonElement plan : array(call.server, "healthPlans")) {
            JsonObject p = plan.getAsJsonObject();
            if (kind.equals(p.get("kind").getAsString())
                    && (!condition.has("projectId") || condition.get("projectId").getAsString().equals(p.get("projectId").getAsString()))) {
                plans.add(p);
            }
        }
        return page(plans, call);
    }

    /** {"list":[...],"totalCount":n} for pageNumber/pageSize (1-based). */
    private static JsonObject page(JsonArray all, ResearchServer.Call call) {
        int number = call.param("pageNumber") == null ? 1 : Integer.parseInt(call.param("pageNumber"));
        int size = call.param("pageSize") == null ? all.size() : Integer.parseInt(call.param("pageSize"));
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(all.size(), number * size); i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("totalCount", all.size());
        page.addProperty("pageNumber", number);
        page.addProperty("pageSize", size);
        return page;
    }

    private static JsonArray tasksOf(ResearchServer server, String projectId) {
        JsonArray tasks = new JsonArray();
        for (JsonElement task : array(server, "dayTasks")) {
            if (task.getAsJsonObject().get("projectId").getAsString().equals(projectId)) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    private static JsonObject task(ResearchServer server, String taskInstanceId) {
        return find(server, "dayTasks", "taskInstanceId", taskInstanceId);
    }

    /** The task on that day: its times on the day and whether it was completed then. */
    private static JsonObject withDay(ResearchServer server, JsonObject task, LocalDate day) {
        JsonObject item = task.deepCopy();
        item.addProperty("startTime", day + " " + task.get("startTime").getAsString());
        item.addProperty("endTime", day + " " + task.get("endTime").getAsString());
        String done = task.get("taskInstanceId").getAsString() + "/" + day;
        item.addProperty("completed", done(server, task.get("taskInstanceId").getAsString(), day));
        if (server.state("taskDone").has(done)) {
            item.addProperty("completionTime", server.state("taskDone").get(done).getAsString());
        }
        item.addProperty("todayTask", day.equals(LocalDate.now()));
        JsonElement start = server.state("taskStatus").get(task.get("taskInstanceId").getAsString() + "/start");
        if (start != null && item.has("deviceWear")) { // a wear task the app started (then maybe paused) wears since the start
            item.getAsJsonObject("deviceWear").addProperty("startDate", start.getAsString());
            item.getAsJsonObject("deviceWear").addProperty("isPause",
                    "paused".equals(server.state("taskStatus").get(task.get("taskInstanceId").getAsString()).getAsString()));
        }
        return item;
    }

    /** Whether the task was completed that day: posted by the app (state "taskDone") or done before (seed "taskHistory"). */
    private static boolean done(ResearchServer server, String taskInstanceId, LocalDate day) {
        if (server.state("taskDone").has(taskInstanceId + "/" + day)) {
            return true;
        }
        for (JsonElement history : array(server, "taskHistory")) {
            JsonObject h = history.getAsJsonObject();
            if (h.get("taskInstanceId").getAsString().equals(taskInstanceId)
                    && weekStart(h.get("weeksAgo").getAsInt()).equals(day.with(DayOfWeek.MONDAY))
                    && h.getAsJsonArray("weekdays").contains(new JsonPrimitive(day.getDayOfWeek().getValue()))) {
                return true;
            }
        }
        return false;
    }

    /** The Monday of the week weeksAgo weeks before the current one. */
    private static LocalDate weekStart(int weeksAgo) {
        return LocalDate.now().with(DayOfWeek.MONDAY).minusWeeks(weeksAgo);
    }

    /**
     * A seeded weekly report ({projectId, taskWeeklyId, weeksAgo}) with its week and its counts: each of the
     * project's tasks once a day (up to today), done when completed that day, summed per task type.
     */
    private static JsonObject weekly(ResearchServer server, JsonObject seeded) {
        LocalDate monday = weekStart(seeded.get("weeksAgo").getAsInt());
        String projectId = seeded.get("projectId").getAsString();
        Map<String, int[]> sums = new LinkedHashMap<>();
        int doneCount = 0;
        int total = 0;
        for (LocalDate day = monday; day.isBefore(monday.plusDays(7)) && !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
            for (JsonElement task : tasksOf(server, projectId)) {
                JsonObject t = task.getAsJsonObject();
                int[] sum = sums.computeIfAbsent(t.get("taskType").getAsString(), type -> new int[2]);
                boolean completed = done(server, t.get("taskInstanceId").getAsString(), day);
                sum[0] += completed ? 1 : 0;
                sum[1]++;
                doneCount += completed ? 1 : 0;
                total++;
            }
        }
        JsonElement names = server.seed().get("taskTypeNames");
        JsonArray summary = new JsonArray();
        for (Map.Entry<String, int[]> sum : sums.entrySet()) {
            JsonObject type = new JsonObject();
            type.addProperty("taskType", sum.getKey());
            type.addProperty("taskTypeName", names != null && names.getAsJsonObject().has(sum.getKey())
                    ? names.getAsJsonObject().get(sum.getKey()).getAsString() : sum.getKey());
            type.addProperty("doneSum", sum.getValue()[0]);
            type.addProperty("totalSum", sum.getValue()[1]);
            summary.add(type);
        }
        JsonObject report = new JsonObject();
        report.add("projectId", seeded.get("projectId"));
        report.add("taskWeeklyId", seeded.get("taskWeeklyId"));
        report.addProperty("startDate", monday + " 00:00:00");
        report.addProperty("endDate", monday.plusDays(6) + " 23:59:59");
        report.addProperty("taskCompletedCount", doneCount);
        report.addProperty("taskTotalCount", total);
        report.add("taskSummaryStatic", summary);
        return report;
    }

    private static JsonObject dayTask(ResearchServer server, String projectId, LocalDate day) {
        JsonArray items = new JsonArray();
        int done = 0;
        for (JsonElement task : tasksOf(server, projectId)) {
            JsonObject item = withDay(server, task.getAsJsonObject(), day);
            done += item.get("completed").getAsBoolean() ? 1 : 0;
            items.add(item);
        }
        JsonObject dayTask = new JsonObject();
        dayTask.addProperty("date", day.toString());
        dayTask.addProperty("completion", done + "/" + items.size());
        dayTask.add("dayTaskList", items);
        return dayTask;
    }
}
