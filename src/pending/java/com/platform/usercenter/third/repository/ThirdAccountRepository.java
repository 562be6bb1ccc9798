/*
 * Gives one shared repository that sends third-party account requests (voice-code country codes,
 * set password and log in, unbind) through a ThirdApiService, each wrapped in a NetworkResource
 * and returned as LiveData. The private constructor builds the service with a first interceptor.
 * On each request, that interceptor may add business data from an optional process provider, then
 * checks whether the reply text looks like JSON and uploads a protocol-failure trace when it does
 * not.
 */
package com.platform.usercenter.third.repository;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.google.gson.JsonSyntaxException;
import com.oplus.ocs.talvetor.core.c33;
import com.oplus.ocs.talvetor.core.e_2;
import com.oplus.ocs.talvetor.core.y33;
import com.platform.usercenter.ac.config.param.BaseParam;
import com.platform.usercenter.ac.support.network.UCURLProvider;
import com.platform.usercenter.ac.ui.api.IProcessProvider;
import com.platform.usercenter.account.TechnologyTrace;
import com.platform.usercenter.api.ThirdApiService;
import com.platform.usercenter.basic.core.mvvm.ApiResponse;
import com.platform.usercenter.basic.core.mvvm.CoreResponse;
import com.platform.usercenter.basic.core.mvvm.CoreResponseAndError;
import com.platform.usercenter.basic.core.mvvm.NetworkResource;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.platform.usercenter.net.UCNetworkManager;
import com.platform.usercenter.third.bean.request.AccountListUnBindParam;
import com.platform.usercenter.third.bean.request.SetPwdAndLoginParam;
import com.platform.usercenter.third.bean.response.SetPwdAndLoginResponse;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.trace.rumtime.AutoTrace;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import okhttp3.h;

import okio.BufferedSource;

public class ThirdAccountRepository {
    private static final String REPORT_CONTEXT = "Report-Context";
    /**
     * A body is accepted if it starts with PREFIX or ends with SUFFIX; it is rejected only when
     * both checks fail.
     */
    private static final String PREFIX = "{";
    private static final String SUFFIX = "}";
    private static final String TAG = "ThirdAccountRepository";
    private final ThirdApiService apiService;
    /**
     * Resolved once in the constructor and read on every request by the interceptor; null means no
     * business data is added.
     */
    private IProcessProvider mProcessProvider;

    /**
     * The instance is created only when getInstance first touches this holder class, and JVM class
     * initialization ensures it is constructed once.
     */
    private static class SingletonHolder {
        private static final ThirdAccountRepository INSTANCE = new ThirdAccountRepository();
    }

    public static ThirdAccountRepository getInstance() {
        return ThirdAccountRepository.SingletonHolder.INSTANCE;
    }

    /**
     * Returns null when the lookup throws or yields something that is not an IProcessProvider, so
     * a failed lookup never stops construction.
     */
    private IProcessProvider initProcessProvider() {
        try {
            Object processProvider = e_2.c().a("/account/process_static_provider").navigation();
            if (processProvider instanceof IProcessProvider) {
                return (IProcessProvider) processProvider;
            }
        } catch (Exception e) {
            //ignore
        }
        return null;
    }

    public ThirdApiService getApiService() {
        return apiService;
    }

    /**
     * 获取语音验证码支持区号
     *
     */
    public LiveData<Resource<CoreResponse<ArrayList<String>>>> getVoiceCodeCountryCode() {
        // Sends a newly created default BaseParam; the caller supplies nothing.
        return new NetworkResource<CoreResponse<ArrayList<String>>>() {
            @Override
            @NonNull
            protected LiveData<ApiResponse<CoreResponse<ArrayList<String>>>> createCall() {
                BaseParam param = new BaseParam();
                return apiService.getVoiceCodeCountryCode(param);
            }
        }.asLiveData();
    }


    public LiveData<Resource<SetPwdAndLoginResponse>> setPwdAndLogin(SetPwdAndLoginParam param) {
        // The caller's param is captured and sent unchanged when createCall runs.
        return new NetworkResource<SetPwdAndLoginResponse>() {
            @Override
            @NonNull
            protected LiveData<ApiResponse<SetPwdAndLoginResponse>> createCall() {
                return apiService.setPwdAndLogin(param);
            }
        }.asLiveData();
    }

    public LiveData<Resource<CoreResponseAndError<String, String>>> unbind(AccountListUnBindParam param) {
        return new NetworkResource<CoreResponseAndError<String, String>>() {
            @Override
            @NonNull
            protected LiveData<ApiResponse<CoreResponseAndError<String, String>>> createCall() {
                return apiService.unbind(param);
            }
        }.asLiveData();
    }

    private ThirdAccountRepository() {
        // Assigned before the service is built, so the interceptor sees the provider from the
        // first request on.
        this.mProcessProvider = initProcessProvider();
        this.apiService = UCNetworkManager.getNetworkBuilder(UCURLProvider.getUCHTTPSURL())
                .setFirstInterceptors((h.a_2 chain) -> {
                    c33 request = chain.request();
                    try {
                        // If fetching the business data or rebuilding the request throws, the
                        // error is logged and request keeps its earlier value, so the call still
                        // goes out.
                        if (mProcessProvider != null) {
                            String info = mProcessProvider.getBusinessData();
                            request = request.i().a(REPORT_CONTEXT, info).b();
                        }
                    } catch (Exception e) {
                        UCLogUtil.e(TAG, e);
                    }
                    y33 response = chain.a(request);
                    // Peek at the body without consuming it to detect non-JSON replies
                    try {
                        BufferedSource source = response.a().i();
                        // Long.MAX_VALUE makes okio buffer the whole body; reading a clone of the
                        // buffer leaves the original bytes unread for later consumers.
                        source.request(Long.MAX_VALUE);
                        String body = source.getBuffer().clone().readString(StandardCharsets.UTF_8);
                        // Example: "<html>ok</html>" matches neither brace and throws, "{\"a\":1"
                        // passes because it starts with a brace, and an empty body throws.
                        if (!body.startsWith(PREFIX) && !body.endsWith(SUFFIX)) {
                            throw new JsonSyntaxException("data is not json");
                        }
                    } catch (Exception e) {
                        String url = request.l().d();
                        // Only the JSON check uploads a trace; other failures, such as read
                        // errors, are just logged.
                        if (e instanceof JsonSyntaxException) {
                            AutoTrace.Companion.get().upload(TechnologyTrace.protocolFail(url, TAG));
                        }
                        UCLogUtil.e(TAG, "error is " + e.getMessage() + " url = " + url);
                    }
                    // The response is returned in every case, so this check never blocks delivery.
                    return response;
                })
                .build().provideNormalRetrofit().e(ThirdApiService.class);
    }
}
