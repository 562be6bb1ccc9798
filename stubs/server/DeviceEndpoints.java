// Part of the stand-in research server (see ResearchServer): the device endpoints
// (ba.* repositories, compro's MessageApi device lists).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Seed "deviceCatalogue": the devices the app offers (deviceId, deviceCode, deviceName, deviceTypeId,
 * deviceTypeName, order, coverFileKey) with the projects that use each ("projectIds"); "bpSettings":
 * project id -> the BP monitor's settings (xdbz cuff size, clbw arm, yyzt medication, 1-based);
 * "boundBefore": sn -> a device the user had bound before (as in "deviceBindings"; a cuff of the BP SDK
 * binds only in an app registered with its vendor), where the state starts from.
 * State "deviceBindings": sn -> the device the user bound (catalogue fields, sn, projectId and, for an
 * ECG patch, the patch's account "thirdAccount"); "bpReadings": id -> a reading the BP monitor sent
 * (systolic, diastolic, pulse, measureTime, createTime "yyyy-MM-dd HH:mm:ss"). The user's projects are the keys of the home endpoints' state
 * "projectsJoined".
 */
final class DeviceEndpoints {
    static final String API = "/researchkit_api/api/device/v1/";
    private static final String ECG_PATCH = "starcare_slhr_sci_311";
    private static final String MONITOR = "ray_come_m2";

    private DeviceEndpoints() {
    }

    static void register(ResearchServer server) {
        server.route(API + "list", call -> catalogue(call.server, null));
        server.route(API + "project/devices", call -> catalogue(call.server, call.required("projectId")));
        server.route(API + "user/allProject/devices", call -> {
            JsonArray list = new JsonArray();
            for (String projectId : call.server.state("projectsJoined").keySet()) {
                for (JsonElement device : catalogue(call.server, projectId)) {
                    if (!list.contains(device)) {
                        list.add(device);
                    }
                }
            }
            return list;
        });
        server.route(API + "user/allProject/bindingDevices", call -> bindings(call.server, null));
        server.route(API + "user/project/bindingDevices", call -> bindings(call.server, call.required("projectId")));
        server.route(API + "user/bind", call -> {
            String sn = call.required("sn");
            JsonObject device = byId(call.server, Integer.parseInt(call.required("deviceId")));
            if (device == null || !device.get("deviceCode").getAsString().equals(call.required("deviceCode"))) {
                throw new ResearchServer.ApiError(40401, "no such device");
            }
            JsonObject binding = device.deepCopy();
            binding.remove("projectIds");
            binding.addProperty("sn", sn);
            binding.addProperty("projectId", Integer.parseInt(call.required("projectId")));
            if (ECG_PATCH.equals(binding.get("deviceCode").getAsString())) {
                binding.addProperty("thirdAccount", "sk" + sn.toLowerCase());
            }
            bound(call.server).add(sn, binding);
            return sn;
        });
        server.route(API + "user/unbind", call -> {
            JsonElement binding = bound(call.server).get(call.required("sn"));
            if (binding == null || binding.getAsJsonObject().get("deviceId").getAsInt() != Integer.parseInt(call.required("deviceId"))) {
                throw new ResearchServer.ApiError(40402, "device not bound");
            }
            bound(call.server).remove(call.required("sn"));
            return call.required("sn");
        });
        server.route(API + "user/thirdAccounts", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : bindings(call.server, null)) {
                JsonObject binding = e.getAsJsonObject();
                if (binding.has("thirdAccount")) {
                    JsonObject account = new JsonObject();
                    account.add("sn", binding.get("sn"));
                    account.add("thirdAccount", binding.get("thirdAccount"));
                    list.add(account);
                }
            }
            return list;
        });
        // The BP monitor (ray_come_m2) sends its readings to the server itself; the app polls for the newest.
        server.route(API + "blood/pressure/result", call -> {
            JsonObject newest = null;
            for (Map.Entry<String, JsonElement> e : call.server.state("bpReadings").entrySet()) {
                JsonObject reading = e.getValue().getAsJsonObject();
                if (newest == null || reading.get("createTime").getAsString().compareTo(newest.get("createTime").getAsString()) > 0) {
                    newest = reading;
                }
            }
            return newest == null ? JsonNull.INSTANCE : newest;
        });
        server.route(API + "blood/pressure/setting", call ->
            call.server.seed().getAsJsonObject("bpSettings").get(call.required("projectId")));
    }

    /**
     * The readings the bound BP monitor sent are the user's BP records (the compro endpoints' "bp" list, which the BP card and
     * the records read): each reading joins them once (state "bpReadingsRecorded": reading id -> record id), with
     * the monitor's sn, while a ray_come_m2 is bound to the user.
     */
    static void recordMonitorReadings(ResearchServer server, JsonArray records) {
        JsonObject monitor = null;
        for (JsonElement e : bindings(server, null)) {
            if (MONITOR.equals(e.getAsJsonObject().get("deviceCode").getAsString())) {
                monitor = e.getAsJsonObject();
            }
        }
        if (monitor == null) {
            return;
        }
        JsonObject recorded = server.state("bpReadingsRecorded");
        for (Map.Entry<String, JsonElement> e : server.state("bpReadings").entrySet()) {
            if (recorded.has(e.getKey())) {
                continue;
            }
            JsonObject reading = e.getValue().getAsJsonObject();
            JsonObject record = new JsonObject();
            record.addProperty("bloodPressureId", records.size() + 1);
            record.add("systolic", reading.get("systolic"));
            record.add("diastolic", reading.get("diastolic"));
            if (reading.has("pulse")) {
                record.add("pulse", reading.get("pulse"));
            }
            record.add("measureTime", reading.has("measureTime") ? reading.get("measureTime") : reading.get("createTime"));
            record.addProperty("source", "cuff");
            record.add("deviceUniqueId", monitor.get("sn"));
            records.add(record);
            recorded.addProperty(e.getKey(), records.size());
        }
    }

    /** The catalogue, or the devices of one project, without the projects list. */
    private static JsonArray catalogue(ResearchServer server, String projectId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.seed().getAsJsonArray("deviceCatalogue")) {
            JsonObject device = e.getAsJsonObject();
            if (projectId == null || device.getAsJsonArray("projectIds").contains(new JsonPrimitive(Integer.parseInt(projectId)))) {
                JsonObject copy = device.deepCopy();
                copy.remove("projectIds");
                list.add(copy);
            }
        }
        return list;
    }

    private static JsonObject byId(ResearchServer server, int deviceId) {
        for (JsonElement e : server.seed().getAsJsonArray("deviceCatalogue")) {
            if (e.getAsJsonObject().get("deviceId").getAsInt() == deviceId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's bindings: the state, which starts from the seed's "boundBefore" (again after a reset). */
    private static JsonObject bound(ResearchServer server) {
        if (server.state("deviceBindingsSeeded").size() == 0) {
            server.state("deviceBindingsSeeded").addProperty("seeded", true);
            server.seed().getAsJsonObject("boundBefore").entrySet().forEach(e -> server.state("deviceBindings").add(e.getKey(), e.getValue().deepCopy()));
        }
        return server.state("deviceBindings");
    }

    private static JsonArray bindings(ResearchServer server, String projectId) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : bound(server).entrySet()) {
            JsonObject binding = e.getValue().getAsJsonObject();
            if (projectId == null || binding.get("projectId").getAsString().equals(projectId)) {
                list.add(binding);
            }
        }
        return list;
    }
}
