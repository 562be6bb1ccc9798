package companion;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.oplus.ocs.wearengine.core.BinderClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import app.welsatra.WelsaTraManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the watch: the companion health app is installed on this stand-in phone and its
 * wear-engine service (the stand-in in stubs/companion) answers binds. One service per process, as on a phone.
 */
public final class CompanionHost {
    private static IBinder binder;

    private CompanionHost() {
    }

    public static void install() {
        // the bound watch's model: -Dwatch.model=OWW264 (the study's daily checklist needs an OWW261/263/264)
        StandInWatch.get().setModel(System.getProperty("watch.model", "OWW221"));
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = WearEngineService.PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = WearEngineService.PACKAGE;
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
        if (binder == null) {
            binder = Robolectric.buildService(WearEngineService.class).create().get().onBind(null);
        }
        Intent bind = new Intent(WearEngineService.ACTION).setPackage(WearEngineService.PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(WearEngineService.PACKAGE, WearEngineService.class.getName()), binder);
        // The binding thread waits for the connection (TalveTorManagerProxy.connect2): the companion answers at once.
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        newProcess(app);
    }

    /**
     * Robolectric runs all tests in one JVM, each with a new Application and data folder, where a phone starts a new
     * process: the wear SDK's process-wide P2P manager keeps the context it was made with (it names the folders a
     * received file may go to), and FileProvider caches each authority's folders. Both are pointed at this test's.
     */
    private static void newProcess(Application app) {
        try {
            WelsaTraManager manager = WelsaTraManager.Companion.getInstance();
            if (manager != null) {
                Field context = BinderClient.class.getDeclaredField("context");
                context.setAccessible(true);
                context.set(manager, app);
            }
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
