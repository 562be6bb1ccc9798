/*
 * Gets IHomeProvider through ServiceRouter after HomeTests.agreedApp() and checks two of its
 * calls. One turns a project link into its project id; the other uploads a watch health profile,
 * whose reply and server-side copy are read back.
 */
package com.heytap.research.mainhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.net.Uri;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.common.bean.HealthProfileBean;
import com.heytap.research.common.bean.UploadPersonalResultBean;
import com.heytap.research.mainhome.router.provider.IHomeProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import router.ServiceRouter;
import server.ResearchServer;

/** The home provider that other modules reach through the router. */
@RunWith(RobolectricTestRunner.class)
public class HomeProviderTest {

    @Test
    public void routesAProjectLinkAndUploadsTheWatchProfile() {
        ResearchServer server = HomeTests.agreedApp();
        IHomeProvider home = ServiceRouter.getInstance().getService(IHomeProvider.class);

        // The result is the link's projectId value, 1002 here, returned as a String.
        assertEquals("1002", home.getRouteFromUri(Uri.parse("research://app_research/project?projectId=1002")));

        HealthProfileBean profile = new HealthProfileBean();
        profile.setGender("1");
        profile.setBirthday("1990-05-17");
        profile.setHeightCm(172);
        profile.setWeightG(65500);
        profile.setProfileTimestamp(1700000000000L);
        SingleLiveEvent<UploadPersonalResultBean> uploaded =
                (SingleLiveEvent<UploadPersonalResultBean>) home.uploadPersonalInfo(1001, profile, false);
        HomeTests.until(() -> uploaded.getValue() != null);

        assertNotNull(uploaded.getValue());
        assertFalse(uploaded.getValue().getTipsFlag());
        assertEquals(Long.valueOf(1700000000000L), uploaded.getValue().getUserUpdateTimeMillis());
        // The server keeps the birthday without dashes (1990-05-17 becomes 19900517) and the
        // weight in kilograms: 65500 g divided by 1000 gives 65.5.
        assertEquals("19900517", server.state("personalInfo").get("birthday").getAsString());
        assertEquals("65.5", server.state("personalInfo").get("weight").getAsString());
    }
}
