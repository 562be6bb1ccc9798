/*
 * Sends real requests through ApiRequestFactory and CallBackSubscriber, so that server error codes
 * reach GlobalServerErrorHandler as they do in the app. setUp connects the network and runs the
 * second init stage so that the account module registers its callbacks. It then installs recording
 * account providers, clears their call log and zeroes the handler's lastHandleTime by reflection.
 * Each test routes a test path on ResearchServer to throw an ApiError with one of the expired
 * codes, then checks what the account side did.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.heytap.research.account.AccountProviderTest;
import com.heytap.research.account.base.IAccountListener;
import com.heytap.research.base.BaseApplication;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.authcodes.ExpiredResponseCodes;
import app.bradedor.AccountProvider;
import moduleinit.ModuleInitManager;
import network.ApiRequestFactory;
import network.TestNetwork;
import server.ResearchServer;
import subscriber.CallBackSubscriber;
import storage.SpHelper;

/**
 * A token-expired code in the stand-in server's reply, through the app's subscriber, refreshes the account
 * token; a second code within the hour is skipped; an account-expired code enters guest mode.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalServerErrorHandlerTest {

    @Before
    public void setUp() throws Exception {
        BaseApplication app = TestNetwork.connect();
        ModuleInitManager.getInstance().initSecondStage(app); // AccountModuleInit registers the callbacks
        AccountProviderTest.registerProviders(app);
        AccountProviderTest.calls.clear();
        // The handler is one per process: start each test outside the one-hour window.
        Field last = GlobalServerErrorHandler.class.getDeclaredField("lastHandleTime");
        last.setAccessible(true);
        // With zero as the last handling time, the first code in a test is handled rather than
        // skipped as falling within the hour.
        last.setLong(GlobalServerErrorHandler.getInstance(), 0L);
    }

    @After
    public void tearDown() throws Exception {
        // Puts back what registerProviders replaced, so later test classes see the app's own
        // providers.
        AccountProviderTest.restoreProviders();
    }

    @Test
    public void accountExpiredCodeEntersGuestMode() {
        ResearchServer.get().route("/researchkit_api/test/accountExpired", call -> {
            throw new ResearchServer.ApiError(ExpiredResponseCodes.NET_ACCOUNT_EXPIRED_CODE, "account expired");
        });
        request("/researchkit_api/test/accountExpired", new ArrayList<>());
        // Guest mode shows on the recording providers as a reLogin call with true, followed by a
        // tourist logout, in that order.
        assertEquals(List.of("reLogin:true", "touristLogout"), AccountProviderTest.calls);
    }

    @Test
    public void tokenExpiredCodeRefreshesToken() {
        assertTrue(AccountProvider.getAccount().isLogin());
        // The stored common_token is read before and after the request to show that the refresh
        // wrote a new token.
        String before = SpHelper.getInstance().getString("common_token", null);
        List<String> events = new ArrayList<>();
        IAccountListener listener = new IAccountListener() {
            @Override public void onLoginSuccess() { events.add("loginSuccess"); }
            @Override public void onLoginFailed(String message) { events.add("loginFailed"); }
            @Override public void onLoginRejected() { }
            @Override public void onLoginCancelled() { }
            @Override public void onVerifyRequired() { }
            @Override public void onAccountError(String message) { }
            @Override public void onTokenExpired() { }
            @Override public void onLogout() { events.add("logout"); }
        };
        // The listener records only success, failure and logout, which are the outcomes a refresh
        // or a new sign-in can produce.
        AccountProvider.getAccount().registerListener(listener);
        // The server refuses the calls with the account codes it answers for an expired sign-in.
        ResearchServer.get().route("/researchkit_api/test/tokenExpired", call -> {
            throw new ResearchServer.ApiError(ExpiredResponseCodes.ACCESS_TOKEN_EXPIRED_CODE, "token expired");
        });
        ResearchServer.get().route("/researchkit_api/test/loginExpired", call -> {
            throw new ResearchServer.ApiError(ExpiredResponseCodes.NET_AUTH_EXPIRED_CODE, "login expired");
        });
        // Each request's ApiException code lands here through the callback's onError, whether or
        // not the handler acted on it.
        List<Integer> errors = new ArrayList<>();

        request("/researchkit_api/test/tokenExpired", errors);
        // The refresh completes through the main looper, so the looper is idled before the token
        // and events are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(ExpiredResponseCodes.ACCESS_TOKEN_EXPIRED_CODE), errors);
        String after = SpHelper.getInstance().getString("common_token", null);
        assertNotEquals(before, after);
        assertEquals(List.of("loginSuccess"), events);

        // Within the hour a further code (here login expired, which would sign in again) is not handled.
        request("/researchkit_api/test/loginExpired", errors);
        shadowOf(Looper.getMainLooper()).idle();
        // The second code still reaches the caller, because CallBackSubscriber passes every error
        // to the callback after the handler check.
        assertEquals(2, errors.size());
        // An unchanged token and event list show that the handler skipped the login-expired code
        // inside the one-hour window.
        assertEquals(after, SpHelper.getInstance().getString("common_token", null));
        assertEquals(List.of("loginSuccess"), events);
        AccountProvider.getAccount().unregisterListener(listener);
    }

    private static void request(String path, List<Integer> errors) {
        // blockingSubscribe runs the request and calls the observer on the test thread before it
        // returns, so the error list is filled when request returns.
        ApiRequestFactory.post(path).execute(String.class).blockingSubscribe(
                new CallBackSubscriber<>(BaseApplication.getInstance(), new CallBack<String>() {
                    @Override public void onError(ApiException e) { errors.add(e.getCode()); }
                    @Override public void onSuccess(String s) { }
                }));
    }
}
