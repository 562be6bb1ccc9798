/*
 * Wraps the account SDK's AccountAgent calls for the package name "com.heytap.research" behind the
 * BaseAccountManager interface, held as one lazily built instance. Token reads compare the SDK
 * token with the inherited token field and update it when they differ; getAccountToken also calls
 * notifyAccountError, and getBindResult also stores it under "common_token". Results come back as
 * LiveData values posted right away, or through the inherited handler passed to reqToken and
 * reqReSignin. refreshUserState and cancelLogin pair up to register and unregister a time-tick
 * receiver held in the receiver field.
 */
package app.account5;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.heytap.research.account.base.BaseAccountManager;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.NetworkUtils;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.AccountResult;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.heytap.usercenter.wrapper.SellModeWrapperHelper;
import com.nearme.aidl.UserEntity;
import com.platform.usercenter.account.ams.ipc.AcAccountInfo;

import app.activity.ActivityStack;
import storage.SpHelper;

/**
 * BradeDor 下的账户管理
 */
public class BradeDorAccountManager extends BaseAccountManager {
    /**
     * volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * object.
     */
    private static volatile BradeDorAccountManager instance;
    /**
     * Non-null only between refreshUserState and cancelLogin; the null check in both keeps
     * registration to at most one at a time.
     */
    private LoginStateReceiver receiver;
    private BradeDorAccountManager() {

    }
    public static BradeDorAccountManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (BradeDorAccountManager.class) {
                if (instance == null) {
                    instance = new BradeDorAccountManager();
                }
            }
        }
        return instance;
    }
    @Override
    protected void dispatchMessage(Message msg) {
        // msg.obj is expected to hold a UserEntity; a null object is reported as a login failure
        // with an empty string.
        UserEntity user = (UserEntity) msg.obj;
        if (user != null) {
            handleBindResult(user);
        } else {
            notifyLoginFailed2("");
        }
    }

    @Override
    public boolean isLoggedIn() {
        // Measures how long the SDK login query takes so the log shows its cost in milliseconds.
        long time = System.currentTimeMillis();
        boolean login = AccountAgent.isLogin(context, "com.heytap.research");
        LogUtils.logInfoWithTag("BradeDorAccountManager","isLogin:" + login + ", cost time:" + (System.currentTimeMillis() - time));
        return login;
    }

    @Override
    public void refreshAccount() {
        Activity activity = ActivityStack.getInstance().currentActivity();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("bindAccountSDK getStackTopActivity: " + activity);
        // Prefers the top activity from ActivityStack for the token request and falls back to the
        // stored context when no activity is on the stack.
        if (activity != null) {
            AccountAgent.reqToken(activity, handler, "com.heytap.research");
        } else {
            AccountAgent.reqToken(context, handler, "com.heytap.research");
        }
    }

    @Override
    public MutableLiveData getAccountToken() {
        MutableLiveData liveData = new MutableLiveData();
        // Until the statement is agreed, an empty token is posted without asking the SDK, and the
        // cached token is left alone.
        if (!NetworkUtils.isStatementAgreed()) {
            liveData.postValue("");
            return liveData;
        }
        String token = AccountAgent.getToken(context, "com.heytap.research");
        // A null SDK token is normalised to "" so the comparison and the posted value never hold
        // null.
        String newToken = token != null ? token : "";
        // Only a change triggers the update: with a cached "abc" and a null SDK token, newToken is
        // "", so the cache becomes "" and notifyAccountError("") is called once; a second
        // identical read calls nothing.
        if (!TextUtils.equals(newToken, this.token)) {
            this.token = newToken;
            notifyAccountError(newToken);
        }
        liveData.postValue(newToken);
        StringBuilder stringBuilder2 = new StringBuilder();
        stringBuilder2.append("getToken()-->token:" + this.token);
        return liveData;
    }

    @Override
    public void startLogin() {
        // Asks the SDK to log out first, then clears local state through logout.
        AccountAgent.reqLogout(context, "com.heytap.research");
        logout();
    }

    @Override
    public void startBind() {
        //重新登陆
        AccountAgent.reqReSignin(context, handler, "com.heytap.research");
    }

    @Override
    public void cancelLogin() {
        // Safe to call repeatedly: after unregistering, the field is set to null so a second call
        // does nothing and refreshUserState can register again.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void startRegister() {
        AccountAgent.startAccountSettingActivity(context, "com.heytap.research");
    }

    @Override
    public MutableLiveData getLoginState() {
        // The fourth AcAccountInfo argument is a fixed literal rather than a value from the
        // account result.
        AccountResult accountResult = AccountAgent.getAccountResult(context, "com.heytap.research");
        AcAccountInfo acAccountInfo = new AcAccountInfo(accountResult.getAvatar(),
                accountResult.getOldUserName(),
                accountResult.getAccountName(),
                "000000000"

                );
        MutableLiveData liveData = new MutableLiveData();
        liveData.postValue(acAccountInfo);
        return liveData;
    }

    @Override
    public MutableLiveData getBindResult() {
        MutableLiveData liveData = new MutableLiveData();
        boolean loginAsync = AccountAgent.isLogin(context, "com.heytap.research");
        String token = AccountAgent.getToken(context, "com.heytap.research");
        String tokenValue = token != null ? token : "";
        // Same normalise-and-compare rule as getAccountToken, but a changed token is written to
        // SpHelper under "common_token" instead of being reported through notifyAccountError.
        if (!TextUtils.equals(tokenValue, this.token)) {
            this.token = tokenValue;
            SpHelper.getDefault().putString("common_token", tokenValue);
        }
        liveData.postValue(loginAsync);
        // The token is logged only after passing through StringUtils.maskPrefix(7, ...).
        LogUtils.logInfoWithTag("BradeDorAccountManager","isLoginAsync:" + loginAsync + ", token: " + StringUtils.maskPrefix(7, tokenValue));
        return liveData;
    }

    @Override
    public void initSdk() {
        // The base initialisation runs before the sell-mode helper is registered and the sign-in
        // request is made.
        super.initSdk();
        SellModeWrapperHelper.register(context);
        // The sign-in callbacks only log each stage; the returned SignInAccount is not stored.
        AccountAgent.reqSignInAccount(context, "com.heytap.research", new AccountNameTask.onReqAccountCallback<SignInAccount>() {
            @Override
            public void onReqStart() {
                LogUtils.logInfoWithTag("BradeDorAccountManager","onReqStart");
            }

            @Override
            public void onReqLoading() {
                LogUtils.logInfoWithTag("BradeDorAccountManager","onReqLoading");
            }

            @Override
            public void onReqFinish(SignInAccount signInAccount) {
                LogUtils.logInfoWithTag("BradeDorAccountManager","onReqFinish");
            }
        });
    }

    @Override
    public void refreshUserState() {
        if (receiver == null) {
            receiver = new LoginStateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            // ACTION_TIME_TICK is the system broadcast sent once a minute, so onReceive runs every
            // minute while registered.
            intentFilter.addAction(Intent.ACTION_TIME_TICK);
            // From Android 13 (TIRAMISU) the overload taking an export flag is used; earlier
            // versions use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(receiver, intentFilter);
            }
        }
    }

    @Override
    public void logout() {
        super.logout();
    }

    class LoginStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent ends handling before its action or data is read.
            if (null == intent) {
                return;
            }
            String action = intent.getAction();
            String packageName = intent.getDataString();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("LoginStateReceiver---onReceive---action: " + action);
            stringBuilder.append("LoginStateReceiver---onReceive---packageName: " + packageName);
        }
    }
}
