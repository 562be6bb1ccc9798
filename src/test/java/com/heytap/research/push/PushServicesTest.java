/*
 * Puts the app into a consented, non-tourist state, runs the second module-init stage and stores a
 * token, then calls each push entry the way its SDK would with a register id. After each call,
 * uploaded waits until the expected number of register posts has arrived. It then checks the
 * newest post, the server's stored record for that device, and PushManager's own register id. The
 * fourth id is produced by the manager's own init, so it is read back from the server. A final
 * token error must leave PushManager without an id.
 */
package com.heytap.research.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.tourist.TouristManager;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.push.service.HWPushMessageService;
import com.heytap.research.push.service.HonorPushService;
import com.heytap.research.push.service.VivoPushReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.push.OppoPushManager;
import app.push2.PushManager;
import moduleinit.ModuleInitManager;
import server.ResearchServer;
import storage.SpHelper;

/**
 * Each vendor's push entry, called as its SDK calls it with a register id, hands the id to
 * PushManager, which uploads it to the stand-in server; a token error forgets the id.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServicesTest {
    private static final String REGISTER = "/researchkit_api/api/opush/v1/allRegister";

    /**
     * Polls up to 500 rounds of about 20 ms for count posts, idling the main looper each round so
     * that callbacks run. It then idles 25 more rounds before asserting, so an extra, unexpected
     * post would also fail the exact size check.
     */
    private static void uploaded(ResearchServer server, int count, String regId) throws InterruptedException {
        for (int i = 0; i < 500 && server.posted(REGISTER).size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (int i = 0; i < 25; i++) {   // the answer reaches the main thread: the upload is over
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(count, server.posted(REGISTER).size());
        JsonObject sent = server.posted(REGISTER).get(count - 1);
        assertEquals(regId, sent.get("regId").getAsString());
        // The server stores register records keyed by the posted mobileUniqueId, so the record is
        // looked up with the id that the post itself carried.
        JsonObject kept = server.state("pushRegister").getAsJsonObject(sent.get("mobileUniqueId").getAsString());
        assertEquals(regId, kept.get("regId").getAsString());
        assertEquals(regId, PushManager.Companion.getInstance().getRegisterId());
    }

    @Test
    public void everyVendorHandsItsRegisterIdToTheServer() throws Exception {
        ResearchServer.start();
        ResearchServer server = ResearchServer.get();
        server.reset();
        SpHelper.getInstance().clear();
        TouristManager.setTouristMode(false);
        AppUtils.saveAllStatementAgreed();
        ModuleInitManager.getInstance().initSecondStage(BaseApplication.getInstance());   // runs PushModuleInit
        SpHelper.getDefault().putString("common_token", "test-token");

        HWPushMessageService hms = Robolectric.setupService(HWPushMessageService.class);
        hms.onNewToken("hms-token-1");
        uploaded(server, 1, "hms-token-1");

        Robolectric.setupService(HonorPushService.class).onNewToken("honor-token-2");
        uploaded(server, 2, "honor-token-2");

        new VivoPushReceiver().onReceiveRegId(BaseApplication.getInstance(), "vivo-reg-3");
        uploaded(server, 3, "vivo-reg-3");

        SpHelper.getDefault().putLong("Push_device_register_time", 0L);   // expired: register again
        new OppoPushManager().initPush();
        // This is the same wait that uploaded performs, done here first because the expected id is
        // only known once the fourth post exists.
        for (int i = 0; i < 500 && server.posted(REGISTER).size() < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The id comes from the init itself, so it is taken from the fourth post, checked for its
        // prefix, and then verified through uploaded with a count of 4.
        String heytapId = server.posted(REGISTER).get(3).get("regId").getAsString();
        assertTrue(heytapId.startsWith("OPPO_"));
        uploaded(server, 4, heytapId);

        hms.onTokenError(new Exception("token revoked"));
        assertTrue(!PushManager.Companion.getInstance().hasRegisterId());
    }
}
