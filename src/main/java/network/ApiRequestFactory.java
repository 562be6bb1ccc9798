package network;

import android.app.Application;
import android.content.Context;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.request.PostRequest;

import config.ClientOption;
import okhttp3.OkHttpClient;

/**
 * The app's HTTP entry point (one name for app.http/app.network/http/api.ApiRequestFactory,
 * api.HttpManager, network/http/request.HttpRequestFactory): set up once by NetworkModuleInit
 * with init(app) and the shared settings, then every API class starts its request with post(path).
 */
public final class ApiRequestFactory extends EasyHttp<ApiRequestFactory> {
    private static volatile ApiRequestFactory instance;
    private ClientOption clientOption = new ClientOption();

    private ApiRequestFactory(Application app) {
        super(app);
    }

    public static void init(Application app) {
        instance = new ApiRequestFactory(app);
    }

    public static ApiRequestFactory getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ApiRequestFactory.init(app) has not run");
        }
        return instance;
    }

    public static Context getContext() {
        return getInstance().getApplication();
    }

    public static PostRequest post(String path) {
        return new PostRequest(getInstance(), path);
    }

    public static PostRequest createRequest(String path) {
        return post(path);
    }

    /** For requests whose body is set with upJson. */
    public static PostRequest postJson(String path) {
        return post(path);
    }

    public ApiRequestFactory setClientOption(ClientOption option) {
        clientOption = option;
        return this;
    }

    /** What GlobalServerErrorHandler asks to refresh the sign-in token. */
    public ApiRequestFactory dispatcher() {
        return this;
    }

    /** The server refused the token: calls still under way carry it, so they are cancelled. */
    public void refreshToken() {
        getOkHttpClient().dispatcher().cancelAll();
    }

    @Override
    protected OkHttpClient.Builder configure(OkHttpClient.Builder builder) {
        return builder.followRedirects(clientOption.followRedirects)
                .retryOnConnectionFailure(clientOption.retryOnConnectionFailure);
    }
}
