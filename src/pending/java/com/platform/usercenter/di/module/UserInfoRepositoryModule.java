/*
 * Builds the data sources behind the user-info repositories. Remote sources wrap an API interface
 * obtained from an r_2 via e(), while local sources are built from boolean flags or from account
 * storage. The @UserInfoDownloadRetrofit and @UserInfoFormDataRetrofit qualifiers tell the
 * download and form-data r_2 apart from the plain one used by the other remote sources. The
 * companion factory classes in this package call these methods with values taken from ws2
 * providers. BaseRepositoryModuleBinds pairs each repository interface with its implementation.
 */
package com.platform.usercenter.di.module;

import com.platform.usercenter.BaseApp;
import com.platform.usercenter.ac.di.Local;
import com.platform.usercenter.ac.di.Remote;
import com.platform.usercenter.ac.storage.AccountStorage;
import com.platform.usercenter.ac.storage.datasource.LocalUserProfileDataSource;
import com.platform.usercenter.api.LoginSecurityApi;
import com.platform.usercenter.api.RedDotApi;
import com.platform.usercenter.api.SecurityCenterApi;
import com.platform.usercenter.api.SettingUserInfoApi;
import com.platform.usercenter.api.UserGuideApi;
import com.platform.usercenter.api.UserInfoOmojiApi;
import com.platform.usercenter.basic.core.mvvm.AppExecutors;
import com.platform.usercenter.di.scope.UserInfoDownloadRetrofit;
import com.platform.usercenter.di.scope.UserInfoFormDataRetrofit;
import com.platform.usercenter.repository.ILoginSecurityRepository;
import com.platform.usercenter.repository.IRedDotRepository;
import com.platform.usercenter.repository.ISecurityCenterRepository;
import com.platform.usercenter.repository.ISettingUserInfoRepository;
import com.platform.usercenter.repository.IUserSettingRepository;
import com.platform.usercenter.repository.LoginSecurityRepository;
import com.platform.usercenter.repository.RedDotRepository;
import com.platform.usercenter.repository.SecurityCenterRepository;
import com.platform.usercenter.repository.SettingGuildRepository;
import com.platform.usercenter.repository.SettingUserInfoRepository;
import com.platform.usercenter.repository.local.LocalSecurityCenterDataSource;
import com.platform.usercenter.repository.local.LocalServiceListDataSource;
import com.platform.usercenter.repository.remote.RemoteDownloadDataSource;
import com.platform.usercenter.repository.remote.RemoteFormDataSource;
import com.platform.usercenter.repository.remote.RemoteLoginSecurityDataSource;
import com.platform.usercenter.repository.remote.RemoteRedDotDataSource;
import com.platform.usercenter.repository.remote.RemoteSecurityCenterDataSource;
import com.platform.usercenter.repository.remote.RemoteSettingUserInfoDataSource;
import com.platform.usercenter.repository.remote.RemoteUserSettingDataSource;

import retrofit2.r_2;

public class UserInfoRepositoryModule {
    
    /**
     * Every method is abstract and has no body, so nothing is constructed here. Each only declares
     * which concrete repository stands behind which interface.
     */
    abstract static class BaseRepositoryModuleBinds {
        
        abstract ILoginSecurityRepository bindLoginSecurityRepository(LoginSecurityRepository repository);
        
        abstract IRedDotRepository bindRedDotRepository(RedDotRepository repository);
    
        abstract ISecurityCenterRepository bindSecurityCenterRepository(SecurityCenterRepository repository);
        
        /**
         * IUserSettingRepository is paired with SettingGuildRepository, not with a class named
         * after the interface; change this line if that implementation moves.
         */
        abstract IUserSettingRepository bindUserSettingRepository(SettingGuildRepository repository);

        abstract ISettingUserInfoRepository bindSettingUserInfoRepository(SettingUserInfoRepository repository);
    }
    
    @Remote
    RemoteDownloadDataSource provideRemoteDownloadDataSource(@UserInfoDownloadRetrofit r_2 downloadRetrofit) {
        // The download source and the form-data source both build UserInfoOmojiApi; only the
        // qualified r_2 they come from differs.
        return new RemoteDownloadDataSource(downloadRetrofit.e(UserInfoOmojiApi.class));
    }
    
    @Remote
    RemoteFormDataSource provideRemoteFormDataSource(@UserInfoFormDataRetrofit r_2 formDataRetrofit) {
        return new RemoteFormDataSource(formDataRetrofit.e(UserInfoOmojiApi.class));
    }
    
    @Local
    LocalServiceListDataSource provideLocalServiceListDataSource(boolean isExp, boolean isOpen,
                                                                 boolean hasNeedScreenPass, boolean isEurope) {
        // The four flags are passed in the constructor's own order. Because all four are boolean,
        // swapping two would still compile, so keep this order in step with
        // LocalServiceListDataSource.
        return new LocalServiceListDataSource(isExp, isOpen, hasNeedScreenPass, isEurope);
    }
    
    @Local
    LocalSecurityCenterDataSource provideLocalSecurityCenterDataSource(boolean isExp) {
        // Only the isExp flag shapes this source; no network or storage is involved.
        return new LocalSecurityCenterDataSource(isExp);
    }
    
    @Remote
    RemoteUserSettingDataSource provideRemoteUserSettingDataSource(r_2 retrofit) {
        // The unqualified r_2 is shared by this and the other remote sources built from
        // UserGuideApi, SettingUserInfoApi, RedDotApi, SecurityCenterApi and LoginSecurityApi.
        return new RemoteUserSettingDataSource(retrofit.e(UserGuideApi.class));
    }
    
    /**
     * Despite the method name, this returns a LocalUserProfileDataSource.
     */
    @Local
    LocalUserProfileDataSource provideLocalUserSettingDataSource() {
        // Uses the static BaseApp.mContext rather than an injected context to reach the profile
        // DAO, and pairs it with the shared AppExecutors instance.
        return new LocalUserProfileDataSource(AppExecutors.getInstance(),
                AccountStorage.getStorage(BaseApp.mContext).getUserProfileDao());
    }
    
    @Remote
    RemoteSettingUserInfoDataSource provideRemoteSettingUserInfoDataSource(r_2 retrofit) {
        return new RemoteSettingUserInfoDataSource(retrofit.e(SettingUserInfoApi.class));
    }
    
    @Remote
    RemoteRedDotDataSource provideRemoteRedDotDataSource(r_2 retrofit) {
        return new RemoteRedDotDataSource(retrofit.e(RedDotApi.class));
    }
    
    @Remote
    RemoteSecurityCenterDataSource provideRemoteSecurityCenterDataSource(r_2 retrofit) {
        return new RemoteSecurityCenterDataSource(retrofit.e(SecurityCenterApi.class));
    }
    
    @Remote
    RemoteLoginSecurityDataSource provideRemoteLoginSecurityDataSource(r_2 retrofit) {
        return new RemoteLoginSecurityDataSource(retrofit.e(LoginSecurityApi.class));
    }
}
