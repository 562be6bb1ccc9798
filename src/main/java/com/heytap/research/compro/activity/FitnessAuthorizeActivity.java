/*
 * Runs a fitness data authorization. The view model loads a client id and redirect URI, and an
 * embedded web fragment shows the authorization page built from them. Redirect URIs reported over
 * the event bus are parsed for an authorization code and an open id, which are sent through
 * viewModel.authorize. The boolean result is saved to preferences and broadcast, and only a true
 * result closes the page with RESULT_OK. authHandled lets just the first matching redirect be
 * handled.
 */
package com.heytap.research.compro.activity;

import com.heytap.research.compro.R;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.heytap.research.base.mvvm.BaseMvvmActivity;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.common.view.x5webview.CommonWebViewFragment;
import com.heytap.research.compro.bean.FitnessAuthParam;
import com.heytap.research.compro.databinding.ComProActivityFitnessAuthorizationBinding;
import com.heytap.research.compro.mvvm.factory.CommonProjectViewModelFactory;
import com.heytap.research.compro.mvvm.viewmodel.FitnessAuthorizeViewModel;
import com.jeremyliao.liveeventbus.LiveEventBus;

import storage.SpHelper;

import util.StringUtil;

/**
 * 体适能授权页面
 */
@Route(path = "/CommonProject/FitnessAuthorizeActivity")
public class FitnessAuthorizeActivity extends BaseMvvmActivity<ComProActivityFitnessAuthorizationBinding, FitnessAuthorizeViewModel> {
    private FitnessAuthParam authParam;
    /**
     * Set once a redirect matching the redirect URI is seen, even if its parameters turn out to be
     * missing; later redirect events are then ignored.
     */
    private boolean authHandled = false;

    @Override
    public boolean showBackArrow() {
        return true;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.com_pro_activity_fitness_authorization;
    }

    @Override
    public Class getViewModelClass() {
        return FitnessAuthorizeViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory getViewModelFactory() {
        return CommonProjectViewModelFactory.getInstance(getApplication());
    }

    @Override
    public String getTitleText() {
        return getString(R.string.home_fitness_auth_title);
    }
    /**
     * 初始化参数
     */
    @Override
    public void initData() {
        viewModel.loadAuthParam();
    }

    @Override
    public void initViews2() {
        // A null parameter emission is ignored and leaves any earlier page in place.
        viewModel.authParam.observe(this,authParam -> onAuthParamChanged(authParam));
        viewModel.authResult.observe(this,result->{
            onAuthResult(result);
        });
        LiveEventBus.get("common_fitness_redirect_uri",String.class).observe(this,message->{
            onRedirectUriReceived(message);
        });
    }

    private void onAuthParamChanged(FitnessAuthParam authParam) {
        if (authParam != null) {
            this.authParam = authParam;
            loadAuthPage();
        }
    }

    /**
     * 查询授权结果变更
     * @param result true 已授权 false 未授权
     */
    private void onAuthResult(Boolean result) {
        // Both true and false are stored and broadcast; only true shows the success toast, sets
        // RESULT_OK and leaves.
        SpHelper.getInstance().putBoolean("fitness_auth_result",result);
        LiveEventBus.get("common_fitness_auth_change",Boolean.class).post(result);
        if (result) {
            ToastUtils.showLongToast(getString(R.string.home_fitness_auth_success));
            setResult(RESULT_OK);
            exitPage();
        }
    }

    /**
     * 接收授权结果回调
     * @param data 携带回调参数的数据
     */
    private void onRedirectUriReceived(String data) {
        if (authHandled) {
            return;
        }
        handleRedirectUrl(data);
    }

    /**
     * 加载授权页面
     */
    private void loadAuthPage() {
        // Unless both a client id and a redirect URI are present, nothing is loaded and the page
        // stays empty.
        if (StringUtil.isEmpty(authParam.getClientId()) || StringUtil.isEmpty(authParam.getRedirectUri())) {
            return;
        }
        Fragment fragment = new CommonWebViewFragment();
        Bundle bundle = new Bundle();
        // The base address already carries a query, so clientId and redirectUri are appended with
        // '&'; both values are inserted as given.
        String url = String.format("%s&clientId=%s&redirectUri=%s",
                "https://sport.health.heytapmobi.com/h5/HeyTap/index.html#/?page=ThirdPartyAuthRedirect",
                authParam.getClientId(),authParam.getRedirectUri());
        bundle.putString("web_title",getString(R.string.home_fitness_auth_title));
        bundle.putString("web_url", url);
        bundle.putBoolean("web_disable_error_view",true);
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace swaps out any earlier web fragment, so a repeated parameter emission does not
        // stack pages.
        fragmentTransaction.replace(R.id.fitness_auth_page,fragment);
        fragmentTransaction.commit();
    }

    private void handleRedirectUrl(String url) {
        // Redirects that do not contain the expected redirect URI leave authHandled unset, so a
        // later event can still be handled.
        if (!url.contains(authParam.getRedirectUri())) {
            return;
        }
        authHandled = true;
        // 没有查询参数时按缺少授权参数处理
        int queryStart = url.indexOf("?");
        // The query keeps its leading '?': for ...cb?authorizeCode=ab&openId=cd the pieces are
        // ?authorizeCode=ab and openId=cd, which give code ab and open id cd.
        String paramString = queryStart >= 0 ? url.substring(queryStart) : "";
        String [] params = paramString.split("&");
        String authorizeCode = null;
        String openId = null;
        for (String param: params) {
            if (StringUtil.isEmpty(param)) {
                continue;
            }
            // A piece is matched by substring, and its value is everything after its first '='. A
            // piece without '=' sets the value to null, and a piece containing both names counts
            // as authorizeCode.
            if (param.contains("authorizeCode")) {
                authorizeCode = param.indexOf("=") >= 0 ? param.substring(param.indexOf("=") + 1) : null;
            }
            else if (param.contains("openId")) {
                openId = param.indexOf("=") >= 0 ? param.substring(param.indexOf("=") + 1) : null;
            }
        }
        if (StringUtil.isEmpty(authorizeCode) || StringUtil.isEmpty(openId)) {
            // A missing code or open id ends the flow through postLoading instead of authorize.
            viewModel.postLoading();
            return;
        }
        viewModel.authorize(authorizeCode,openId);
    }


}
