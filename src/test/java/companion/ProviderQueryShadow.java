/*
 * Replaces Robolectric's answer to queryContentProviders with the providers declared in the
 * running application's own package, read through the package manager with GET_PROVIDERS and
 * filtered by process name.
 */
package companion;

import android.app.ApplicationPackageManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part: PackageManager.queryContentProviders lists the app's own providers, as on a phone (Robolectric
 * answers null). The wear-engine client finds its FileProvider this way to receive the watch's files.
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class ProviderQueryShadow extends ShadowApplicationPackageManager {
    /**
     * The uid and flags arguments are ignored; only the process name narrows the result.
     */
    @Implementation
    @Override
    protected List<ProviderInfo> queryContentProviders(String processName, int uid, int flags) {
        List<ProviderInfo> list = new ArrayList<>();
        try {
            PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo provider : info.providers) {
                    // A null process name keeps every provider of the package; otherwise a
                    // provider is kept only when its processName matches exactly.
                    if (processName == null || processName.equals(provider.processName)) {
                        list.add(provider);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A package the package manager does not know gives null, while a known package with
            // no matching providers gives an empty list.
            return null;
        }
        return list;
    }
}
