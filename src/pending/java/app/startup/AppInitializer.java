/*
 * A process-wide singleton that runs one-time startup work. It keeps the application context,
 * builds an AppManager, starts AppStartup, and only for one package name also initialises the
 * signature helpers. getInstance creates the instance lazily with double-checked locking, while
 * init is synchronized and guarded by a flag.
 */
package app.startup;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.signature.SignatureManager;
import app.signature.SignatureUtils;
import app.manager.AppManager;
import app.launch.AppStartup;

public class AppInitializer {

    private static AppInitializer instance;

    private AppInitializer() {
    }

    public static AppInitializer getInstance() {
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    instance = new AppInitializer();
                }
            }
        }
        return instance;
    }

    public synchronized void init(Context context) {
        if (initialized) {
            return;
        }
        // The flag is set before the work runs, so if something fails partway a later call does
        // not retry it.
        initialized = true;
        // Storing the application context means an Activity passed in is not kept by the
        // singleton.
        this.context = context instanceof Application ? context : context.getApplicationContext();
        this.manager = new AppManager(context);
        AppStartup.start();

        // 仅在指定包名的应用中执行
        if (this.context != null && TextUtils.equals(this.context.getPackageName(), "com.heytap.appplatform")) {
            SignatureUtils.init(this.context);
            SignatureManager.getInstance().init(this.context);
        }
    }

    private volatile boolean initialized = false;

    private Context context;
    private AppManager manager;
}
