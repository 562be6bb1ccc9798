/*
 * Checks that the provider found by interface in the route table is compro's own implementation,
 * and that its blood-pressure chart request for the current UTC day hands back the server's detail
 * as a JSON string through a live event. The local server is started first, then the event is
 * observed and polled until a value lands.
 */
package com.heytap.research.compro.provider;

import static com.heytap.research.compro.ComproScreens.start;
import static com.heytap.research.compro.ComproScreens.waitFor;
import static org.junit.Assert.assertTrue;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.compro.router.provider.ICommonProjectProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import router.ServiceRouter;

/**
 * Other modules reach compro through the route table's provider (/CommonProject/Provider):
 * the blood-pressure detail of a day comes from the server through it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonProjectProviderTest {
    @Test
    public void providerAnswersWithTheDaysReadings() throws Exception {
        start();
        ICommonProjectProvider provider = ServiceRouter.getInstance().navigation(ICommonProjectProvider.class);
        assertTrue(provider instanceof CommonProjectProvider);
        // Integer division floors the current time to a multiple of 86,400,000 ms, which is
        // midnight UTC. For example, 1.5 days after the epoch gives 86,400,000. The end bound adds
        // 86,399,999, the day's last millisecond.
        long dayStart = System.currentTimeMillis() / (24L * 3600 * 1000) * (24L * 3600 * 1000);
        AtomicReference<String> details = new AtomicReference<>();
        SingleLiveEvent event = provider.getBpChartData(1001, dayStart, dayStart + 24L * 3600 * 1000 - 1);
        // The event is raw-typed, so the value is cast to String; observeForever needs no
        // lifecycle owner.
        event.observeForever(value -> details.set((String) value));
        waitFor(() -> details.get() != null);
        // The detail string is the failure message, so a mismatch shows what came back.
        assertTrue(details.get(), details.get().contains("\"systolic\":126"));
    }
}
