/*
 * Shared base for the upgrade variants: init stores the application context and init parameters,
 * prepares FileUtils2 and starts an empty listener list that subclasses pass into their download
 * tasks.
 */
package app.upgrade2;

import android.content.Context;

import app.util.common.FileUtils2;
import app.util.common.Preconditions;

import java.util.ArrayList;
import java.util.List;

import upgrade.listener.UpgradeCheckListener;
import upgrade.listener.UpgradeResult;
import upgrade.listener.UpgradeTaskListener;

public abstract class BaseUpgradeSDKInner implements UpgradeCheckListener, UpgradeTaskListener {
    /**
     * Public static and volatile, so it is shared across all instances and threads.
     */
    public static volatile boolean initialized;
    protected Context context;
    protected com.heytap.upgrade.e_2 initParams;
    protected List listeners;

    /**
     * 添加其它监听
     * @param listener 监听者
     */
    public void addListener(com.heytap.upgrade.d_2 listener) {
        // Creates the list lazily so addListener also works before init.
        if (listeners == null) {
            listeners = new ArrayList();
        }
        // Null listeners and ones already present (by equals) are ignored.
        if (listener != null && !listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public boolean checkUpgrade() {
        // Calls initParams.c() when init parameters are set, and returns false either way.
        if (initParams != null) {
            initParams.c();
        }
        return false;
    }

    public UpgradeResult doUpgrade() {
        if (this.checkUpgrade()) {
            initParams.c();
        }
        return null;
    }

    public void init(Context context, com.heytap.upgrade.e_2 initParams) {
        // Keeps the application context rather than the passed one.
        this.context = context.getApplicationContext();
        FileUtils2.init(context);

        // init replaces the list with a new empty one, so listeners added before init are dropped;
        // call addListener after init.
        this.listeners = new ArrayList();
        this.initParams = initParams;
        Preconditions.checkNotNull(initParams, "init params can not be null");
    }
}
