/*
 * Runs AgreementApi calls through RxCalls against ResearchServer and checks both the callback
 * events and what the server stored. setUp connects the app's network layer before it resets the
 * server, so each test starts from the server's reset state. The test saves an agreement, sees no
 * update due, raises a version on the server so that one becomes due, and then records a
 * disagreement.
 */
package agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.heytap.research.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import network.RxCalls;
import network.TestNetwork;
import server.ResearchServer;

/** The app's agreement calls against the stand-in research server, set up as the app does. */
@RunWith(RobolectricTestRunner.class)
public class AgreementApiTest {
    private BaseApplication app;
    private ResearchServer server;

    @Before
    public void setUp() {
        app = TestNetwork.connect();
        server = ResearchServer.get();
        server.reset();
    }

    @Test
    public void savedAgreementIsKeptAndANewVersionIsReportedAsDue() {
        AgreementApi api = new AgreementApi(app);

        RxCalls<Boolean> save = RxCalls.run(app, api.saveAgreement("1700000000000"));
        assertEquals(List.of("start", "success", "completed"), save.events);
        assertEquals(Boolean.TRUE, save.result);
        // Takes the first entry of the stored agreements, which after the reset is expected to be
        // the save above.
        JsonObject stored = server.state("appAgreements").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("agree", stored.get("type").getAsString());
        assertEquals("all", stored.get("funType").getAsString());
        assertEquals("1700000000000", stored.get("agreeTime").getAsString());

        RxCalls<List<String>> none = RxCalls.run(app, api.fetchAgreementUpdate());
        assertEquals(Collections.emptyList(), none.result);

        // Raising the user agreement version to 2 on the server makes fetchAgreementUpdate report
        // that agreement as due.
        server.state("appAgreementVersions").addProperty("app_user_agreement", 2);
        RxCalls<List<String>> due = RxCalls.run(app, api.fetchAgreementUpdate());
        assertEquals(List.of("app_user_agreement"), due.result);

        RxCalls<Boolean> disagree = RxCalls.run(app, api.saveDisagreement());
        assertTrue(disagree.result);
        // Agreeing and disagreeing post to the same endpoint, which gives two posts.
        assertEquals(2, server.posted("/researchkit_api/api/assignment/v2/saveAppAgreementWithDeviceId").size());
        RxCalls<List<String>> both = RxCalls.run(app, api.fetchAgreementUpdate());
        // After the disagreement, a second agreement name is reported as due next to the raised
        // one.
        assertEquals(2, both.result.size());
    }
}
