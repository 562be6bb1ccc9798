package com.heytap.httpdns.serverHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.useragent.DeviceInfo2;
import com.heytap.common.Logger2;
import com.heytap.httpdns.HttpDnsDao;
import com.heytap.httpdns.env.ApiEnv;
import com.heytap.httpdns.env.HttpDnsConfig;
import com.heytap.nearx.net.OkHttpRequestEngine;
import com.heytap.nearx.taphttp.core.HeyCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import httpdns.config.DnsDependencies;
import httpdns.config.RegionConfig;
import iinterface.AppInfoProvider;
import iinterface.IRequestHandler;
import migration.AutoMigration1;
import server.ResearchServer;

/**
 * The HTTP DNS client resolves a domain through the DNS server (the stand-in server, named by the
 * setting that replaces the native dns_server_rk). With no server hosts cached yet it asks the DNS server's
 * own address and has ServerHostManager fetch the region's server hosts in the background; the next lookup
 * goes through a fetched server host (its port from the server's debug header, outside release).
 * Nothing in the app starts HTTP DNS, so the test joins the pieces as the SDK core would.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpDnsTest {

    @Test
    public void resolvesADomainThroughTheDnsServerAndItsServerHosts() throws Exception {
        String server = ResearchServer.start();
        ResearchServer.get().reset();
        Context context = RuntimeEnvironment.getApplication();
        HeyCenter.register(IRequestHandler.class, new OkHttpRequestEngine());
        HeyCenter.register(AppInfoProvider.class, context::getPackageName);
        ExecutorService io = Executors.newSingleThreadExecutor();
        DeviceInfo2 device = () -> "192.168.1.7";
        RegionConfig env = new RegionConfig(ApiEnv.TEST, "CN");
        ServerHostManager hosts = new ServerHostManager(env, new HttpDnsConfig(),
                new DnsDependencies(context, new Logger2(), context.getSharedPreferences("httpdns", 0), device, io),
                new HttpDnsDao(), null);
        DnsServerClient client = new DnsServerClient(env, new Logger2(), new AutoMigration1(), DnsServerHostGet.Companion.create(env, hosts));

        List<String> expected = Arrays.asList("10.20.30.40", "10.20.30.41");
        assertEquals(expected, client.resolve(lookup("api.research.example")));
        io.submit(() -> { }).get();                       // the server host fetch has run
        List<ServerHostInfo> fetched = hosts.getServerHostList(server);
        assertEquals(1, fetched.size());
        assertEquals("http://127.0.0.1:" + URI.create(server).getPort(),
                fetched.get(0).getScheme() + "://" + fetched.get(0).getHost() + ":" + fetched.get(0).getPort());
        assertEquals("CN", ResearchServer.get().posted("/httpdns/v1/serverHosts").get(0).get("region").getAsString());

        assertEquals(expected, client.resolve(lookup("api.research.example")));
        assertEquals(2, ResearchServer.get().posted("/httpdns/v1/d").size());
        assertNull(client.resolve(lookup("unknown.example")));
    }

    /** A lookup of domain: the answer's lines "ip,ttl" as addresses; an empty answer is not accepted. */
    private static RequestBuilder lookup(String domain) {
        RequestBuilder request = new RequestBuilder("/httpdns/v1/d", false, new LinkedHashMap<>(), new LinkedHashMap<>());
        request.addParam("dn", domain);
        request.withRequestHandler(answer -> {
            AppJsBridge bridge = (AppJsBridge) answer;
            if (bridge == null || !bridge.isSuccess() || bridge.getBody() == null || bridge.getBody().isEmpty()) {
                return null;
            }
            List<String> ips = new ArrayList<>();
            for (String line : bridge.getBody().split("\n")) {
                ips.add(line.split(",")[0]);
            }
            return ips;
        });
        request.setResponseHandler(ips -> ips != null);
        return request;
    }
}
