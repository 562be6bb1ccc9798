// Part of the stand-in research server (see ResearchServer): the app agreement endpoints that
// agreement/AgreementApi calls.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Seed "appAgreements": agreement key -> current version. State "appAgreements": device id ->
 * {type, funType, agreeTime, versions}, where versions are the agreement versions the device last
 * agreed to. An agreement needs consent again when its current version is newer than that.
 */
final class AgreementEndpoints {
    static final String SAVE = "/researchkit_api/api/assignment/v2/saveAppAgreementWithDeviceId";
    static final String UPDATE = "/researchkit_api/api/assignment/v2/getAppAgreementUpdateWithDeviceId";
    static final String HEALTH_DOWNLOAD = "/researchkit_api/api/project/v1/get_health_download";

    private AgreementEndpoints() {
    }

    static void register(ResearchServer server) {
        server.route(SAVE, call -> {
            String type = call.required("type");
            if (!type.equals("agree") && !type.equals("disagree")) {
                throw new ResearchServer.ApiError(400, "type must be agree or disagree");
            }
            JsonObject record = new JsonObject();
            record.addProperty("type", type);
            record.addProperty("funType", call.param("funType"));
            record.addProperty("agreeTime", call.param("agreeTime"));
            record.add("versions", type.equals("agree") ? current(call.server).deepCopy() : new JsonObject());
            call.server.state("appAgreements").add(call.required("deviceUniqueId"), record);
            return true;
        });
        server.route(UPDATE, call -> {
            JsonElement record = call.server.state("appAgreements").get(call.required("deviceUniqueId"));
            JsonObject agreed = record == null ? new JsonObject() : record.getAsJsonObject().getAsJsonObject("versions");
            JsonArray changed = new JsonArray();
            for (Map.Entry<String, JsonElement> agreement : current(call.server).entrySet()) {
                int agreedVersion = agreed.has(agreement.getKey()) ? agreed.get(agreement.getKey()).getAsInt() : 0;
                if (agreement.getValue().getAsInt() > agreedVersion) {
                    changed.add(agreement.getKey());
                }
            }
            return changed;
        });
        // The project the user was sent from when installing through the health app; "" when none.
        server.route(HEALTH_DOWNLOAD, call -> {
            JsonElement project = call.server.seed().get("healthDownload");
            return project == null || project.isJsonNull() ? "" : project;
        });
    }

    private static JsonObject current(ResearchServer server) {
        JsonObject versions = server.state("appAgreementVersions");
        if (versions.size() == 0 && server.seed().has("appAgreements")) {
            server.seed().getAsJsonObject("appAgreements").entrySet().forEach(e -> versions.add(e.getKey(), e.getValue()));
        }
        return versions;
    }
}
