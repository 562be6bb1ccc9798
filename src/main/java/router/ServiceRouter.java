package router;

import android.app.Application;
import android.net.Uri;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.DefaultLogger;

import java.lang.reflect.Method;

/**
 * The app's one router: a thin face over ARouter (also imported as j0/app.router/app.service/
 * service.ServiceRouter, router.ProviderRouter, router.RouterHelper, j0.a_2).
 */
public final class ServiceRouter {
    public static final ServiceRouter instance = new ServiceRouter();

    /**
     * The route tables, as the arouter-register plugin would write them into
     * LogisticsCenter.loadRouterMap(): ARouter finds them by scanning the dex otherwise, which
     * cannot work on the JVM. A table whose class is not in the build is logged by ARouter and skipped.
     */
    private static final String[] TABLES = {
        "Root$$arouterapi", "Providers$$arouterapi",
        "Root$$BpLifestyle", "Root$$Cognition", "Root$$Collect", "Root$$CommonProject", "Root$$Device",
        "Root$$Main", "Root$$MainHome", "Root$$Measurement", "Root$$Mine", "Root$$Plan", "Root$$Service",
        "Root$$Sleep", "Root$$Sollelor", "Root$$Task", "Root$$Vascular",
        "Providers$$MODULE_COGNITION", "Providers$$MODULE_COLLECT", "Providers$$MODULE_COMMON_PROJECT",
        "Providers$$MODULE_DEVICE", "Providers$$MODULE_HOME", "Providers$$MODULE_LIFESTYLE",
        "Providers$$MODULE_MAIN", "Providers$$MODULE_MEASUREMENT", "Providers$$MODULE_MINE", "Providers$$MODULE_SOLLELOR",
        "Providers$$MODULE_PLAN", "Providers$$MODULE_TASK", "Providers$$MODULE_SERVICE",
        "Providers$$MODULE_SLEEP",
        "Interceptors$$MODULE_BASE",
    };

    private static boolean initialised;

    private ServiceRouter() {
    }

    public static ServiceRouter getInstance() {
        return instance;
    }

    public static ServiceRouter instance() {
        return instance;
    }

    public static ServiceRouter getRouter() {
        return instance;
    }

    public static synchronized void init(Application application) {
        if (initialised) {
            return;
        }
        ARouter.logger = new DefaultLogger(); // register() logs through it; ARouter.init sets it only later
        try {
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : TABLES) {
                register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("ARouter route tables could not be registered", e);
        }
        ARouter.init(application);
        initialised = true;
    }

    public static void enableLog() {
        ARouter.openLog();
    }

    public static void enableDebug() {
        ARouter.openDebug();
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public Postcard build(Uri uri) {
        return ARouter.getInstance().build(uri);
    }

    public <T> T navigation(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public <T> T getService(Class<? extends T> service) {
        return navigation(service);
    }

    public <T> T get(Class<? extends T> service) {
        return navigation(service);
    }

    public <T> T getProvider(Class<? extends T> service) {
        return navigation(service);
    }

    public void inject(Object target) {
        ARouter.getInstance().inject(target);
    }
}
