package companion;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
    }
}
