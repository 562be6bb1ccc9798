// Part of the stand-in research server (see ResearchServer): the embedded SDKs' servers that the app
// reaches (the log server's trace check and log upload; the HTTP DNS server's server hosts and domain lookups).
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
 *
 * <p>HTTP DNS server (plain text lines, no envelope): the server hosts of a region are this server itself,
 * one line "address,ttl,httpsFlag" with the ttl of seed "httpDnsServerHosts" (region -> {ttl}), and its port
 * in the header httpdns_debug_port; a lookup of a domain answers one line "ip,ttl" per address of seed
 * "httpDnsDomains" (domain -> {ips, ttl}). An unknown region or domain answers an empty body.
 */
final class SdkEndpoints {
    static final String TRACE_CHECK = "/usertrace/v1/check";
    static final String TRACE_UPLOAD = "/usertrace/v1/upload";
    static final String DNS_SERVER_HOSTS = "/httpdns/v1/serverHosts";
    static final String DNS_LOOKUP = "/httpdns/v1/d";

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
        server.route(DNS_SERVER_HOSTS, call -> {
            JsonObject regions = seedObject(call.server, "httpDnsServerHosts");
            java.net.URI self = java.net.URI.create(call.server.baseUrl());
            String body = regions.has(call.required("region"))
                    ? self.getHost() + "," + regions.getAsJsonObject(call.required("region")).get("ttl").getAsInt() + ",0" : "";
            return new ResearchServer.Raw(body, "text/plain; charset=utf-8",
                    java.util.Collections.singletonMap("httpdns_debug_port", String.valueOf(self.getPort())));
        });
        server.route(DNS_LOOKUP, call -> {
            JsonObject domains = seedObject(call.server, "httpDnsDomains");
            StringBuilder body = new StringBuilder();
            if (domains.has(call.required("dn"))) {
                JsonObject domain = domains.getAsJsonObject(call.required("dn"));
                domain.getAsJsonArray("ips").forEach(ip -> body.append(ip.getAsString()).append(',')
                        .append(domain.get("ttl").getAsInt()).append('\n'));
            }
            return new ResearchServer.Raw(body.toString(), "text/plain; charset=utf-8", java.util.Collections.emptyMap());
        });
    }

    private static JsonObject seedObject(ResearchServer server, String name) {
        return server.seed().has(name) ? server.seed().getAsJsonObject(name) : new JsonObject();
    }
}
