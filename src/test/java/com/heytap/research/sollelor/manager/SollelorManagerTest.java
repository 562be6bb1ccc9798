package com.heytap.research.sollelor.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.sollelor.SollelorTests;
import com.heytap.research.sollelor.bean.SollelorEvaluateState;
import com.oplus.ocs.wearengine.WESdk;
import com.oplus.ocs.wearengine.capabilityclient.BindDeviceInfo;
import com.oplus.ocs.wearengine.p2pclient.MessageEvent;
import com.google.protobuf.CodedOutputStream;
import com.platform.usercenter.account.ams.TestAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import app.wear.TalveTorClient;
import companion.CompanionHost;
import companion.SollelorWatchApp;
import companion.StandInWatch;
import proto.PressureResultResponse;
import sollelor.SollelorCacheManager;
import sollelor.SollelorManager;
import storage.SpHelper;

/**
 * The study's watch control over the companion app: the bound watch joins the study, starts the
 * seven-day measurement, hands in its assessment (asking for the user's profile) and leaves the study.
 */
@RunWith(RobolectricTestRunner.class)
public class SollelorManagerTest {
    private static final String WATCH_APP = "com.heytap.wearable.research";

    @Test
    public void joinMeasureResultExit() throws InterruptedException {
        SollelorTests.start();
        SpHelper.getInstance().putString("account_user_ssoid", TestAccount.SSOID);
        CompanionHost.install();
        WESdk.init(BaseApplication.getInstance());
        StandInWatch watch = StandInWatch.get();
        SollelorWatchApp watchApp = new SollelorWatchApp(20100);
        StandInWatch.WatchApp before = watch.app(WATCH_APP);
        watch.install(WATCH_APP, watchApp);
        try {
            run(watch, watchApp);
        } finally {
            watch.install(WATCH_APP, before);
        }
    }

    /** The watch's repeated numbers come packed, protobuf's default: the blood pressures and the raw wave. */
    @Test
    public void packedListsOfAResultAreRead() throws Exception {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(result);
        out.writeByteArray(16, new byte[]{120, 118});
        out.writeByteArray(27, ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putFloat(0.5f).putFloat(1.5f).array());
        out.flush();
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        out = CodedOutputStream.newInstance(message);
        out.writeByteArray(1, result.toByteArray());
        out.flush();
        PressureResultResponse.Result read = PressureResultResponse.parseFrom(message.toByteArray()).getResultListList().get(0);
        assertEquals(Arrays.asList(120, 118), read.getSbpList());
        assertEquals(Arrays.asList(0.5f, 1.5f), read.getRawWaveList());
    }

    private void run(StandInWatch watch, SollelorWatchApp watchApp) throws InterruptedException {
        // the manager drops a join sent within a second of the last one: an earlier test's study home may have sent one
        Thread.sleep(1100);

        // the wear permissions, as the app asks for them before it lists the watches
        AtomicReference<Boolean> granted = new AtomicReference<>();
        TalveTorClient.getInstance().requestPermissions(new String[]{"oplus.ocs.wearengine.permission.P2P_DEVICE_INFO",
                "oplus.ocs.wearengine.permission.P2P_DATA_EXCHANGE"}, (code, all, denied) -> granted.set(all));
        SollelorTests.waitFor(() -> granted.get() != null);

        SollelorManager manager = SollelorManager.Companion.getInstance();
        AtomicReference<BindDeviceInfo> ready = new AtomicReference<>();
        AtomicReference<BindDeviceInfo> bound = new AtomicReference<>();
        java.util.concurrent.atomic.AtomicBoolean loaded = new java.util.concurrent.atomic.AtomicBoolean();
        manager.setCallback(new Callback() {
            @Override
            public void onWatchReady(BindDeviceInfo info) {
                ready.set(info);
            }

            @Override
            public void onDeviceBound(BindDeviceInfo info, Long lastConnectionTime) {
                bound.set(info);
            }

            @Override
            public void onEvaluateLoaded() {
                loaded.set(true);
            }
        });
        manager.prepareMonitor();
        manager.queryProjectStatus(true);
        SollelorTests.waitFor(() -> ready.get() != null);
        assertEquals("UID-0000221", ready.get().getDeviceUniqueId());

        // the study was never sent to this watch (a join an earlier test's study home sent late is forgotten): it is joined, and the watch confirms
        SpHelper.removeObject("common_sollelor_send_message_to_watch");
        manager.getDeviceStatusEvent().setValue(null); // an earlier test's study home had the default watch app confirm
        manager.joinProjectToWear();
        SollelorTests.waitFor(() -> bound.get() != null);
        manager.handleWatch4CommonModel(false);
        SollelorTests.waitFor(() -> Integer.valueOf(1).equals(manager.getDeviceStatusEvent().getValue()));
        assertTrue(watchApp.isJoined());
        assertTrue(SollelorCacheManager.Companion.getInstance().isJoinOrExitSent("UID-0000221"));

        manager.sendStartSevenDaysBpMeasure();
        SollelorTests.waitFor(watchApp::isSevenDayMeasuring);
        SollelorTests.waitFor(() -> SollelorCacheManager.Companion.getInstance().getUsingDevice() != null
                && SollelorCacheManager.Companion.getInstance().getUsingDevice().getSollelorEvaluateState().getState() == 3);

        // the assessment finds a risk on two days (the watch asks for the profile first); while the
        // seven-day measurement runs, the result is kept for the home to load
        watchApp.finish(watch, 2);
        SollelorTests.waitFor(() -> loaded.get() && !watchApp.isUnacknowledged());
        SollelorEvaluateState result = SollelorCacheManager.Companion.getInstance().getWatchRiskResult();
        assertEquals(SollelorWatchApp.RISK, result.getState());
        assertEquals(2, result.getCalcResultCount());
        assertEquals("UID-0000221", result.getDeviceId());
        SollelorTests.waitFor(() -> watchApp.profile() != null);
        assertEquals(TestAccount.SSOID, watchApp.profile().getSsoid());

        // a join and an exit less than a second apart drop the exit
        Thread.sleep(1100);
        manager.sendExitProject("exit");
        SollelorTests.waitFor(() -> !watchApp.isJoined());
        assertFalse(SollelorCacheManager.Companion.getInstance().isJoinOrExitSent("UID-0000221"));
        manager.exitMonitor();
        manager.removeCallback();
    }

    /** What the study home does with the manager's calls, left to the test. */
    private abstract static class Callback implements SollelorManager.ManagerCallback {
        @Override
        public void onDeviceChanged(BindDeviceInfo bindDeviceInfo) {
        }

        @Override
        public void onMeasureCanceled() {
        }

        @Override
        public void onMessageUpdated(MessageEvent messageEvent, String variant) {
        }

        @Override
        public void onStageChanged(int stage) {
        }

        @Override
        public void onReceiveFailed() {
        }

    }
}
