package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.heytap.research.base.BaseApplication;
import com.zhouyou.http.cache.model.CacheMode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.ResearchServer;

/** Failures reach CallBack.onError as ApiException, and never onSuccess or onCompleted. */
@RunWith(RobolectricTestRunner.class)
public class HttpErrorTest {
    private BaseApplication app;

    @Before
    public void setUp() {
        app = TestNetwork.connect();
    }

    /** The HTTP layer is one per process: later tests reach the stand-in server again. */
    @After
    public void tearDown() {
        ApiRequestFactory.getInstance().setBaseUrl(ResearchServer.get().baseUrl()).setRetryCount(3);
    }

    @Test
    public void serverRefusalCodeGoesToOnError() {
        // The handler throws ApiError instead of returning a body, so the server answers with code
        // 20003 and its message; the test expects both to reach the ApiException unchanged, with
        // checkIsNetError false.
        ResearchServer.get().route("/researchkit_api/api/test/refuse", call -> {
            throw new ResearchServer.ApiError(20003, "project stage reverse");
        });
        RxCalls<Boolean> calls = RxCalls.run(app, ApiRequestFactory.post("/researchkit_api/api/test/refuse")
                .params("projectId", "7").cacheMode(CacheMode.NO_CACHE).execute(Boolean.class));
        assertEquals(List.of("start", "error"), calls.events);
        assertEquals(20003, calls.error.getCode());
        assertEquals("project stage reverse", calls.error.getMessage());
        assertFalse(calls.error.checkIsNetError());
    }

    @Test
    public void unreachableServerIsANetError() {
        // Nothing listens on loopback port 1, and with 0 retries the connection failure reaches
        // onError without further attempts, well inside RxCalls' ten-second wait.
        ApiRequestFactory.getInstance().setBaseUrl("http://127.0.0.1:1").setRetryCount(0);
        RxCalls<Boolean> calls = RxCalls.run(app, ApiRequestFactory.post("/researchkit_api/api/x").execute(Boolean.class));
        assertEquals(List.of("start", "error"), calls.events);
        assertTrue(calls.error.checkIsNetError());
    }
}
