// Part of the stand-in research server (see ResearchServer): the embedded SDKs' servers that the app
// reaches (the log server's trace check and log upload).
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.ZipInputStream;

/**
 * Log server: seed "userTrace" (business -> the trace it asks for: {traceId, beginTime, endTime,
 * force}); state "userTraceUploads" keeps, per trace id, the text of the log files uploaded for it. A
 * check answers {"userTraceConfigDto": trace} while that trace has no upload, else {} (nothing asked);
 * the log server answers without the research server's envelope.
 */
final class SdkEndpoints {
    static final String TRACE_CHECK = "/usertrace/v1/check";
    static final String TRACE_UPLOAD = "/usertrace/v1/upload";

    private SdkEndpoints() {
    }

    static void register(ResearchServer server) {
        server.route(TRACE_CHECK, call -> {
            JsonObject traces = call.server.seed().has("userTrace") ? call.server.seed().getAsJsonObject("userTrace") : new JsonObject();
            JsonElement asked = traces.get(call.required("business"));
            JsonObject reply = new JsonObject();
            if (asked != null && asked.isJsonObject()
                    && !call.server.state("userTraceUploads").has(asked.getAsJsonObject().get("traceId").getAsString())) {
                reply.add("userTraceConfigDto", asked);
            }
            return new ResearchServer.Raw(reply);
        });
        server.route(TRACE_UPLOAD, call -> {
            String traceId = call.required("traceId");
            StringBuilder text = new StringBuilder();
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(call.required("bytes"))))) {
                while (zip.getNextEntry() != null) {
                    ByteArrayOutputStream entry = new ByteArrayOutputStream();
                    zip.transferTo(entry);
                    text.append(entry.toString(StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                throw new ResearchServer.ApiError(400, "not a zip: " + e.getMessage());
            }
            call.server.state("userTraceUploads").addProperty(traceId, text.toString());
            return true;
        });
    }
}
