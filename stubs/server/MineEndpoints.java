// Part of the stand-in research server (see ResearchServer): the Me tab's endpoints (app/mine/request,
// the personal-info update of api.research.UserProfileApi, the public file upload).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * Seed "personalInfoItems": the personal-info rows (key, name, required, sort, viewSet, value);
 * "medicalReports" and "reportHistory" (by reportTemplateId); "questionnaires" (server_list, done
 * once answered: state "commonProject".questionnairesDone; the done ones make up mine_list) and "questionnaireHistory" (by questionnaireId,
 * with the answers get_score recorded, state "commonProject".questionnaireAnswers);
 * "doctorAdvice" (adviseType 1 diet, 2 sport, 3 psychic; projectId). State "personalInfo": key ->
 * value the user saved; "medicinePlans": plan id -> plan; "medicineTaken": record id -> true;
 * "feedbackContacts"; "uploads". A plan gives one record per medication time on every
 * dayInterval-th day from startDate for dayRequire days; only today's records can be marked.
 */
final class MineEndpoints {
    static final String API = "/researchkit_api/api/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private MineEndpoints() {
    }

    static void register(ResearchServer server) {
        server.route(API + "user/v2/mine", call -> {
            JsonArray items = new JsonArray();
            JsonObject saved = call.server.state("personalInfo");
            for (JsonElement e : seedArray(call.server, "personalInfoItems")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                String key = item.get("key").getAsString();
                if (saved.has(key)) {
                    item.add("value", saved.get(key));
                }
                items.add(item);
            }
            return items;
        });
        server.route(API + "user/v2/update", call -> {
            JsonObject saved = call.server.state("personalInfo");
            for (JsonElement e : seedArray(call.server, "personalInfoItems")) {
                String key = e.getAsJsonObject().get("key").getAsString();
                String value = call.param(key);
                if (value != null) {
                    // birthdays are kept as yyyyMMdd, the form user/v2/mine answers with
                    saved.addProperty(key, key.equals("birthday") ? birthday(value) : value);
                }
            }
            return String.valueOf(System.currentTimeMillis());
        });
        server.route(API + "user/v1/helpFeedBack", call -> {
            JsonObject contacts = call.server.state("feedbackContacts");
            contacts.addProperty(String.valueOf(contacts.size() + 1), call.required("contactWay"));
            return "";
        });
        server.route(API + "assignment/v1/revoke", call -> {
            for (String name : new String[]{"personalInfo", "medicinePlans", "medicineTaken", "feedbackContacts"}) {
                call.server.state(name).entrySet().clear();
            }
            return true;
        });

        server.route(API + "report/list", call -> {
            JsonArray templates = new JsonArray();
            for (JsonElement e : seedArray(call.server, "medicalReports")) {
                JsonObject template = e.getAsJsonObject().deepCopy();
                for (JsonElement u : uploads(call.server, template)) { // its last upload's time
                    String time = u.getAsJsonObject().get("uploadTime").getAsString();
                    if (!template.has("uploadTime") || time.compareTo(template.get("uploadTime").getAsString()) > 0) {
                        template.addProperty("uploadTime", time);
                    }
                }
                templates.add(template);
            }
            return page(templates, call.param("pageNumber"), call.param("pageSize"));
        });
        server.route(API + "report/getReportHistoryList", call -> {
            int template = condition(call).get("reportTemplateId").getAsInt();
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonElement e : seedArray(call.server, "reportHistory")) {
                if (e.getAsJsonObject().get("reportTemplateId").getAsInt() == template) {
                    found.add(e.getAsJsonObject());
                }
            }
            for (JsonElement e : seedArray(call.server, "medicalReports")) {
                if (e.getAsJsonObject().get("reportTemplateId").getAsInt() == template) {
                    for (JsonElement u : uploads(call.server, e.getAsJsonObject())) {
                        found.add(historyItem(call.server, e.getAsJsonObject(), u.getAsJsonObject()));
                    }
                }
            }
            found.sort((a, b) -> b.get("uploadTime").getAsString().compareTo(a.get("uploadTime").getAsString())); // newest first
            JsonArray list = new JsonArray();
            found.forEach(list::add);
            return page(list, call.param("pageNumber"), call.param("pageSize"));
        });

        server.route(API + "user/questionnaire/server_list", call ->
            page(questionnaires(call.server), call.param("pageNum"), call.param("pageSize")));
        server.route(API + "user/questionnaire/mine_list", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : questionnaires(call.server)) {
                if (e.getAsJsonObject().get("completed").getAsBoolean()) {
                    list.add(e);
                }
            }
            return page(list, call.param("pageNum"), call.param("pageSize"));
        });
        server.route(API + "user/questionnaire/history_list", call -> {
            String questionnaireId = call.param("queryCondition");
            java.util.List<JsonObject> found = new java.util.ArrayList<>();
            for (JsonElement e : seedArray(call.server, "questionnaireHistory")) {
                if (questionnaireId == null || questionnaireId.equals(e.getAsJsonObject().get("questionnaireId").getAsString())) {
                    found.add(e.getAsJsonObject());
                }
            }
            JsonArray answers = CommonProjectEndpoints.list(call.server, "questionnaireAnswers");
            for (int i = 0; i < answers.size(); i++) {
                JsonObject answer = answers.get(i).getAsJsonObject();
                if (questionnaireId == null || questionnaireId.equals(answer.get("questionnaireId").getAsString())) {
                    found.add(historyRow(call.server, answer, i));
                }
            }
            found.sort((a, b) -> b.get("answerQuestionsTime").getAsString().compareTo(a.get("answerQuestionsTime").getAsString())); // newest first
            JsonArray list = new JsonArray();
            found.forEach(list::add);
            return page(list, call.param("pageNumber"), call.param("pageSize"));
        });
        server.route(API + "task/v1/questionnaire_link/regenerate", call -> {
            int projectId = Integer.parseInt(call.required("projectId"));
            int taskInstanceId = Integer.parseInt(call.required("taskInstanceId"));
            for (JsonElement e : seedArray(call.server, "questionnaires")) {
                JsonObject q = e.getAsJsonObject();
                if (q.get("projectId").getAsInt() == projectId && q.get("taskInstanceId").getAsInt() == taskInstanceId) {
                    return q.get("url").getAsString() + "?task=" + taskInstanceId + "&name=" + q.get("questionnaireId").getAsString();
                }
            }
            throw new ResearchServer.ApiError(40401, "no such questionnaire task");
        });

        server.route(API + "doctor/advise/getHistoryList", call -> {
            JsonObject condition = condition(call);
            int type = condition.get("adviseType").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement e : seedArray(call.server, "doctorAdvice")) {
                JsonObject advice = e.getAsJsonObject();
                boolean projectMatches = !condition.has("projectId") || condition.get("projectId").getAsInt() <= 0
                    || advice.get("projectId").getAsInt() == condition.get("projectId").getAsInt();
                if (advice.get("adviseType").getAsInt() == type && projectMatches) {
                    list.add(advice);
                }
            }
            return page(list, call.param("pageNumber"), call.param("pageSize"));
        });

        registerMedication(server);

        server.route("/researchkit_api/common/file/upload/public_file", call -> {
            if (call.param("multipartBytes") == null) {
                throw new ResearchServer.ApiError(400, "missing file");
            }
            JsonObject uploads = call.server.state("uploads");
            String key = "public/" + (uploads.size() + 1) + ".jpg";
            uploads.addProperty(key, Integer.parseInt(call.param("multipartBytes")));
            JsonObject photo = new JsonObject();
            photo.addProperty("key", key);
            photo.addProperty("name", key.substring(key.indexOf('/') + 1));
            // the stand-in's address as https, the form the app takes a photo on the server to have
            // (UploadFoodActivity.isHttpUrl); the stand-in keeps no photo bytes, so it serves no picture
            photo.addProperty("url", call.server.baseUrl().replaceFirst("^http:", "https:") + "/" + key);
            return photo;
        });
    }

    private static void registerMedication(ResearchServer server) {
        server.route(API + "medicine/nameValid", call -> {
            String name = call.required("medicineName");
            String id = call.param("medicinePlanId");
            for (Map.Entry<String, JsonElement> plan : activePlans(call.server).entrySet()) {
                if (!plan.getKey().equals(id) && name.equals(plan.getValue().getAsJsonObject().get("medicineName").getAsString())) {
                    return false;
                }
            }
            return true;
        });
        server.route(API + "medicine/plan/save", call -> {
            JsonObject plan = call.json.getAsJsonObject().deepCopy();
            JsonObject plans = call.server.state("medicinePlans");
            String id = plan.has("medicinePlanId") && !plan.get("medicinePlanId").isJsonNull()
                && plans.has(plan.get("medicinePlanId").getAsString())
                ? plan.get("medicinePlanId").getAsString() : String.valueOf(plans.size() + 1);
            plan.addProperty("medicinePlanId", Integer.parseInt(id));
            plan.addProperty("activeFlag", true);
            plans.add(id, plan);
            return true;
        });
        server.route(API + "medicine/plan/detail", call -> existingPlan(call.server, call.required("medicinePlanId")));
        server.route(API + "medicine/plan/inactive", call -> {
            existingPlan(call.server, call.required("medicinePlanId")).addProperty("activeFlag", false);
            return true;
        });
        server.route(API + "medicine/record/dayList", call -> {
            java.util.TreeSet<LocalDate> days = new java.util.TreeSet<>(java.util.Comparator.reverseOrder());
            for (Map.Entry<String, JsonElement> plan : activePlans(call.server).entrySet()) {
                days.addAll(days(plan.getValue().getAsJsonObject()));
            }
            JsonArray list = new JsonArray(); // newest first, as the calendar reads them
            for (LocalDate day : days) {
                list.add(day.format(DAY) + " 00:00:00");
            }
            return list;
        });
        server.route(API + "medicine/record/list", call -> {
            LocalDate date = LocalDate.parse(call.required("date").substring(0, 10), DAY);
            JsonArray plansOfDay = new JsonArray();
            JsonArray records = new JsonArray();
            JsonObject taken = call.server.state("medicineTaken");
            for (Map.Entry<String, JsonElement> entry : activePlans(call.server).entrySet()) {
                JsonObject plan = entry.getValue().getAsJsonObject();
                if (!days(plan).contains(date)) {
                    continue;
                }
                JsonObject shown = new JsonObject();
                for (String field : new String[]{"cover", "dayInterval", "medicineName", "medicinePlanId"}) {
                    shown.add(field, plan.get(field));
                }
                plansOfDay.add(shown);
                JsonArray times = plan.getAsJsonArray("medicineTime");
                for (int i = 0; times != null && i < times.size(); i++) {
                    int recordId = recordId(Integer.parseInt(entry.getKey()), date, i);
                    JsonObject record = new JsonObject();
                    record.addProperty("medicineRecordId", recordId);
                    record.add("medicineName", plan.get("medicineName"));
                    record.add("dosage", plan.get("dosage"));
                    record.addProperty("medicineTime", date.format(DAY) + " " + padTime(times.get(i).getAsString()));
                    record.addProperty("hasTaken", taken.has(String.valueOf(recordId)));
                    record.addProperty("clickButton", date.equals(LocalDate.now()));
                    records.add(record);
                }
            }
            JsonObject result = new JsonObject();
            result.add("medicinePlans", plansOfDay);
            result.add("medicineRecords", records);
            return result;
        });
        server.route(API + "medicine/record", call -> {
            int recordId = Integer.parseInt(call.required("medicineRecordId"));
            LocalDate day = LocalDate.ofEpochDay(recordId / 100 % 100000);
            if (!day.equals(LocalDate.now()) || !activePlans(call.server).has(String.valueOf(recordId / 10000000))) {
                throw new ResearchServer.ApiError(40001, "only today's medication can be recorded");
            }
            call.server.state("medicineTaken").addProperty(String.valueOf(recordId), true);
            return true;
        });
    }

    /** "1980-5-12" or "1980-05-12 00:00:00" -> "19800512". */
    private static String birthday(String value) {
        String day = value.trim().split(" ")[0];
        if (day.matches("\\d{8}")) {
            return day;
        }
        return LocalDate.parse(day, DateTimeFormatter.ofPattern("yyyy-M-d")).format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** Plan id, day and time index in one number: plan * 10^7 + epoch day (5 digits) * 100 + index. */
    private static int recordId(int planId, LocalDate day, int timeIndex) {
        return planId * 10000000 + (int) (day.toEpochDay() % 100000) * 100 + timeIndex;
    }

    /** "8:05:00" -> "08:05:00". */
    private static String padTime(String time) {
        return time.indexOf(':') == 1 ? "0" + time : time;
    }

    private static java.util.List<LocalDate> days(JsonObject plan) {
        java.util.List<LocalDate> days = new java.util.ArrayList<>();
        if (!plan.has("startDate") || plan.get("startDate").isJsonNull()) {
            return days;
        }
        LocalDate start = LocalDate.parse(plan.get("startDate").getAsString().substring(0, 10), DAY);
        int interval = Math.max(1, plan.get("dayInterval").getAsInt());
        int required = plan.get("dayRequire").getAsInt();
        for (int d = 0; d < required; d += interval) {
            days.add(start.plusDays(d));
        }
        return days;
    }

    private static JsonObject activePlans(ResearchServer server) {
        JsonObject active = new JsonObject();
        for (Map.Entry<String, JsonElement> plan : server.state("medicinePlans").entrySet()) {
            if (plan.getValue().getAsJsonObject().get("activeFlag").getAsBoolean()) {
                active.add(plan.getKey(), plan.getValue());
            }
        }
        return active;
    }

    private static JsonObject existingPlan(ResearchServer server, String id) {
        JsonElement plan = server.state("medicinePlans").get(id);
        if (plan == null) {
            throw new ResearchServer.ApiError(40402, "no such medication plan");
        }
        return plan.getAsJsonObject();
    }

    /**
     * The reports the app completed for a template (report/completeReport, kept in state "commonProject".reports):
     * by its template id, or by the template's task (task instance 8000 + template id, as the project's
     * report tasks are listed).
     */
    static JsonArray uploads(ResearchServer server, JsonObject template) {
        int id = template.get("reportTemplateId").getAsInt();
        JsonArray found = new JsonArray();
        for (JsonElement e : CommonProjectEndpoints.list(server, "reports")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("reportTemplateId") && r.get("reportTemplateId").getAsInt() == id
                    || r.has("taskInstanceId") && r.get("taskInstanceId").getAsInt() == 8000 + id) {
                found.add(r);
            }
        }
        return found;
    }

    /** An uploaded report as a row of the template's history. */
    private static JsonObject historyItem(ResearchServer server, JsonObject template, JsonObject report) {
        JsonObject item = new JsonObject();
        item.add("medicalReportId", report.get("medicalReportId"));
        item.add("projectId", report.get("projectId"));
        JsonObject project = HomeEndpoints.project(server, report.get("projectId").getAsString());
        if (project != null) {
            item.add("projectName", project.get("name"));
        }
        item.addProperty("readStatus", 0);
        item.add("reportTemplateId", template.get("reportTemplateId"));
        item.add("reportTemplateName", template.get("reportTemplateName"));
        item.addProperty("status", "done");
        item.add("uploadTime", report.get("uploadTime"));
        return item;
    }

    /** A recorded answer as a history row: its questionnaire's title and its project's organization. */
    private static JsonObject historyRow(ResearchServer server, JsonObject answer, int index) {
        JsonObject row = new JsonObject();
        row.addProperty("id", seedArray(server, "questionnaireHistory").size() + index + 1);
        row.add("questionnaireId", answer.get("questionnaireId"));
        row.add("evaluation", answer.get("evaluation"));
        row.add("answerQuestionsTime", answer.get("time"));
        for (JsonElement e : seedArray(server, "questionnaires")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("questionnaireId").equals(answer.get("questionnaireId"))) {
                row.add("title", q.get("title"));
                JsonObject project = HomeEndpoints.project(server, q.get("projectId").getAsString());
                if (project != null) {
                    row.add("companyName", project.get("organization"));
                }
            }
        }
        return row;
    }

    private static JsonObject condition(ResearchServer.Call call) {
        JsonElement condition = call.json.isJsonObject() ? call.json.getAsJsonObject().get("queryCondition") : null;
        return condition != null && condition.isJsonObject() ? condition.getAsJsonObject() : new JsonObject();
    }

    /** Seed "questionnaires", those answered since (state "commonProject".questionnairesDone, kept by get_score) done. */
    private static JsonArray questionnaires(ResearchServer server) {
        JsonObject done = server.state("commonProject").has("questionnairesDone") ? server.state("commonProject").getAsJsonObject("questionnairesDone") : new JsonObject();
        JsonArray list = new JsonArray();
        for (JsonElement e : seedArray(server, "questionnaires")) {
            JsonObject q = e.getAsJsonObject().deepCopy();
            JsonObject finished = done.getAsJsonObject(q.get("questionnaireId").getAsString());
            if (finished != null) {
                q.addProperty("completed", true);
                q.add("completeTime", finished.get("time"));
                q.add("lastAnswerQuestionsTime", finished.get("time"));
                q.add("evaluation", finished.get("evaluation"));
                q.add("score", finished.get("score"));
            }
            list.add(q);
        }
        return list;
    }

    private static JsonArray seedArray(ResearchServer server, String name) {
        JsonElement e = server.seed().get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** One page of the list (pages count from 1) with the total, as BasePageResponse reads it. */
    private static JsonObject page(JsonArray all, String pageNumber, String pageSize) {
        int number = pageNumber == null ? 1 : Math.max(1, Integer.parseInt(pageNumber));
        int size = pageSize == null ? all.size() : Integer.parseInt(pageSize);
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(all.size(), number * size); i++) {
            list.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("totalCount", all.size());
        return page;
    }
}
