/*
 * Process-wide entry point where only the first call to init does any work. That call creates the
 * singleton, which builds a RouteExecutor, a default configuration and an application holder. It
 * then attaches the given context's Application and initialises logging and then the startup
 * manager, in that order.
 */
package com.heytap.epona;

import core.RouterImpl;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class EponaManager {

    // THREAD SAFETY
    // --------------------------------------------------------------------------------------------
    private static final Object lock = new Object();
    /**
     * Set by the first init call and never reset, so later calls return at once even if the first
     * one threw partway through.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    // SINGLETON
    // --------------------------------------------------------------------------------------------
    private static EponaManager instance = null;

    // DATA
    // --------------------------------------------------------------------------------------------
    private Context context;
    private Application application;
    private final List requests = new ArrayList();

    private Router router = new RouterImpl();
    private RouteExecutor executor;

    private core.Configuration config;
    private core.ApplicationHolder appInitializer;

    // CONSTRUCTOR
    // --------------------------------------------------------------------------------------------
    private EponaManager() {
        executor = new RouteExecutor();
        config = new core.DefaultConfiguration();
        appInitializer = new core.ApplicationHolder();
    }

    private void attachContext(Context context) {
        this.context = context;
        // The holder is always attached to an Application object, while the context field keeps
        // the caller's context exactly as passed.
        if (context instanceof Application) {
            this.application = (Application) context;
        } else {
            this.application = (Application) context.getApplicationContext();
        }
        appInitializer.attach(this.application);
    }

    private static void prepare() {

    }

    // GETTER/SETTER
    // --------------------------------------------------------------------------------------------
    private static EponaManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new EponaManager();
            }
        }
        return instance;
    }

    // PUBLIC API
    // --------------------------------------------------------------------------------------------
    public static void init(Context context) {
        // getAndSet checks and marks in one atomic step, so two threads calling init at the same
        // time cannot both proceed.
        if (initialized.getAndSet(true)) {
            return;
        }
        EponaManager.getInstance().attachContext(context);

        logging.LogUtil.init(context);

        startup.StartupManager.getInstance().init(context);
        prepare();
    }
}
