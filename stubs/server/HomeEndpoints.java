// Part of the stand-in research server (see ResearchServer): the project endpoints that the home tab
// and the project pages call (app/research/api/*, mainhome JoinProjectModel).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Seed "projects": the research projects, each with the ProjectBean fields the app shows plus the
 * server's own: "validation" (the invitation code), "invitationOnly" (listed only once joined),
 * "enrolmentTasks" (type -> number of tasks to do before the project home opens), "menuTree",
 * "permissions" (the data the project asks for), "notification" ({title, content}) and
 * "agreementVersion" (a project with permissions asks for data authorisation). State "projectsJoined": project id -> {joinProjectTime, joinProjectTimestamp,
 * authorized, agreedVersion, notificationOn}; the enrolment tasks done are counted from what the task pages
 * posted (see done); "projectsQuit": project id ->
 * the reason given on leaving.
 */
final class HomeEndpoints {
    static final String API = "/researchkit_api/api/";
    static final String[] PRIVATE = {"validation", "invitationOnly", "enrolmentTasks", "menuTree", "permissions",
        "notification", "agreementVersion"};

    private HomeEndpoints() {
    }

    static void register(ResearchServer server) {
        server.route(API + "project/v1/listProject", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement p : projects(call.server)) {
                JsonObject project = p.getAsJsonObject();
                JsonObject joined = joined(call.server, id(project));
                if (joined != null || !flag(project, "invitationOnly")) {
                    list.add(view(call.server, project));
                }
            }
            return list;
        });
        server.route(API + "project/v1/getJoinedProjectConfig", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement p : projects(call.server)) {
                if (joined(call.server, id(p.getAsJsonObject())) != null) {
                    JsonObject project = view(call.server, p.getAsJsonObject());
                    project.add("apiAuthMenuTreeList", menuTree(p.getAsJsonObject()));
                    list.add(project);
                }
            }
            return list;
        });
        server.route(API + "project/v1/invitation/list", call -> {
            JsonObject project = project(call.server, call.required("projectId"));
            JsonArray list = new JsonArray();
            if (project != null && validationMatches(project, call.param("validation"))) {
                list.add(view(call.server, project));
            }
            return list;
        });
        server.route(API + "project/v1/join", call -> {
            JsonObject project = existing(call.server, call.required("projectId"));
            if (flag(project, "invitationOnly") && !validationMatches(project, call.param("validation"))) {
                throw new ResearchServer.ApiError(30001, "invalid invitation code");
            }
            if (joined(call.server, id(project)) == null) {
                JsonObject record = new JsonObject();
                long now = System.currentTimeMillis();
                record.addProperty("joinProjectTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(now)));
                record.addProperty("joinProjectTimestamp", now);
                record.addProperty("authorized", false);
                record.addProperty("agreedVersion", version(project));
                record.addProperty("notificationOn", false);
                record.addProperty("inviterMD5", call.param("inviterMD5"));
                call.server.state("projectsJoined").add(String.valueOf(id(project)), record);
                call.server.state("projectsQuit").remove(String.valueOf(id(project)));
            }
            return "";
        });
        server.route(API + "project/v1/quit", call -> {
            JsonObject project = existing(call.server, call.required("projectId"));
            if (call.server.state("projectsJoined").remove(String.valueOf(id(project))) == null) {
                throw new ResearchServer.ApiError(30002, "project not joined");
            }
            String reason = call.param("description");
            call.server.state("projectsQuit").addProperty(String.valueOf(id(project)), reason == null ? "" : reason);
            return "";
        });
        server.route(API + "project/v1/about", call -> about(call.server, existing(call.server, call.required("projectId"))));
        server.route(API + "project/v1/home", call -> {
            JsonObject project = existing(call.server, call.required("projectId"));
            JsonObject home = about(call.server, project);
            home.addProperty("subtitle", string(project, "subtitle"));
            home.addProperty("hasNecessaryDevice", flag(project, "hasNecessaryDevice"));
            JsonObject joined = joined(call.server, id(project));
            if (joined != null) {
                home.add("userAuth", authStatus(project, joined));
            }
            return home;
        });
        server.route(API + "project/v1/filter_info", call -> {
            joinedOrRefuse(call.server, existing(call.server, call.required("projectId")));
            JsonObject filter = new JsonObject();
            filter.addProperty("status", "");
            return filter.toString();
        });
        for (String type : new String[]{"questionnaire", "medical_report", "all"}) {
            server.route(API + "task/v1/physical_assessment/progress_rate/" + type, call -> {
                JsonObject project = existing(call.server, call.required("projectId"));
                joinedOrRefuse(call.server, project);
                JsonArray list = new JsonArray();
                JsonObject tasks = project.has("enrolmentTasks") ? project.getAsJsonObject("enrolmentTasks") : new JsonObject();
                for (Map.Entry<String, JsonElement> task : tasks.entrySet()) {
                    if (type.equals("all") || type.equals(task.getKey())) {
                        JsonObject progress = new JsonObject();
                        progress.addProperty("name", task.getKey());
                        progress.addProperty("value", task.getKey());
                        progress.addProperty("total", task.getValue().getAsInt());
                        progress.addProperty("completed", Math.min(done(call.server, project, task.getKey()), task.getValue().getAsInt()));
                        list.add(progress);
                    }
                }
                return list;
            });
        }
        server.route(API + "user/v1/synUserInfoFromWatch", HomeEndpoints::syncUserInfo);
        server.route(API + "auth/menu/queryProjectMenuTree", call -> menuTree(existing(call.server, call.required("projectId"))));
        server.route(API + "auth/queryProjectAuth", call -> {
            JsonObject project = existing(call.server, call.required("projectId"));
            JsonObject joined = joinedOrRefuse(call.server, project);
            JsonObject auth = new JsonObject();
            auth.addProperty("isAuthorized", joined.get("authorized").getAsBoolean());
            auth.addProperty("isPrivacySyncStatus", joined.get("authorized").getAsBoolean());
            auth.add("permissionList", project.has("permissions") ? project.get("permissions") : new JsonArray());
            return auth;
        });
        server.route(API + "auth/userProjectAuthHandle", call -> {
            JsonObject project = existing(call.server, call.required("projectId"));
            JsonObject joined = joinedOrRefuse(call.server, project);
            String type = call.required("type");
            if (!type.equals("agree") && !type.equals("close")) {
                throw new ResearchServer.ApiError(400, "type must be agree or close");
            }
            joined.addProperty("authorized", type.equals("agree"));
            joined.add("authorizedPermissions", project.has("permissions") ? project.get("permissions").deepCopy() : new JsonArray());
            return true;
        });
        // Whether the authorisation is to be updated: the project asks for other data than the user authorised
        // (the joined record's "authorizedPermissions").
        server.route(API + "auth/checkProjectAuthStatus", call -> {
            JsonObject project = existing(call.server, call.required("projectId"));
            JsonObject joined = joinedOrRefuse(call.server, project);
            return joined.get("authorized").getAsBoolean() && joined.has("authorizedPermissions")
                && !joined.get("authorizedPermissions").equals(project.has("permissions") ? project.get("permissions") : new JsonArray());
        });
        server.route(API + "auth/getStatus", call -> {
            JsonObject project = existing(call.server, call.required("projectId"));
            return authStatus(project, joinedOrRefuse(call.server, project));
        });
        server.route(API + "assignment/v1/getAgreementOfNeedUpdate", call -> {
            JsonObject project = existing(call.server, call.required("projectId"));
            JsonArray changed = new JsonArray();
            if (version(project) > joinedOrRefuse(call.server, project).get("agreedVersion").getAsInt()) {
                changed.add("project_user_agreement");
                changed.add("project_personal_info_protection_agreement");
            }
            return changed;
        });
        server.route(API + "assignment/v1/saveAgreementUser", call -> {
            JsonObject project = existing(call.server, call.required("projectId"));
            joinedOrRefuse(call.server, project).addProperty("agreedVersion", version(project));
            return true;
        });
        server.route(API + "project/v1/getOpNotificationConfig", call -> {
            JsonObject project = existing(call.server, call.required("projectId"));
            JsonObject joined = joinedOrRefuse(call.server, project);
            JsonObject config = project.has("notification") ? project.getAsJsonObject("notification").deepCopy() : new JsonObject();
            config.addProperty("status", joined.get("notificationOn").getAsBoolean());
            return config;
        });
        server.route(API + "project/v1/updateOpNotificationOnOff", call -> {
            JsonObject joined = joinedOrRefuse(call.server, existing(call.server, call.required("projectId")));
            String onOff = call.required("oPushNotificationOnOff");
            if (!onOff.equals("1") && !onOff.equals("2")) {
                throw new ResearchServer.ApiError(400, "oPushNotificationOnOff must be 1 (on) or 2 (off)");
            }
            joined.addProperty("notificationOn", onOff.equals("1"));
            return true;
        });
    }

    /**
     * The watch's health profile (user/v1/synUserInfoFromWatch) goes into the user's personal
     * information, state "personalInfo" that MineEndpoints answers from; the reply lists the
     * personal-information rows (seed "personalInfoItems") with their values.
     */
    private static Object syncUserInfo(ResearchServer.Call call) {
        JsonObject saved = call.server.state("personalInfo");
        for (String key : new String[]{"sex", "birthday", "height", "weight", "bloodPressureType"}) {
            String value = call.param(key);
            if (value != null) {
                saved.addProperty(key, value);
            }
        }
        JsonArray rows = new JsonArray();
        if (call.server.seed().has("personalInfoItems")) {
            for (JsonElement e : call.server.seed().getAsJsonArray("personalInfoItems")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                String key = row.get("key").getAsString();
                if (saved.has(key)) {
                    row.add("value", saved.get(key));
                }
                rows.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("tipsFlag", false);
        String updated = call.param("updateTimeMillis");
        result.addProperty("userUpdateTimeMillis", updated == null ? System.currentTimeMillis() : Long.parseLong(updated));
        result.add("projectRelatedUserInfoList", rows);
        return result;
    }

    private static JsonArray projects(ResearchServer server) {
        return server.seed().has("projects") ? server.seed().getAsJsonArray("projects") : new JsonArray();
    }

    static JsonObject project(ResearchServer server, String projectId) {
        for (JsonElement p : projects(server)) {
            if (String.valueOf(id(p.getAsJsonObject())).equals(projectId)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject existing(ResearchServer server, String projectId) {
        JsonObject project = project(server, projectId);
        if (project == null) {
            throw new ResearchServer.ApiError(30000, "no such project: " + projectId);
        }
        return project;
    }

    private static JsonObject joined(ResearchServer server, int projectId) {
        JsonElement record = server.state("projectsJoined").get(String.valueOf(projectId));
        return record == null ? null : record.getAsJsonObject();
    }

    private static JsonObject joinedOrRefuse(ResearchServer server, JsonObject project) {
        JsonObject joined = joined(server, id(project));
        if (joined == null) {
            throw new ResearchServer.ApiError(30002, "project not joined");
        }
        return joined;
    }

    /** The project as ProjectBean: seed fields without the server's own, plus the user's state. */
    private static JsonObject view(ResearchServer server, JsonObject project) {
        JsonObject view = project.deepCopy();
        for (String key : PRIVATE) {
            view.remove(key);
        }
        view.addProperty("isConfigAuthorized", asksForData(project));
        JsonObject joined = joined(server, id(project));
        if (joined != null) {
            view.addProperty("joinProjectTime", joined.get("joinProjectTime").getAsString());
            view.addProperty("joinProjectTimestamp", joined.get("joinProjectTimestamp").getAsLong());
            view.addProperty("isInHome", enrolmentDone(server, project));
            view.addProperty("isAuthorized", joined.get("authorized").getAsBoolean());
        }
        return view;
    }

    /** The project home opens once every enrolment task is done. */
    private static boolean enrolmentDone(ResearchServer server, JsonObject project) {
        JsonObject tasks = project.has("enrolmentTasks") ? project.getAsJsonObject("enrolmentTasks") : new JsonObject();
        for (Map.Entry<String, JsonElement> task : tasks.entrySet()) {
            if (done(server, project, task.getKey()) < task.getValue().getAsInt()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The project's enrolment tasks of the type that the app has reported done: "questionnaire" its
     * questionnaires (seed "questionnaires") answered (state "commonProject".questionnairesDone, kept by
     * get_score), "medical_report" the tasks of the project that a report was completed for (state
     * "commonProject".reports, kept by report/completeReport).
     */
    private static int done(ResearchServer server, JsonObject project, String type) {
        JsonObject answered = server.state("commonProject").has("questionnairesDone")
                ? server.state("commonProject").getAsJsonObject("questionnairesDone") : new JsonObject();
        Set<String> done = new HashSet<>();
        if (type.equals("questionnaire") && server.seed().has("questionnaires")) {
            for (JsonElement e : server.seed().getAsJsonArray("questionnaires")) {
                JsonObject q = e.getAsJsonObject();
                if (q.get("projectId").getAsInt() == id(project)
                        && (q.get("completed").getAsBoolean() || answered.has(q.get("questionnaireId").getAsString()))) {
                    done.add(q.get("questionnaireId").getAsString());
                }
            }
        }
        if (type.equals("medical_report")) {
            for (JsonElement e : CommonProjectEndpoints.list(server, "reports")) {
                JsonObject report = e.getAsJsonObject();
                if (report.has("taskInstanceId") && report.has("projectId") && report.get("projectId").getAsInt() == id(project)) {
                    done.add(report.get("taskInstanceId").getAsString());
                }
            }
        }
        return done.size();
    }

    private static JsonObject about(ResearchServer server, JsonObject project) {
        JsonObject about = new JsonObject();
        about.addProperty("projectId", id(project));
        for (String key : new String[]{"name", "description", "organization", "researchTopic"}) {
            about.addProperty(key, string(project, key));
        }
        JsonObject joined = joined(server, id(project));
        about.addProperty("joinTime", joined == null ? "" : joined.get("joinProjectTime").getAsString());
        about.addProperty("hasQuitReason", true);
        return about;
    }

    /** A project that lists the data it asks for has a data authorisation to give (isConfigAuthorized). */
    private static boolean asksForData(JsonObject project) {
        return project.has("permissions") && project.getAsJsonArray("permissions").size() > 0;
    }

    private static JsonObject authStatus(JsonObject project, JsonObject joined) {
        JsonObject status = new JsonObject();
        status.addProperty("isAuthorized", joined.get("authorized").getAsBoolean());
        status.addProperty("isConfigAuthorized", asksForData(project));
        status.addProperty("privacySyncStatus", joined.get("authorized").getAsBoolean());
        return status;
    }

    private static JsonArray menuTree(JsonObject project) {
        return project.has("menuTree") ? project.getAsJsonArray("menuTree") : new JsonArray();
    }

    private static boolean validationMatches(JsonObject project, String validation) {
        String code = string(project, "validation");
        return code == null || code.isEmpty() || code.equals(validation);
    }

    private static int id(JsonObject project) {
        return project.get("projectId").getAsInt();
    }

    private static int version(JsonObject project) {
        return project.has("agreementVersion") ? project.get("agreementVersion").getAsInt() : 1;
    }

    private static boolean flag(JsonObject project, String key) {
        return project.has(key) && project.get(key).getAsBoolean();
    }

    private static String string(JsonObject project, String key) {
        return project.has(key) && !project.get(key).isJsonNull() ? project.get(key).getAsString() : null;
    }
}
