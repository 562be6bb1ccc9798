/*
 * Shared base for the account managers: it starts the user-center account SDK, holds the token,
 * user fields and bind result, and sends account events to each registered IAccountListener.
 * Messages posted to its main-looper handler are parsed by AccountHandler first and then passed to
 * the subclass's dispatchMessage. handleBindResult turns an SDK result code into exactly one
 * notify call, and logout wipes local data before it tells listeners. Adding and removing
 * listeners share one class-wide lock.
 */
package com.heytap.research.account.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.tourist.ITouristProvider;
import com.heytap.research.base.tourist.TouristManager;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.SystemUtils;
import com.heytap.research.db.helper.CollectInfoDBHelper;
import com.heytap.usercenter.accountsdk.AccountResult;
import com.heytap.usercenter.accountsdk.utils.UCAccountXor8Provider;
import com.nearme.aidl.UserEntity;
import com.platform.usercenter.account.ams.AcAccountConfig;
import com.platform.usercenter.account.ams.AcAccountManager;
import com.platform.usercenter.account.ams.AcOpenAccountConfig;
import com.platform.usercenter.basic.annotation.Keep;
import com.platform.usercenter.common.util.AcLogUtil;
import com.platform.usercenter.env.AccountEnvSwitch;
import com.platform.usercenter.tools.env.EnvConstantManager;
import com.platform.usercenter.tools.env.IEnvConstant;

import router.ServiceRouter;
import storage.SpHelper;
import app.track2.NearxTrackHelper;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseAccountManager implements IAccountManager {

    /**
     * Copy-on-write list: each notify loop walks a snapshot, so a listener that adds or removes
     * itself inside a callback does not disturb the loop in progress.
     */
    private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    /**
     * Volatile so a token written on one thread is seen by readers on another; clearToken sets it
     * to an empty string, not null.
     */
    protected volatile String token;
    protected String userName = "";
    protected String userAvatar = "";
    protected Context context;
    protected UserEntity userEntity;
    /**
     * Bound to the main looper, so messages this handler receives, and the dispatchMessage calls
     * they trigger, run on the main thread.
     */
    protected Handler handler = new AccountHandler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The super call runs AccountHandler's parsing first, which may put an AccountResult
            // in msg.obj, so dispatchMessage receives the parsed object; swapping these two lines
            // would give the subclass the unparsed message.
            super.handleMessage(msg);
            BaseAccountManager.this.dispatchMessage(msg);
        }
    };

    protected BaseAccountManager() {
        context = BaseApplication.getContext();
    }

    protected abstract void dispatchMessage(Message msg);

    /**
     * The collect-info database is cleared and tracking data flushed, then the stored keys for
     * token, device id, protocol, user name, avatar, ssoid, selected project and health data are
     * removed one by one, and the routed IClearCacheProvider clears its module cache last. logout
     * depends on all of this finishing before listeners hear of the sign-out.
     */
    public void clearLocalData() {
        CollectInfoDBHelper.getInstance().clearAll();
        NearxTrackHelper.flush();
        SpHelper.getDefault().remove("personal_bean");
        SpHelper.getDefault().remove("common_token");
        SpHelper.getDefault().remove("common_user_device_id");
        SpHelper.getDefault().remove("Researchkit-Token");
        SpHelper.getDefault().remove("X-Protocol");
        SpHelper.getDefault().remove("account_user_name");
        SpHelper.getDefault().remove("account_user_avatar");
        SpHelper.getDefault().remove("account_user_ssoid");
        SpHelper.getDefault().remove("common_selectedProject");
        SpHelper.getDefault().remove("fitness_auth_result");
        SpHelper.getDefault().remove("pwv_project_join");
        SpHelper.getDefault().remove("common_health_profile_info");
        SpHelper.getDefault().remove("common_Jump_to_health_app");
        ServiceRouter.getInstance().getService(IClearCacheProvider.class).clearCache();
    }

    @Override
    public void clearToken() {
        this.token = "";
    }

    @Override
    public void addListener(IAccountListener listener) {
        // The lock is on the class, not the instance, so every manager shares it; holding it makes
        // contains and add one step, so a listener is never added twice.
        synchronized (BaseAccountManager.class) {
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    /**
     * Init with nearx account sdk.
     * Environment 0 is used for product and UAT builds, 1 otherwise.
     */
    @Override
    public void initSdk() {
        LogUtils.logInfoWithTag("BaseAccountManager", "AccountSDK init --- isOnMainThread:" + (Looper.myLooper() == Looper.getMainLooper()));
        AcLogUtil.switchDebug(AppUtils.isDebugBuild());

        int useEnv;
        if (AppUtils.isProductFlavor() || AppUtils.isUatFlavor()) {
            useEnv = 0;
        } else {
            useEnv = 1;
        }
        // Two set-up paths: when isOppoOrOnePlus is true and hasOnePlusAccount is false, the SDK
        // starts as host with AcAccountConfig; on any other device it uses AcOpenAccountConfig
        // with brand OTHER and country CN.
        if (SystemUtils.isOppoOrOnePlus() && !SystemUtils.hasOnePlusAccount(BaseApplication.getContext())) {
            AcAccountConfig config = new AcAccountConfig.Builder()
                    .setAppId("YOUR_ACCOUNT_APP_ID")
                    .setAppKey("YOUR_ACCOUNT_APP_KEY")
                    .setIsHost(true)
                    .setTimeout(3000L)
                    .create();
            AcAccountManager.init(context, config);
            // If switchEnv returns false, the same env value goes into EnvConstantManager instead;
            // when it returns true, EnvConstantManager is not touched on this path.
            if (!AcAccountManager.getClient("YOUR_ACCOUNT_APP_ID").switchEnv(useEnv, null)) {
                // useEnv is assigned in two branches and so is not effectively final; this final
                // copy is what lets the anonymous IEnvConstant capture it.
                final int envValue = useEnv;
                EnvConstantManager.getInstance().setInstall(new IEnvConstant() {
                    @Override
                    public int ENV() {
                        return envValue;
                    }

                    @Override
                    public boolean DEBUG() {
                        return true;
                    }
                });
            }
        } else {
            final int envValue = useEnv;
            // On this path the env constant and AccountEnvSwitch are both set before
            // AcAccountManager.init, so the SDK starts with the chosen environment.
            EnvConstantManager.getInstance().setInstall(new IEnvConstant() {
                @Override
                public int ENV() {
                    return envValue;
                }

                @Override
                public boolean DEBUG() {
                    return true;
                }
            });
            AccountEnvSwitch.setEnv(useEnv);
            AcOpenAccountConfig config = new AcOpenAccountConfig.Builder()
                    .setAppId("YOUR_ACCOUNT_APP_ID")
                    .setAppKey("YOUR_ACCOUNT_APP_KEY")
                    .setBrand(AcOpenAccountConfig.Brand.BRAND_OTHER)
                    .setCountry("CN")
                    .setIsHost(true)
                    .setTimeout(3000L)
                    .create();
            AcAccountManager.init(context, config);
        }
        LogUtils.logInfoWithTag("BaseAccountManager", "Account Env: " + EnvConstantManager.getInstance().ENV());

    }

    @Override
    public void removeListener(IAccountListener listener) {
        synchronized (BaseAccountManager.class) {
            this.listeners.remove(listener);
        }
    }

    /**
     * userEntity is stored before the switch, so it holds the latest result whatever its code.
     * Only 30001001 saves the auth token under "common_token", and it does so before
     * notifyLoginSuccess so listeners can read it. Any code not listed, e.g. 12345, becomes
     * notifyLoginFailed("12345").
     */
    protected void handleBindResult(UserEntity result) {
        this.userEntity = result;
        int code = result.getResult();

        LogUtils.logInfoWithTag("BaseAccountManager", "handleBindSDKResult---resultCode = " + code);

        switch (code) {
            case 30001004:
                notifyLoginCancelled();
                break;
            case 30001006:
                notifyVerifyRequired();
                break;
            case 30001001:
                SpHelper.getDefault().putString("common_token", result.getAuthToken());
                notifyLoginSuccess();
                break;
            case 30001007:
                notifyTokenExpired();
                break;
            case 30003042:
                notifyLoginRejected();
                break;
            default:
                notifyLoginFailed(String.valueOf(code));
                break;
        }
    }

    @Keep
    private static class AccountHandler extends Handler {

        public AccountHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 40001000 is parsed: the result JSON is read from the bundle under the key
            // UCAccountXor8Provider supplies, and msg.obj is replaced only when that string is
            // non-empty.
            if (msg.what == 40001000) {
                String resultString = msg.getData().getString(UCAccountXor8Provider.getExtraResultUsercenterBindInfo());
                if (!TextUtils.isEmpty(resultString)) {
                    AccountResult result = AccountResult.fromJson(resultString);
                    msg.obj = result;
                }
            }
        }
    }

    @Override
    public void notifyLoginSuccess() {
        LogUtils.logInfoWithTag("BaseAccountManager", "notifyLoginSuccessed()");
        // Tourist mode is exited before any listener hears of the login.
        TouristManager.exitTouristOnLogin();
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            ((IAccountListener) iterator.next()).onLoginSuccess();
        }
    }

    protected void notifyLoginFailed(String message) {
        LogUtils.logInfoWithTag("BaseAccountManager", "notifyLoginFailed(), message:" + message);
        Iterator localIterator = this.listeners.iterator();
        while (localIterator.hasNext()) {
            ((IAccountListener) localIterator.next()).onLoginFailed(message);
        }
    }

    protected void notifyLoginFailed2(String message) {
        notifyLoginFailed(message);
    }

    /**
     * Reached from handleBindResult for code 30003042.
     */
    protected void notifyLoginRejected() {
        Iterator localIterator = this.listeners.iterator();
        while (localIterator.hasNext()) {
            ((IAccountListener) localIterator.next()).onLoginRejected();
        }
    }

    /**
     * Public, unlike the notify methods: local data is cleared first, then the routed tourist
     * provider gets reLogin(false) and logout, and only after that does each listener get
     * onLogout, so listeners see the cleared state.
     */
    public void logout() {
        LogUtils.logWarnWithTag("BaseAccountManager", "notifyLogoutEvent()");
        clearLocalData();
        ITouristProvider touristProvider = ServiceRouter.getInstance().getService(ITouristProvider.class);
        touristProvider.reLogin(false);
        touristProvider.logout();
        Iterator localIterator = this.listeners.iterator();
        while (localIterator.hasNext()) {
            ((IAccountListener) localIterator.next()).onLogout();
        }
    }

    /**
     * Reached from handleBindResult for code 30001004.
     */
    protected void notifyLoginCancelled() {
        LogUtils.logInfoWithTag("BaseAccountManager", "notifyLogCancelEvent()");
        Iterator localIterator = this.listeners.iterator();
        while (localIterator.hasNext()) {
            ((IAccountListener) localIterator.next()).onLoginCancelled();
        }
    }

    /**
     * Reached from handleBindResult for code 30001006.
     */
    protected void notifyVerifyRequired() {
        Iterator localIterator = this.listeners.iterator();
        while (localIterator.hasNext()) {
            ((IAccountListener) localIterator.next()).onVerifyRequired();
        }
    }

    protected void notifyAccountError(String message) {
        Iterator localIterator = this.listeners.iterator();
        while (localIterator.hasNext()) {
            ((IAccountListener) localIterator.next()).onAccountError(message);
        }
    }

    /**
     * Reached from handleBindResult for code 30001007.
     */
    protected void notifyTokenExpired() {
        Iterator localIterator = this.listeners.iterator();
        while (localIterator.hasNext()) {
            ((IAccountListener) localIterator.next()).onTokenExpired();
        }
    }
}
