// Part of the stand-in research server (see ResearchServer): the endpoints of the shared features
// (in-app upgrade check, push register id, web pages for the shared web container).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Upgrade: seed "upgrade" (package name -> newest {versionCode, versionName, upgradeFlag,
 * upgradeComment}); state "upgrade" replaces an entry of the seed. A check answers the newest
 * version when it is newer than the asked versionCode, else null (no update).
 * Push: state "pushRegister" keeps, per device (mobileUniqueId), the last {brand, regId} uploaded.
 */
final class SharedEndpoints {
    static final String UPGRADE_CHECK = "/upgrade/v1/check";
    static final String PUSH_REGISTER = "/researchkit_api/api/opush/v1/allRegister";

    private SharedEndpoints() {
    }

    static void register(ResearchServer server) {
        server.route(UPGRADE_CHECK, call -> {
            String packageName = call.required("packageName");
            long installed = Long.parseLong(call.required("versionCode"));
            JsonElement newest = call.server.state("upgrade").has(packageName)
                    ? call.server.state("upgrade").get(packageName)
                    : call.server.seed().has("upgrade") ? call.server.seed().getAsJsonObject("upgrade").get(packageName) : null;
            if (newest == null || !newest.isJsonObject()) {
                return null;
            }
            JsonObject info = newest.getAsJsonObject();
            return info.get("versionCode").getAsLong() > installed ? info : null;
        });
        server.route(PUSH_REGISTER, call -> {
            JsonObject device = new JsonObject();
            device.addProperty("brand", call.required("brand"));
            device.addProperty("regId", call.required("regId"));
            call.server.state("pushRegister").add(call.required("mobileUniqueId"), device);
            return true;
        });
    }
}
