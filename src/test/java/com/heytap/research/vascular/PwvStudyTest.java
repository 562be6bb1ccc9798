package com.heytap.research.vascular;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.main.MainActivity;
import com.heytap.research.sollelor.SollelorTests;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.common.bean.PersonalBean;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.vascular.activity.ComparedWithPeersActivity;
import com.heytap.research.db.entity.PwvHistoryEntity;
import com.heytap.research.db.entity.PwvDataDetail;
import com.heytap.research.db.helper.PwvDetailDBHelper;
import com.heytap.research.db.helper.PwvHistoryDBHelper;
import com.heytap.research.mainhome.HomeTests;
import com.heytap.research.vascular.activity.MeasuringActivity;
import com.heytap.research.vascular.activity.PwvMeasureResultActivity;
import com.heytap.research.vascular.mvvm.viewmodel.PwvHomeViewModel;
import com.heytap.research.vascular.activity.PwvHistoryActivity;
import com.heytap.research.vascular.activity.VascularHealthExplainActivity;
import com.oplus.ocs.wearengine.WESdk;
import com.oplus.ocs.wearengine.common.utils.WESDKConstants;
import com.platform.usercenter.account.ams.TestAccount;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import app.wear.TalveTorClient;
import app.pwv.PwvManager;
import companion.CompanionHost;
import moduleinit.ModuleInitManager;
import network.RxCalls;
import companion.PwvWatchApp;
import companion.StandInWatch;
import pwv.PwvReportApi;
import pwvdata.WearPwvDataCallback;
import router.ServiceRouter;
import server.ResearchServer;
import storage.SpHelper;

/**
 * The study's recent tab; a PWV measurement over the stand-in watch from the measuring screen to its result page, the record history from the stand-in server, and
 * the explainer pages. The account, profile and selected project are stored as sign-in, the Me tab and the home
 * tab store them.
 */
// The app's database and view-model factory live as long as the JVM here: the history is read before a record is kept.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class PwvStudyTest {
    @Before
    public void setUp() {
        ResearchServer.start();
        CompanionHost.install();
        // What SplashActivity does on "agree all": the later init stages run (network, account, ...).
        AppUtils.saveAllStatementAgreed();
        ModuleInitManager.getInstance().initSecondStage(BaseApplication.getInstance());
        WESdk.init(BaseApplication.getInstance()); // what MainModuleInit.onPostInit does
        SpHelper.getPrefs().putString("account_user_ssoid", TestAccount.SSOID);
        PersonalBean person = new PersonalBean();
        person.setBirthday("1980-05-01");
        person.setHeight("175");
        person.setWeight("72");
        person.setSex("男");
        SpHelper.putObject("personal_bean", person);
        ProjectBean project = new ProjectBean();
        project.setProjectId(1003);
        project.setJoinProjectTime("2020-01-01 00:00:00");
        SpHelper.putObject("common_selectedProject", project);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The result page among the activities started (the companion's permission page is started too). */
    private static Intent resultPage(MeasuringActivity measuring) {
        Intent next;
        while ((next = shadowOf(measuring).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(PwvMeasureResultActivity.class.getName())) {
                return next;
            }
        }
        return null;
    }

    /** The recent tab, as the study home pages it: the latest record, from the server. */
    @Test
    public void recentTabShowsTheLatestRecord() throws Exception {
        // A plain host, as the study tests use: the main screen's own start (its tabs, account and dialogs) is not part of this test.
        SollelorTests.Host host = Robolectric.buildActivity(SollelorTests.Host.class).setup().get();
        Fragment recent = (Fragment) ServiceRouter.getInstance().build("/Vascular/PwvRecentFragment").navigation(host);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, recent).commitNow();
        View root = host.getWindow().getDecorView();
        await(() -> shows(root, "m/s") && !ResearchServer.get().posted("/researchkit_api/api/pwv/measure/getLastThirtyDaysData").isEmpty());
    }

    /** The study home, as the project home opens its route: both tabs and the watch-status banner (the watch is off). */
    @Test
    public void studyHomeShowsBothTabsAndTheWatchBanner() throws Exception {
        // Connected, with the wear permissions that an earlier test may have granted, the watch needs no banner.
        StandInWatch.get().setConnectionState(WESDKConstants.DEVICE_DISCONNECTED);
        try {
            studyHomeShowsTheBanner();
        } finally {
            StandInWatch.get().setConnectionState(WESDKConstants.DEVICE_LINKED);
        }
    }

    private static void studyHomeShowsTheBanner() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = (Fragment) ServiceRouter.getInstance().build("/Vascular/PwvResearchHomeFragment").navigation(main);
        main.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, home).commitNow();
        View root = main.getWindow().getDecorView();
        assertTrue(shows(root, main.getString(R.string.measure_pwv_recent)) && shows(root, main.getString(R.string.measure_pwv_history)));
        View banner = home.requireView().findViewById(R.id.pwv_warn_tips);
        await(() -> banner.getVisibility() == View.VISIBLE && ((TextView) banner).length() > 0);
        // The history tab: the server's range of the period, above the chart sized for it.
        ((ViewPager2) home.requireView().findViewById(R.id.home_pwv_vp)).setCurrentItem(1, false);
        await(() -> {
            TextView range = root.findViewById(R.id.range_value);
            return range != null && range.getText().toString().matches("[0-9.]+(-[0-9.]+)?");
        });
        main.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
    }

    /**
     * With the project joined just now, the history lists what was measured since (a record the PWV home
     * uploaded: its row and its waveform), not the older records; the record's result page reads the waveform back
     * from the server, as the phone keeps no copy of it.
     */
    @Test
    public void historyListsTheServersRecordsByMonth() throws Exception {
        BaseApplication app = BaseApplication.getInstance();
        long now = System.currentTimeMillis();
        ProjectBean project = new ProjectBean();
        project.setProjectId(54);
        project.setJoinProjectTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(now - 1000)));
        SpHelper.putObject("common_selectedProject", project);
        PwvHistoryEntity record = new PwvHistoryEntity();
        record.setPwvId("pwv-after-join");
        record.setSsoid(TestAccount.SSOID);
        record.setTime(now / 1000);
        record.setPwvSpeed(6.5f);
        record.setSignalQuality(4);
        record.setSource(1);
        PwvDataDetail detail = new PwvDataDetail();
        detail.setPwvId(record.getPwvId());
        detail.setSsoid(TestAccount.SSOID);
        detail.setTime(record.getTime());
        detail.setEcg("12,15,40,180,60");
        PwvReportApi api = new PwvReportApi(app);
        RxCalls.run(app, api.createBatchHistory(List.of(record)));
        RxCalls.run(app, api.reportRawData(List.of(detail)));

        PwvHistoryActivity history = Robolectric.buildActivity(PwvHistoryActivity.class).setup().get();
        View root = history.getWindow().getDecorView();
        await(() -> shows(root, "6.5 m/s"));
        assertFalse(shows(root, "7.4 m/s")); // a seeded record, measured before joining
        assertFalse(ResearchServer.get().posted("/researchkit_api/api/pwv/measure/getHistoryData").isEmpty());
        View row = HomeTests.withText(root, "6.5 m/s");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent opened = shadowOf(history).getNextStartedActivity();
        PwvMeasureResultActivity page = Robolectric.buildActivity(PwvMeasureResultActivity.class, opened).setup().get();
        // Its links to the explainer and to the peer comparison read as what they open.
        assertTrue(shows(page.getWindow().getDecorView(), page.getString(R.string.measure_vascular_health_title_about))
                && shows(page.getWindow().getDecorView(), page.getString(R.string.measure_vascular_compared_with_explanation)));
        await(() -> PwvDetailDBHelper.getInstance().getDataByTime2(record.getTime(), TestAccount.SSOID) != null);
        assertEquals("12,15,40,180,60", PwvDetailDBHelper.getInstance().getDataByTime2(record.getTime(), TestAccount.SSOID).getEcg());
    }

    /** The history tab's range keeps the server's tenths (the seed's 8.9, a float just below 8.9). */
    @Test
    public void historyTabShowsTheRangeToTheTenth() throws Exception {
        SollelorTests.Host host = Robolectric.buildActivity(SollelorTests.Host.class).setup().get();
        Fragment tab = (Fragment) ServiceRouter.getInstance().build("/Vascular/PwvHistoryFragment").navigation(host);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, tab).commitNow();
        TextView range = tab.requireView().findViewById(R.id.range_value);
        await(() -> range.getText().toString().contains("-"));
        assertTrue(range.getText().toString(), range.getText().toString().endsWith("-8.9"));
    }

    /** The PWV home's upload: records pending without waveforms leave the upload free for the next request. */
    @Test
    public void uploadEndsWithOnlyRecordsPending() throws Exception {
        BaseApplication app = BaseApplication.getInstance();
        String ssoid = "pwv-records-only";
        SpHelper.getPrefs().putString("account_user_ssoid", ssoid);
        PwvHistoryEntity record = new PwvHistoryEntity();
        record.setPwvId("pwv-record-only");
        record.setSsoid(ssoid);
        record.setTime(System.currentTimeMillis() / 1000);
        record.setPwvSpeed(6.5f);
        PwvHistoryDBHelper.getInstance().insertHistory(record);
        int sent = ResearchServer.get().posted("/researchkit_api/api/pwv/measure/create_batch_history").size();
        PwvHomeViewModel home = new PwvHomeViewModel(app, new PwvReportApi(app));
        home.requestUploadPwvData();
        await(() -> ResearchServer.get().posted("/researchkit_api/api/pwv/measure/create_batch_history").size() > sent);
        await(() -> !home.isUploading());
    }

    @Test
    public void explainersShowTheirTexts() {
        View explain = Robolectric.buildActivity(VascularHealthExplainActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(shows(explain, "High risk"));
        View peers = Robolectric.buildActivity(ComparedWithPeersActivity.class).setup().get().getWindow().getDecorView();
        assertTrue(shows(peers, "people of your age and sex"));
    }

    @Test
    public void measurementOnTheWatchEndsOnItsResultPage() throws Exception {
        BaseApplication app = BaseApplication.getInstance();
        // What the PWV home does when it opens: it listens to the watch and takes the records it sends.
        PwvHomeViewModel home = new PwvHomeViewModel(app, new PwvReportApi(app));
        TalveTorClient.getInstance().setTransferListener(new WearPwvDataCallback(home::saveWearPwvData));
        PwvManager.getInstance().prepareMeasure();
        await(TalveTorClient.getInstance()::isNodeConnected);
        // What the recent tab does before measuring: it asks for the watch permissions.
        boolean[] granted = new boolean[1];
        TalveTorClient.getInstance().requestPermissions(new String[]{"oplus.ocs.wearengine.permission.P2P_DEVICE_INFO"},
                (code, all, denied) -> granted[0] = all);
        await(() -> granted[0]);
        PwvManager.getInstance().sendPersonInfo(null);
        PwvWatchApp watchApp = (PwvWatchApp) StandInWatch.get().app("com.heytap.wearable.research");
        await(() -> watchApp.received.containsKey("12"));

        // As the recent tab: the measuring screen opens once the watch has answered the wake-up (code 3).
        boolean[] awake = new boolean[1];
        PwvManager.getInstance().startMeasure(true, "com.heytap.wearable.research.AWAKEN", "PwvStudyTest",
                (status, code) -> awake[0] = code == 3);
        await(() -> awake[0]);
        MeasuringActivity measuring = Robolectric.buildActivity(MeasuringActivity.class, new Intent()).setup().get();
        // The watch measures, the screen follows its states, the record is synced into the phone's database and
        // the result page opens with it.
        await(() -> watchApp.received.containsKey("15"));
        Intent[] result = new Intent[1];
        await(() -> result[0] != null || (result[0] = resultPage(measuring)) != null);
        PwvHistoryEntity record = PwvHistoryDBHelper.getInstance().getLatestBySsoid2(TestAccount.SSOID);
        assertEquals(record.getPwvId(), ((PwvHistoryEntity) result[0].getParcelableExtra("pwv_detail")).getPwvId());
        assertTrue(record.getPwvSpeed() > 0);
        PwvManager.getInstance().exitMeasure();
    }
}
