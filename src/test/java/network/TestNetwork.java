package network;

import com.heytap.research.base.BaseApplication;
import com.zhouyou.http.NetworkModuleInit;
import server.ResearchServer;
import storage.SpHelper;

/** Starts the stand-in research server and sets up the HTTP layer the app's way, after consent. */
public final class TestNetwork {
    private TestNetwork() {
    }

    public static BaseApplication connect() {
        ResearchServer.start();
        BaseApplication app = BaseApplication.getInstance();
        SpHelper.getInstance().putBoolean("agree_all_statement", true);
        new NetworkModuleInit().onLazyInit(app);
        return app;
    }
}
