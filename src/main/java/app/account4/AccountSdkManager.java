/*
 * Wraps the account SDK client behind the BaseAccountManager contract as a lazily created
 * singleton. Most SDK-facing methods first call checkAccountInit so the SDK config exists, fetch
 * the client for APP_ID, and then either return an answer directly or hand the client a callback.
 * That callback later fills a MutableLiveData or calls the base class's success or failure
 * notifiers. Successful token responses go through checkUserIdentical and then saveToken, so a
 * change of signed-in ssoid clears local data before the new ssoid, token and device id are
 * written to SpHelper. The registered flag tracks whether the logout callback is currently
 * registered with the SDK.
 */
package app.account4;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.heytap.research.account.base.BaseAccountManager;
import com.heytap.research.base.utils.ActivityUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.NetworkUtils;
import com.platform.usercenter.account.ams.AcAccountManager;
import com.platform.usercenter.account.ams.ILogoutCallback;
import com.platform.usercenter.account.ams.apis.beans.AcAccountToken;
import com.platform.usercenter.account.ams.apis.beans.AcApiResponse;
import com.platform.usercenter.account.ams.clients.IAcAccountClient;
import com.platform.usercenter.account.ams.ipc.AcAccountInfo;

import app.activity.ActivityStack;
import app.activity.ThreadManager;

import storage.SpHelper;

/**
 * 基于账号SDK的账号管理实现类。
 */
public class AccountSdkManager extends BaseAccountManager {
    private static final String CONST_TAG = "OppoAccountManager";
    private static final String APP_ID = "YOUR_ACCOUNT_APP_ID";
    /**
     * SpHelper keys that saveToken writes together; the cached ssoid is also the value
     * checkUserIdentical compares against.
     */
    private static final String PREF_KEY_USER_SSOID = "account_user_ssoid";
    private static final String PREF_KEY_ACCOUNT_TOKEN = "common_token";
    private static final String PREF_KEY_DEVICE_ID = "common_user_device_id";

    /**
     * volatile so a thread that skips the lock in getInstance sees a fully constructed instance.
     */
    private static volatile AccountSdkManager instance;
    /**
     * Tracks whether logoutCallback is registered, so refreshUserState and cancelLogin each act
     * only when the state actually changes.
     */
    private boolean registered = false;
    /**
     * Held in one field so unregisterLogoutCallback receives the same object that
     * registerLogoutCallback was given.
     */
    private final ILogoutCallback logoutCallback = this::onLogoutCallback;

    private AccountSdkManager() {
    }

    /**
     * 登录的用户变化了，则清除本地数据。
     *
     * @param ssoid 登录返回的id。
     */
    private void checkUserIdentical(String ssoid) {
        String preSsoid = SpHelper.getInstance().getString(PREF_KEY_USER_SSOID, null);
        // With nothing cached, as on a first sign-in, or with no incoming ssoid, there is nothing
        // to compare, so local data is kept.
        if (TextUtils.isEmpty(preSsoid) || TextUtils.isEmpty(ssoid)) {
            // 没有缓存的ssoid或传入的ssoid为空
            LogUtils.logErrorWithTag(CONST_TAG, "checkUserIdentical: 无ssoid缓存");
            return;
        }
        // Example: cached "a" and incoming "b" clear local data; callers then run saveToken, which
        // stores "b" as the new reference. Running saveToken first would overwrite the cached
        // ssoid and hide the change.
        if (!TextUtils.equals(ssoid, preSsoid)) {
            LogUtils.logInfoWithTag(CONST_TAG, "checkUserIdentical: 用户不一致");
            clearLocalData();
        }
    }

    /**
     * Logs the message and delivers null as the failure value to account-info observers.
     */
    private void postEmptyResult(MutableLiveData<AcAccountInfo> data, String message) {
        LogUtils.logErrorWithTag(CONST_TAG, message);
        // LiveData.setValue is only permitted on the main thread, so other threads use postValue,
        // which hands the value to the main thread later.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            data.postValue(null);
        } else {
            data.setValue(null);
        }
    }

    private void postResult(MutableLiveData<String> data, String value) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            data.postValue(value);
        } else {
            data.setValue(value);
        }
    }

    private void checkAccountInit(){
        // A null config means the SDK has not been set up for APP_ID, so initSdk runs before any
        // client lookup.
        if (AcAccountManager.getConfig(APP_ID) == null) {
            LogUtils.logErrorWithTag(CONST_TAG,"Error: AcAccount not init");
            initSdk();
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from both constructing it.
     */
    public static AccountSdkManager getInstance() {
        if (instance == null) {
            synchronized (AccountSdkManager.class) {
                if (instance == null) {
                    instance = new AccountSdkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Handler消息处理。
     */
    @Override
    protected void dispatchMessage(Message msg) {

    }

    /**
     * Answers on the calling thread, because getAccountToken returns its response directly. A null
     * client or response, a failed response or missing token data all count as not logged in. A
     * valid token also refreshes the cached ssoid, token and device id.
     */
    @Override
    public boolean isLoggedIn() {
        checkAccountInit();
        IAcAccountClient client = AcAccountManager.getClient(APP_ID);
        if (client == null) {
            LogUtils.logErrorWithTag(CONST_TAG, "isLogin IAcAccountClient is NULL");
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        AcApiResponse<AcAccountToken> response = client.getAccountToken();

        if (response == null) {
            return false;
        }
        boolean isLogin = response.isSuccess() && response.getData() != null;
        if (isLogin) {
            checkUserIdentical(response.getData().getSsoid());
            saveToken(response.getData());
        }

        LogUtils.logInfoWithTag(CONST_TAG, "isLogin:" + isLogin + ", cost time:" + (System.currentTimeMillis() - currentTimeMillis) + "ms");
        return isLogin;
    }

    /**
     * Starts an SDK login over the current foreground activity with the flag true, and the result
     * arrives in onBindLoginResponse. The start time is passed only for the cost log. Nothing
     * happens if there is no client or no live activity.
     */
    @Override
    public void refreshAccount() {
        LogUtils.logInfoWithTag(CONST_TAG, "bindAccountSDK---oppo account sdk---start reqToken");
        checkAccountInit();
        IAcAccountClient client = AcAccountManager.getClient(APP_ID);
        if (client == null) {
            LogUtils.logErrorWithTag(CONST_TAG, "bindAccountSDK IAcAccountClient is NULL");
            return;
        }
        Activity act = ActivityStack.getInstance().currentActivity();
        if (!ActivityUtils.isActivityAlive(act)) {
            LogUtils.logErrorWithTag(CONST_TAG, "bindAccountSDK current activity is invalid");
            return;
        }
        long start = System.currentTimeMillis();
        client.login(act, true, response -> onBindLoginResponse(start, response));
    }

    /**
     * Success with token data goes to handleLoginResult; a null response, a failure or missing
     * data goes to notifyLoginFailed2 with a message naming the case.
     */
    private void onBindLoginResponse(long start, AcApiResponse<AcAccountToken> response){
        LogUtils.logInfoWithTag(CONST_TAG, "bindAccountSDK -> login cost time :" + (System.currentTimeMillis() - start));
        if (response == null) {
            notifyLoginFailed2("bindAccountSDK -> login response is null");
            return;
        }
        LogUtils.logInfoWithTag(CONST_TAG, "bindAccountSDK -> login code :" + response.getCode());
        if (response.isSuccess() && response.getData() != null) {
            handleLoginResult(response.getData());
        } else {
            notifyLoginFailed2("bindAccountSDK -> login response: " + response.getMsg());
        }
    }

    /**
     * Returns a LiveData that receives the access token, or "" on failure. Without network consent
     * it gets "" at once. With no client it is returned without any value. Otherwise the async
     * token call fills it through onAccountTokenResponse.
     */
    @Override
    public MutableLiveData<String> getAccountToken() {
        MutableLiveData<String> result = new MutableLiveData<>();
        if (!NetworkUtils.isStatementAgreed()){
            //如果用户没有确权网络访问，则不请求Token
            postResult(result,"");
            return result;
        }
        checkAccountInit();
        IAcAccountClient client = AcAccountManager.getClient(APP_ID);
        if (client == null) {
            LogUtils.logErrorWithTag(CONST_TAG, "getAccountToken: IAcAccountClient is NULL");
            return result;
        }

        long start = System.currentTimeMillis();
        client.getAccountTokenAsync(response -> onAccountTokenResponse(start, result, response));
        return result;
    }

    private void onAccountTokenResponse(long start, MutableLiveData<String> result,AcApiResponse<AcAccountToken> response){
        LogUtils.logInfoWithTag(CONST_TAG, "getAccountToken cost: " + (System.currentTimeMillis() - start) + "ms");
        if (response == null) {
            postResult(result, "");
            return;
        }

        LogUtils.logInfoWithTag(CONST_TAG, "getAccountToken response code: " + response.getCode());
        // Runs the same ssoid check and save as isLoggedIn before handing the access token to
        // observers.
        if (response.isSuccess() && response.getData() != null) {
            checkUserIdentical(response.getData().getSsoid());
            saveToken(response.getData());
            postResult(result, response.getData().getAccessToken());
        } else {
            postResult(result, "");
        }
    }

    /**
     * Opens the SDK account settings screen over the foreground activity; this path does no init
     * check and does no client lookup.
     */
    @Override
    public void startLogin() {
        Activity act = ActivityStack.getInstance().currentActivity();
        if (!ActivityUtils.isActivityAlive(act)) {
            LogUtils.logErrorWithTag(CONST_TAG, "logout current activity is invalid");
            return;
        }
        // 启动账号中心
        act.startActivity(AcAccountManager.getAccountSettingIntent(act));
    }

    /**
     * Same flow as refreshAccount, but calls login with the flag false and reports through
     * onReLoginResponse.
     */
    @Override
    public void startBind() {
        LogUtils.logInfoWithTag(CONST_TAG, "reLogin---oppo account sdk---start reLogin");
        checkAccountInit();
        IAcAccountClient client = AcAccountManager.getClient(APP_ID);
        if (client == null) {
            LogUtils.logErrorWithTag(CONST_TAG, "reLogin IAcAccountClient is NULL");
            return;
        }

        Activity act = ActivityStack.getInstance().currentActivity();
        if (!ActivityUtils.isActivityAlive(act)) {
            LogUtils.logErrorWithTag(CONST_TAG, "reLogin current activity is invalid");
            return;
        }

        long start = System.currentTimeMillis();
        client.login(act, false, response -> onReLoginResponse(start, response));
    }

    private void onReLoginResponse(long start, AcApiResponse<AcAccountToken> response){
        LogUtils.logInfoWithTag(CONST_TAG, "reLogin -> cost time :" + (System.currentTimeMillis() - start));
        if (response == null) {
            notifyLoginFailed2("reLogin -> response is null");
            return;
        }
        LogUtils.logInfoWithTag(CONST_TAG, "reLogin -> code :" + response.getCode());

        if (response.isSuccess() && response.getData() != null) {
            handleLoginResult(response.getData());
        } else {
            notifyLoginFailed2("reLogin -> response: " + response.getMsg());
        }
    }

    /**
     * Unregisters the callback added by refreshUserState; the flag check makes repeated calls do
     * nothing.
     */
    @Override
    public void cancelLogin() {
        if (registered) {
            AcAccountManager.unregisterLogoutCallback(logoutCallback);
            registered = false;
        }
    }

    /**
     * Asks the SDK to refresh the token. A refreshed token is handled exactly like a login result,
     * including the login-success notification.
     */
    @Override
    public void clearToken() {
        LogUtils.logInfoWithTag(CONST_TAG, "refreshToken()");
        checkAccountInit();
        IAcAccountClient client = AcAccountManager.getClient(APP_ID);
        if (client == null) {
            LogUtils.logErrorWithTag(CONST_TAG, "refreshToken IAcAccountClient is NULL");
            return;
        }
        client.refreshToken(this::onRefreshTokenResponse);
    }

    private void onRefreshTokenResponse(AcApiResponse<AcAccountToken> response){
        if (response == null) {
            notifyLoginFailed2("refreshToken -> refreshToken response is null");
            return;
        }

        LogUtils.logInfoWithTag(CONST_TAG, "refreshToken -> refreshToken code :" + response.getCode());
        if (response.isSuccess() && response.getData() != null) {
            handleLoginResult(response.getData());
        } else {
            notifyLoginFailed2("refreshToken -> refreshToken " + response.getMsg());
        }
    }

    /**
     * Opens the same account settings screen as startLogin.
     */
    @Override
    public void startRegister() {
        // 启动账号中心
        Activity act = ActivityStack.getInstance().currentActivity();
        if (!ActivityUtils.isActivityAlive(act)) {
            LogUtils.logErrorWithTag(CONST_TAG, "doJump2UserCenter current activity is invalid");
            return;
        }
        act.startActivity(AcAccountManager.getAccountSettingIntent(act));
    }

    /**
     * Returns a LiveData that receives the signed-in AcAccountInfo, or null. Without network
     * consent or without a client, null is delivered at once; otherwise onSignInAccountResponse
     * fills it when getAccountInfo answers.
     */
    @Override
    public MutableLiveData<AcAccountInfo> getLoginState() {
        MutableLiveData<AcAccountInfo> signInAccountData = new MutableLiveData<>();
        if (!NetworkUtils.isStatementAgreed()) {
            postEmptyResult(signInAccountData, "network not granted, reject getSignInAccount");
            return signInAccountData;
        }

        checkAccountInit();

        IAcAccountClient client = AcAccountManager.getClient(APP_ID);
        if (client == null) {
            LogUtils.logErrorWithTag(CONST_TAG, "getSignInAccount: IAcAccountClient is NULL");
            postEmptyResult(signInAccountData, "IAcAccountClient is null, reject getSignInAccount");
            return signInAccountData;
        }

        client.getAccountInfo(response -> onSignInAccountResponse(signInAccountData, response));

        return signInAccountData;
    }

    private void onSignInAccountResponse(MutableLiveData<AcAccountInfo> signInAccountData, AcApiResponse<AcAccountInfo> response){
        if (response == null) {
            postEmptyResult(signInAccountData, "getSignInAccount, response is null");
            return;
        }
        LogUtils.logInfoWithTag(CONST_TAG, "getSignInAccount, BizResponse code:" + response.getCode());
        // A null response, a failed response and missing data all map to null, so observers can
        // tell these cases apart only through the log.
        if (!response.isSuccess()) {
            postEmptyResult(signInAccountData, "getSignInAccount failed, message:" + response.getMsg());
            return;
        }
        AcAccountInfo signInAccount = response.getData();
        if (signInAccount == null) {
            postEmptyResult(signInAccountData, "getSignInAccount, signInAccount is null");
            return;
        }
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            signInAccountData.postValue(signInAccount);
        } else {
            signInAccountData.setValue(signInAccount);
        }
    }

    /**
     * On the main thread the token request runs asynchronously. Called elsewhere with a client
     * present, isLoggedIn is waited on in the calling thread. onIsLoginResponse uses postValue, so
     * its thread does not matter.
     */
    @Override
    public MutableLiveData<Boolean> getBindResult() {
        MutableLiveData<Boolean> bindResultData = new MutableLiveData<>();

        checkAccountInit();

        IAcAccountClient client = AcAccountManager.getClient(APP_ID);
        if (client == null) {
            LogUtils.logErrorWithTag(CONST_TAG, "isLogin IAcAccountClient is NULL");
            bindResultData.postValue(Boolean.FALSE);
            return bindResultData;
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            LogUtils.logInfoWithTag(CONST_TAG, "main thread execute isLogin");
            client.getAccountTokenAsync(response -> onIsLoginResponse(bindResultData, currentTimeMillis, response));
        } else {
            // isLoggedIn repeats the init check and client lookup and answers on this thread, so
            // the value is already queued when this method returns.
            bindResultData.postValue(isLoggedIn());
        }

        return bindResultData;
    }

    /**
     * Asynchronous counterpart of isLoggedIn, with the same login rule and the same ssoid check
     * and save, but the answer is posted rather than returned.
     */
    private void onIsLoginResponse(MutableLiveData<Boolean> bindResultData,long currentTimeMillis,AcApiResponse<AcAccountToken> response){
        if (response == null) {
            bindResultData.postValue(Boolean.FALSE);
            return;
        }
        boolean isLogin = response.isSuccess() && response.getData() != null;
        if (isLogin) {
            checkUserIdentical(response.getData().getSsoid());
            saveToken(response.getData());
        }

        bindResultData.postValue(isLogin);
        LogUtils.logInfoWithTag(CONST_TAG, "isLoginAsync:" + isLogin + ", cost time:" + (System.currentTimeMillis() - currentTimeMillis) + "ms");
    }

    /**
     * Registers logoutCallback so an SDK logout leads to the base class's logout(); the flag
     * prevents a second registration.
     */
    @Override
    public void refreshUserState() {
        if (!registered) {
            AcAccountManager.registerLogoutCallback(logoutCallback);
            registered = true;
        }
    }

    /**
     * Clears local data if the ssoid changed and stores the new token. Only then does it run
     * notifyLoginSuccess through ThreadManager.mainExecute, so listeners see the saved values.
     */
    private void handleLoginResult(AcAccountToken token) {
        checkUserIdentical(token.getSsoid());
        saveToken(token);
        ThreadManager.getInstance().mainExecute(this::notifyLoginSuccess);
    }

    private void saveToken(AcAccountToken token) {
        SpHelper.getInstance().putString(PREF_KEY_ACCOUNT_TOKEN, token.getAccessToken());
        SpHelper.getInstance().putString(PREF_KEY_DEVICE_ID, token.getDeviceId());
        SpHelper.getInstance().putString(PREF_KEY_USER_SSOID, token.getSsoid());
    }

    private void onLogoutCallback() {
        logout();
    }
}
