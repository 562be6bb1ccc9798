/*
 * Starts MainActivity with consent given and the main dialog queue released, lets its start run
 * the upgrade check against ResearchServer, and watches UpgradeManager's status and the latest
 * dialog. The server's upgrade state first gets an entry for the app's package with the installed
 * version code, so the check ends at status 1 with no new dialog. Removing that entry brings back
 * the seeded newer release, and a manual automatic_update check then ends at status 4 with a shown
 * dialog naming 1.32.7.
 */
package app.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.tourist.TouristManager;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import app.dialog.DialogManager;
import moduleinit.ModuleInitManager;
import server.ResearchServer;
import storage.SpHelper;

/**
 * MainActivity's start asks the stand-in server through UpgradeManager; the installed version
 * (1320600) gets no dialog, a newer one on the server gets the update dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerTest {
    private static final String CHECK = "/upgrade/v1/check";

    /**
     * Polls up to 500 rounds, idling the main looper and sleeping 20 ms in each, which is about 10
     * seconds at most. It then idles once more so that callbacks posted by the last round run
     * before the final assert.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void updateDialogOnlyForANewerVersion() throws Exception {
        ResearchServer.start();
        ResearchServer server = ResearchServer.get();
        server.reset();
        JsonObject same = new JsonObject();
        same.addProperty("versionCode", 1320600);
        same.addProperty("versionName", "1.32.6");
        same.addProperty("upgradeFlag", 1);
        // Keyed by the app's package name, this entry replaces the server's seeded release with
        // one equal to the installed version.
        server.state("upgrade").add("com.heytap.research", same);
        SpHelper.getInstance().clear();
        TouristManager.setTouristMode(false);
        AppUtils.saveAllStatementAgreed();
        ModuleInitManager.getInstance().initSecondStage(BaseApplication.getInstance());
        DialogManager.getInstance().exitMainQueue();
        // The latest dialog before the start is kept, so that any later dialog can be told apart
        // from it by identity.
        Dialog before = ShadowDialog.getLatestDialog();

        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> server.posted(CHECK).size() == 1 && UpgradeManager.getInstance().getStatus() == 1);
        // The check posts the installed version code, which matches the entry, so no update is
        // due.
        assertEquals("1320600", server.posted(CHECK).get(0).get("versionCode").getAsString());
        assertTrue(ShadowDialog.getLatestDialog() == before);

        server.state("upgrade").remove("com.heytap.research");   // the seed's newer version again
        UpgradeManager.getInstance().checkUpgradeWithType("automatic_update");
        // Both conditions are needed: status 4 alone could come before the dialog has been shown.
        waitFor(() -> UpgradeManager.getInstance().getStatus() == 4 && ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        CharSequence message = ((TextView) dialog.findViewById(android.R.id.message)).getText();
        assertTrue(message.toString(), message.toString().contains("1.32.7"));
    }
}
