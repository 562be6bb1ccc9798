/*
 * Caches one provider per package name in a static map, creating a PackageScopedImpl on first
 * request under a shared lock so concurrent callers get the same instance.
 */
package app.instancecache;

import android.content.Context;

import app.contract.ScopedContract;
import app.instanceimpl.PackageScopedImpl;

import java.util.HashMap;
import java.util.Map;

public abstract class PerPackageInstanceProvider implements ScopedContract {
    private static final Map instanceMap = new HashMap();
    private static final Object lock = new Object();

    /**
     * Prefers the application context, falling back to the given one when it is null, and uses
     * that context's package name as the cache key.
     */
    public static PerPackageInstanceProvider getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (appContext != null) context = appContext;
        return getInstance(context, context.getPackageName());
    }

    public static PerPackageInstanceProvider getInstance(Context context, String packageName) {
        synchronized (lock) {
            PerPackageInstanceProvider ret = (PerPackageInstanceProvider) instanceMap.get(packageName);
            if (ret == null) {
                ret = new PackageScopedImpl(context,packageName);
                instanceMap.put(packageName,ret);
            }
            return ret;
        }
    }
}
