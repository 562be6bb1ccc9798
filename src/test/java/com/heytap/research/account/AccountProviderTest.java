package com.heytap.research.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.heytap.research.account.base.IAccountListener;
import com.heytap.research.account.base.IClearCacheProvider;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.tourist.ITouristProvider;
import com.heytap.research.account.base.IAccountManager;
import com.platform.usercenter.account.ams.AcAccountManager;
import com.platform.usercenter.account.ams.TestAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.activity.ActivityStack;
import app.bradedor.AccountProvider;
import app.bradedor.BradeDorUtils;
import app.track2.NearxTrackHelper;
import moduleinit.ModuleInitManager;
import network.TestNetwork;
import router.ServiceRouter;
import storage.SpHelper;

/** Sign-in state after the module-init stages, logout through AccountProvider, logout in the account centre and login. */
@RunWith(RobolectricTestRunner.class)
public class AccountProviderTest {
    /**
     * One list for the whole process. It is cleared before each test, and the static nested
     * providers append to it. The tests assert its exact order.
     */
    public static final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        calls.clear();
        BaseApplication app = TestNetwork.connect(); // all statements agreed
        ModuleInitManager.getInstance().initSecondStage(app); // AccountModuleInit.onPostInit: initSdk
        registerProviders(app);
    }

    @After
    public void tearDown() throws Exception {
        restoreProviders();
    }

    /** The tourist and clear-cache providers live in the main and main-home modules; these record the calls. */
    public static void registerProviders(BaseApplication app) throws Exception {
        ServiceRouter.init(app);
        // The current entries are saved before they are overwritten. A key with no entry is saved
        // as null, which restoreProviders turns into a removal.
        saved = new HashMap<>();
        for (String key : PROVIDER_KEYS) {
            saved.put(key, providersIndex().get(key));
        }
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        register.invoke(null, Providers.class.getName());
        // Records the flush that logout makes, in order with the other calls.
        NearxTrackHelper.setBackend(new NearxTrackHelper.TrackBackend() {
            @Override public void flush() { calls.add("trackFlush"); }
            @Override public void setSessionId(String id) { }
            @Override public void track(String category, String event, Map map) { }
            @Override public void setUserId(String id) { }
            @Override public void init() { }
        });
        ARouter.getInstance().addRouteGroup(atlas -> {
            atlas.put("/AccountTest/Tourist", meta(Tourist.class, "/AccountTest/Tourist"));
            atlas.put("/AccountTest/ClearCache", meta(ClearCache.class, "/AccountTest/ClearCache"));
        });
    }

    @Test
    public void signedInAfterInitStages() {
        MutableLiveData<Boolean> login = AccountProvider.getAccount().getLoginLiveData();
        // The login LiveData gets its value from work posted to the main thread, so the looper is
        // drained before the value is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, login.getValue());
        // The account's token and ssoid are kept for the rest of the app.
        assertEquals(TestAccount.SSOID, SpHelper.getInstance().getString("account_user_ssoid", null));
        // The token's value comes from the account, so the test checks only that one was stored.
        assertFalse(SpHelper.getInstance().getString("common_token", "").isEmpty());
    }

    @Test
    public void logoutClearsLocalAccountData() {
        assertTrue(AccountProvider.getAccount().isLogin()); // stores token and ssoid
        // Extra keys are stored so the test can show that logout clears them along with the token
        // and ssoid.
        SpHelper.getInstance().putString("Researchkit-Token", "rk");
        SpHelper.getInstance().putString("common_selectedProject", "{\"id\":3}");
        IAccountListener listener = new RecordingListener();
        AccountProvider.getAccount().registerListener(listener);

        AccountProvider.getAccount().logout();
        // The listener is removed before the assertions, so later calls cannot add to the recorded
        // list.
        AccountProvider.getAccount().unregisterListener(listener);

        // The null default means that a key with no stored value reads as null, so each key must
        // be gone after logout.
        for (String key : new String[]{"common_token", "account_user_ssoid", "Researchkit-Token", "common_selectedProject"}) {
            assertNull(key, SpHelper.getInstance().getString(key, null));
        }
        // The flush, cache clear, re-login with false, tourist logout and listener callback must
        // come in exactly this order.
        assertEquals(List.of("trackFlush", "clearCache", "reLogin:false", "touristLogout", "onLogout"), calls);
    }

    @Test
    public void accountCentreLogoutThenLogin() {
        IAccountManager account = AccountProvider.getAccount();
        assertTrue(account.isLogin());
        account.refreshAccountInfo(); // as MainActivity starts: follows a logout in the account centre
        IAccountListener listener = new RecordingListener();
        account.registerListener(listener);

        // The logout happens on the account centre's side, not through the manager;
        // refreshAccountInfo is what lets the manager follow it.
        AcAccountManager.logoutFromAccountCentre();
        // Both the state and the stored token change at once, with no looper drain in between.
        assertFalse(account.isLogin());
        assertNull(SpHelper.getInstance().getString("common_token", null));

        // Login (guest mode's prompt) starts from the screen in front.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.getInstance().push(screen);
        account.login();
        shadowOf(Looper.getMainLooper()).idle();
        account.unregisterListener(listener);
        account.release();

        // The account-centre logout produced the same sequence as a direct logout, and the later
        // login added onLoginSuccess.
        assertEquals(List.of("trackFlush", "clearCache", "reLogin:false", "touristLogout", "onLogout", "onLoginSuccess"), calls);
        assertEquals(TestAccount.SSOID, SpHelper.getInstance().getString("account_user_ssoid", null));
        assertTrue(account.isLogin());
        // The profile's account page is the account centre, and leaves the account signed in.
        account.openAccountPage();
        // Only the action of the started intent is compared, taken from the first activity the
        // screen started.
        assertEquals(AcAccountManager.getAccountSettingIntent(screen).getAction(),
                shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(account.isLogin());
    }

    @Test
    public void sellModeDeviceSignsInThroughTheOlderSdkFace() {
        // Sell mode is switched by a system property, and BradeDorUtils is initialised again so
        // that it takes effect.
        System.setProperty("research.sellMode", "true");
        try {
            BradeDorUtils.getInstance().init(BaseApplication.getInstance()); // as AccountModuleInit.onInit
            IAccountManager account = AccountProvider.getAccount();
            // initSdk is called again because the init stage in setUp ran before sell mode was
            // switched on.
            account.initSdk();
            MutableLiveData<Boolean> login = account.getLoginLiveData();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Boolean.TRUE, login.getValue());
            // In this mode the stored token is exactly the test account's access token.
            assertEquals(TestAccount.accessToken(), SpHelper.getInstance().getString("common_token", null));

            // Signing in again (the server's login-expired code) answers through the manager's handler.
            IAccountListener listener = new RecordingListener();
            account.registerListener(listener);
            account.startBind();
            shadowOf(Looper.getMainLooper()).idle();
            account.unregisterListener(listener);
            // calls was cleared in setUp and no logout happened here, so the success callback is
            // the only entry.
            assertEquals(List.of("onLoginSuccess"), calls);
        } finally {
            // The property is cleared and BradeDorUtils is initialised again, so later tests run
            // outside sell mode.
            System.clearProperty("research.sellMode");
            BradeDorUtils.getInstance().init(BaseApplication.getInstance());
        }
    }

    /**
     * The interface names under which ARouter's provider index holds these providers; they are the
     * keys that are saved, replaced and restored.
     */
    private static final String[] PROVIDER_KEYS = {ITouristProvider.class.getName(), IClearCacheProvider.class.getName()};
    /**
     * Filled by registerProviders and read by restoreProviders, so the two calls must come as a
     * pair.
     */
    private static Map<String, RouteMeta> saved;

    /** ARouter's tables are one per process: puts back the providers that registerProviders replaced. */
    public static void restoreProviders() throws Exception {
        // Each key goes back to its saved entry, or is removed if it had none before.
        for (String key : PROVIDER_KEYS) {
            RouteMeta previous = saved.get(key);
            if (previous == null) {
                providersIndex().remove(key);
            } else {
                providersIndex().put(key, previous);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, RouteMeta> providersIndex() throws Exception {
        // The Warehouse class is looked up by name and its private static field is read with
        // get(null). The map returned is the live index, not a copy.
        Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex");
        field.setAccessible(true);
        return (Map<String, RouteMeta>) field.get(null);
    }

    private static RouteMeta meta(Class<?> type, String path) {
        return RouteMeta.build(RouteType.PROVIDER, type, path, "AccountTest", -1, Integer.MIN_VALUE);
    }

    public static class Providers implements IProviderGroup {
        @Override
        public void loadInto(Map<String, RouteMeta> providers) {
            providers.put(ITouristProvider.class.getName(), meta(Tourist.class, "/AccountTest/Tourist"));
            providers.put(IClearCacheProvider.class.getName(), meta(ClearCache.class, "/AccountTest/ClearCache"));
        }
    }

    /**
     * Only logout and reLogin record anything; the other methods do nothing, and isLogin always
     * answers false.
     */
    public static class Tourist implements ITouristProvider {
        @Override public void init(Context context) { }
        @Override public void clearTouristData() { }
        @Override public void enterTouristMode() { }
        @Override public boolean isLogin() { return false; }
        @Override public void login() { }
        @Override public void logout() { calls.add("touristLogout"); }
        @Override public void openProtocolPage(Activity activity, String url) { }
        @Override public void reLogin(boolean forceReLogin) { calls.add("reLogin:" + forceReLogin); }
    }

    /**
     * Only clearCache records anything; init and onClearCache do nothing.
     */
    public static class ClearCache implements IClearCacheProvider {
        @Override public void init(Context context) { }
        @Override public void clearCache() { calls.add("clearCache"); }
        @Override public void onClearCache(int flag, boolean clearAll) { }
    }

    /**
     * Records login success, login failure and logout, which are the only callbacks the tests
     * assert.
     */
    static class RecordingListener implements IAccountListener {
        @Override public void onLoginSuccess() { calls.add("onLoginSuccess"); }
        @Override public void onLoginFailed(String message) { calls.add("onLoginFailed"); }
        @Override public void onLoginRejected() { }
        @Override public void onLoginCancelled() { }
        @Override public void onVerifyRequired() { }
        @Override public void onAccountError(String message) { }
        @Override public void onTokenExpired() { }
        @Override public void onLogout() { calls.add("onLogout"); }
    }
}
