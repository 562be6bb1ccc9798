/*
 * Declares an ARouter provider for account state: the entity, login status, ssoid and token. Each
 * query comes in two forms, one returning LiveData to observe and one reporting through a
 * DataCallback. reqLogin likewise has a fire-and-forget form and a form that reports the resulting
 * entity.
 */
package com.torlevex.usercenter.api.provider;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.oplus.ocs.talvetor.core.DataCallback;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;

public interface IPublicAccountProvider extends IProvider {

    LiveData<PublicAccountEntity> getAccountEntity(Context context);

    /**
     * Callback form of the LiveData query above; the result type matches.
     */
    void getAccountEntity(Context context, DataCallback<PublicAccountEntity> listener);

    LiveData<Boolean> isLogin(Context context);

    void isLogin(Context context, DataCallback<Boolean> listener);

    void reqLogin(Context context);

    /**
     * Same request as reqLogin(Context), but the listener receives a PublicAccountEntity.
     */
    void reqLogin(Context context, DataCallback<PublicAccountEntity> listener);

    LiveData<String> getSsoid(Context context);

    void getSsoid(Context context, DataCallback<String> listener);

    LiveData<String> getToken(Context context);

    void getToken(Context context, DataCallback<String> listener);
}
