/*
 * Runs a third-party login for a web page's JS API call and reports the outcome through a
 * JsApiCallback. As a lifecycle observer, onCreate looks up an IThirdPartyLoginProvider from
 * ServiceRouter. launch() then starts a login for the given ThirdType on the FragmentActivity and
 * observes the returned LiveData with the thirdLogin observer, bound to that activity's lifecycle.
 * The observer turns success into a JSON result with token, type, id and code 0, an error into a
 * failure with code 6002, and a cancellation into a success result with code 6001. The callback
 * held when a result arrives is the one that receives it.
 */
package com.platform.usercenter.sdk.verifysystembasic.observer;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.jsapi.JsApiCallback;
import com.platform.usercenter.account.third.ThirdType;
import com.platform.usercenter.account.third.api.IThirdPartyLoginProvider;
import com.platform.usercenter.account.third.data.AuthorizedBean;
import com.platform.usercenter.account.third.data.ThirdPartyBean;
import com.platform.usercenter.basic.core.mvvm.Resource;
import com.platform.usercenter.sdk.verifysystembasic.utils.AuthorizeConstants;
import com.platform.usercenter.tools.log.UCLogUtil;

import router.ServiceRouter;

import java.lang.reflect.InvocationTargetException;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyAuthObserver implements DefaultLifecycleObserver {

    private final String TAG = "ThirdPartyAuthObserver";

    /**
     * Filled in onCreate. It stays null if the router lookup throws, and then launch() does
     * nothing.
     */
    private IThirdPartyLoginProvider mThirdPartyLoginProvider;

    /**
     * Activity passed to the login provider and used as the LifecycleOwner when observing, so
     * result delivery follows that activity's lifecycle.
     */
    private FragmentActivity mTargetFragment;

    /**
     * Read each time the observer fires, not when launch() is called, so replacing it between
     * launch and result redirects the response.
     */
    private JsApiCallback mCallback;

    /**
     * Sent back as thirdPartyType in the success JSON. Defaults to AuthorizeConstants.AUTHORIZE_GG
     * and is overwritten by launch() only when a provider is present.
     */
    private String AUTHORIZE_CURRENT = AuthorizeConstants.AUTHORIZE_GG;


    public ThirdPartyAuthObserver(FragmentActivity mFragment) {
        this.mTargetFragment = mFragment;
    }

    /**
     * Starts a login only when onCreate found a provider. Otherwise it returns silently and no
     * callback is ever invoked for this request.
     */
    public void launch(ThirdType thirdType, String authorizeCurrent)
            throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (null != mThirdPartyLoginProvider) {
            // Stored before the login starts so the observer can report it. It is one shared
            // field, so a second launch overwrites it and an earlier pending login then reports
            // the newer value.
            AUTHORIZE_CURRENT = authorizeCurrent;
            LiveData<Resource<ThirdPartyBean>> liveData = mThirdPartyLoginProvider.login(mTargetFragment, thirdType);
            // With the activity as owner, LiveData delivers results only while the activity is at
            // least STARTED and removes the observer when the activity is destroyed.
            liveData.observe(mTargetFragment, thirdLogin);
        }
    }


    @Override
    public void onCreate(@NonNull @NotNull LifecycleOwner owner) {
        try {
            mThirdPartyLoginProvider =
                    (IThirdPartyLoginProvider)
                            ServiceRouter.getInstance().getService(IThirdPartyLoginProvider.class);
        } catch (Exception e) {
            // Provider unavailable: launch() then does nothing.
        }
    }

    /**
     * Replaces the callback. The observer reads this field whenever it fires.
     */
    public void setmCallback(JsApiCallback mCallback) {
        this.mCallback = mCallback;
    }

    /**
     * Maps each Resource status to at most one callback call. A status that is not success, error
     * or cancel falls through all three checks and leaves the callback untouched.
     */
    private Observer<Resource<ThirdPartyBean>> thirdLogin =
            new Observer<Resource<ThirdPartyBean>>() {
                @Override
                public void onChanged(Resource<ThirdPartyBean> resource) {
                    // Success still needs both the data and its AuthorizedBean. If either is
                    // missing, a plain failure is reported and the log names which one was null.
                    if (Resource.isSuccessed(resource.status)) {
                        if (resource.data == null) {
                            JsApiResponse.invokeFailed(mCallback);
                            UCLogUtil.e(TAG, "data is null");
                            return;
                        }
                        AuthorizedBean authorizedBean = resource.data.getAuthorizedBean();
                        if (authorizedBean == null) {
                            JsApiResponse.invokeFailed(mCallback);
                            UCLogUtil.e(TAG, "authorizedBean is null");
                            return;
                        }
                        try {
                            // Example: a completed login yields thirdPartyToken set to the access
                            // token, thirdPartyType set to AUTHORIZE_CURRENT, thirdPartyId set to
                            // the bean's id, and code 0.
                            JSONObject result = new JSONObject();
                            result.put("thirdPartyToken", authorizedBean.getAccessToken());
                            result.put("thirdPartyType", AUTHORIZE_CURRENT);
                            result.put("thirdPartyId", authorizedBean.getId());
                            result.put("code", 0);
                            JsApiResponse.invokeSuccess(mCallback, result);
                        } catch (JSONException e) {
                            JsApiResponse.invokeFailed(mCallback);
                            UCLogUtil.e(TAG, e);
                        }
                    } else if (Resource.isError(resource.status)) {
                        // Errors go through invokeFailed with code 6002 and the message "error",
                        // unlike a cancellation.
                        JsApiResponse.invokeFailed(mCallback, 6002, "error");
                    } else if (Resource.isCanceled(resource.status)) {
                        // Cancellation goes through invokeSuccess, not invokeFailed, with only
                        // code 6001 in the result, so the page must check code to tell it apart
                        // from a completed login.
                        try {
                            JSONObject result = new JSONObject();
                            result.put("code", 6001);
                            JsApiResponse.invokeSuccess(mCallback, result);
                        } catch (JSONException e) {
                            JsApiResponse.invokeFailed(mCallback);
                            UCLogUtil.e(TAG, e);
                        }
                    }
                }
            };
}
