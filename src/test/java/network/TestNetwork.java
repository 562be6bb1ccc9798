package network;

import app.logging.NetworkGateInterceptor;
import com.heytap.research.base.BaseApplication;
import interceptor.AutoMigration5;
import server.ResearchServer;
import storage.SpHelper;

/** Starts the stand-in research server and sets up the HTTP layer for it after consent. */
public final class TestNetwork {
    private TestNetwork() {
    }

    public static BaseApplication connect() {
        BaseApplication app = BaseApplication.getInstance();
        SpHelper.getInstance().putBoolean("agree_all_statement", true);
        // As com.zhouyou.http.NetworkModuleInit.onLazyInit does (it waits in src/pending for
        // base/tourist/TouristNetworkInterceptor).
        ApiRequestFactory.init(app);
        ApiRequestFactory.getInstance().setBaseUrl(ResearchServer.start()).setRetryCount(3)
                .addInterceptor(new NetworkGateInterceptor()).addInterceptor(new AutoMigration5());
        return app;
    }
}
