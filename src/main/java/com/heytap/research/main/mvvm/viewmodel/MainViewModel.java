/*
 * Drives the main screen's agreement and first-launch requests against AgreementApi, keeping their
 * progress in SpHelper. A stored upload status links the methods: saveAgreementRecord writes 1
 * after a successful upload and 2 after a failure, getAgreeTime sends a stored time only when the
 * status is 2, and queryAgreements asks for agreement updates only once it is 1. Each request
 * subscribes on the io scheduler, delivers on the main thread and passes its subscription to the
 * view model through doOnSubscribe(this). Results reach the UI through agreementEvent and
 * setRequestLoading.
 */
package com.heytap.research.main.mvvm.viewmodel;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.heytap.research.base.BaseApplication;
import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.tourist.ITouristProvider;
import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.base.utils.StringUtils;
import com.heytap.research.common.bean.ProjectBean;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.mainhome.router.provider.IHomeProvider;
import com.heytap.research.vascular.router.provider.IVascularProvider;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONObject;

import agreement.AgreementApi;
import app.track2.NearxTrackHelper;
import router.ServiceRouter;
import storage.SpHelper;

public class MainViewModel extends BaseViewModel<AgreementApi> {
    /**
     * Set to true when the update list names the user agreement or the personal information
     * protection agreement, to false for any other list or on a query error.
     */
    public final SingleLiveEvent<Boolean> agreementEvent = new SingleLiveEvent<>();
    /**
     * Guards saveAgreementRecord against a second upload; set in onStart and cleared in
     * onCompleted or onError.
     */
    private boolean uploading = false;

    public MainViewModel(Application application, AgreementApi agreementApi) {
        super(application, agreementApi);
    }

    /**
     * Builds the time sent with the agreement upload; it is empty unless an earlier upload failed.
     */
    private String getAgreeTime() {
        // The default 3 applies when nothing is stored, so only status 2, written by a failed
        // upload, leads to a stored time being read.
        int uploadStatus = SpHelper.getInstance().getInt("common_main_is_app_agree_uploaded_status", 3);
        String agreeTime = "";
        if (uploadStatus == 2) {
            String storedTime = SpHelper.getInstance().getString("app_agreement_time", "");
            // An empty stored time returns "" before the digit test runs.
            if (TextUtils.isEmpty(storedTime)) {
                return "";
            }
            // A value StringUtils.isDigitsOrNull rejects is taken as a "yyyy-MM-dd HH:mm:ss" text
            // and sent as its millisecond count; a value it accepts is sent unchanged.
            if (!StringUtils.isDigitsOrNull(storedTime)) {
                return String.valueOf(DateUtil.parseTimeMillis(storedTime, "yyyy-MM-dd HH:mm:ss"));
            }
            agreeTime = storedTime;
        }
        return agreeTime;
    }

    public void checkHealthAppDownload(Uri uri) {
        // The first-open flag is cleared before anything else, so only the first call does any
        // work, even when it came with a uri or its request later fails.
        if (SpHelper.getInstance().getBoolean("main_is_first_open_app", true)) {
            SpHelper.getInstance().putBoolean("main_is_first_open_app", false);
            // A launch that carries a uri skips the download check entirely.
            if (uri != null) {
                LogUtils.logInfoWithTag("MainViewModel", "third jump, no need to handle");
            } else {
                this.model.fetchHealthDownload().doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(), new CallBack<String>() {
                    private void handleProject(String json) {
                        try {
                            ProjectBean projectBean = GsonUtils.fromJson(json, ProjectBean.class);
                            // A response with no project or a project id of 0 or less is ignored.
                            if (projectBean != null && projectBean.getProjectId() > 0) {
                                JSONObject jsonObject = new JSONObject(json);
                                IVascularProvider iVascularProvider = ServiceRouter.getRouter().getService(IVascularProvider.class);
                                // getString throws when "code" is absent; the catch below logs it
                                // and the home provider steps are skipped.
                                if ("pwv".equals(jsonObject.getString("code"))) {
                                    iVascularProvider.setPwaDialogEnabled(true);
                                }
                                IHomeProvider iHomeProvider = ServiceRouter.getRouter().getService(IHomeProvider.class);
                                // A project with no join time opens its page; a joined one is only
                                // saved.
                                if (projectBean.getJoinProjectTime() == null) {
                                    iHomeProvider.openProjectPage(BaseApplication.getContext(), projectBean, null);
                                } else {
                                    iHomeProvider.saveProject(projectBean);
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.logInfoWithTag("MainViewModel", "checkHealthAppDownload json: " + e.getMessage());
                        }
                    }

                    @Override // com.zhouyou.http.callback.CallBack
                    public void onStart() {
                    }

                    @Override // com.zhouyou.http.callback.CallBack
                    public void onCompleted() {
                    }

                    @Override // com.zhouyou.http.callback.CallBack
                    public void onError(ApiException apiException) {
                        // Errors are only logged; with the first-open flag already cleared, the
                        // check is not retried.
                        LogUtils.logInfoWithTag("MainViewModel", "checkHealthAppDownload: " + apiException.getMessage());
                    }

                    @Override // com.zhouyou.http.callback.CallBack
                    public void onSuccess(String json) {
                        handleProject(json);
                    }
                }));
            }
        }
    }

    /**
     * Flushes pending tracking data first, then clears the SpHelper store.
     */
    public void clearCache() {
        NearxTrackHelper.flush();
        SpHelper.getInstance().clear();
    }

    public void queryAgreements() {
        // Both the default 3 and the failure status 2 skip the query with a log entry.
        if (SpHelper.getInstance().getInt("common_main_is_app_agree_uploaded_status", 3) != 1) {
            LogUtils.logInfoWithTag("MainViewModel", "协议同意状态未上传成功：不执行查询协议更新");
        } else {
            this.model.fetchAgreementUpdate().doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(), new CallBack<List<String>>() {
                private void handleAgreements(List<String> list) {
                    // True if either agreement key appears; for example a list holding only other
                    // keys gives false.
                    MainViewModel.this.agreementEvent.setValue(Boolean.valueOf(list.contains("app_user_agreement") || list.contains("app_personal_info_protection_agreement")));
                }

                @Override // com.zhouyou.http.callback.CallBack
                public void onStart() {
                }

                @Override // com.zhouyou.http.callback.CallBack
                public void onCompleted() {
                }

                @Override // com.zhouyou.http.callback.CallBack
                public void onError(ApiException apiException) {
                    // A failed query reports false, the same as a list naming neither agreement.
                    MainViewModel.this.agreementEvent.setValue(Boolean.FALSE);
                }

                @Override // com.zhouyou.http.callback.CallBack
                public void onSuccess(List<String> list) {
                    handleAgreements(list);
                }
            }));
        }
    }

    /**
     * Reports refusal of the agreements; success and error both end by clearing the cache and
     * calling AppUtils.initFramework, so the local reset happens whatever the server answers.
     */
    public void saveAgreementDisagree() {
        this.model.saveDisagreement().doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(), new CallBack<Boolean>() {
            private void handleDisagreeResult(Boolean result) {
                LogUtils.logInfoWithTag("MainViewModel", "协议不同意状态已上报");
                MainViewModel.this.clearCache();
                AppUtils.initFramework();
            }

            @Override // com.zhouyou.http.callback.CallBack
            public void onStart() {
                LogUtils.logInfoWithTag("MainViewModel", "开始上传协议不同意状态");
                // The loading indicator stays on until onCompleted or onError turns it off.
                MainViewModel.this.setRequestLoading(getTag(), true);
            }

            @Override // com.zhouyou.http.callback.CallBack
            public void onCompleted() {
                LogUtils.logInfoWithTag("MainViewModel", "不同意状态上报完成");
                MainViewModel.this.setRequestLoading(getTag(), false);
            }

            @Override // com.zhouyou.http.callback.CallBack
            public void onError(ApiException apiException) {
                LogUtils.logInfoWithTag("MainViewModel", "saveAppAgreementDisagree: " + GsonUtils.toJson(apiException));
                MainViewModel.this.setRequestLoading(getTag(), false);
                MainViewModel.this.clearCache();
                AppUtils.initFramework();
            }

            @Override // com.zhouyou.http.callback.CallBack
            public void onSuccess(Boolean result) {
                handleDisagreeResult(result);
            }
        }));
    }

    /**
     * The flag selects whether a loading indicator is shown and whether reLogin(false) runs afterwards.
     * Returns early when the status is already 1 or an upload is in progress.
     */
    public void saveAgreementRecord(final boolean showLoadingAndReLogin) {
        if (SpHelper.getInstance().getInt("common_main_is_app_agree_uploaded_status", 3) == 1) {
            return;
        }
        if (this.uploading) {
            LogUtils.logInfoWithTag("MainViewModel", "协议状态上传中...");
            return;
        }
        // getAgreeTime is evaluated here, when the request is built, so it reads the status left
        // by the previous upload.
        this.model.saveAgreement(getAgreeTime()).doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(), new CallBack<Boolean>() {
            private void handleUploadSuccess(Boolean result) {
                // Status 1 makes later calls of this method return early and lets queryAgreements
                // run.
                SpHelper.getInstance().putInt("common_main_is_app_agree_uploaded_status", 1);
                if (showLoadingAndReLogin) {
                    ServiceRouter.getRouter().getService(ITouristProvider.class).reLogin(false);
                }
            }

            @Override // com.zhouyou.http.callback.CallBack
            public void onStart() {
                LogUtils.logInfoWithTag("MainViewModel", "开始上传协议同意状态");
                // The flag is raised only when the request starts, not when it is built.
                MainViewModel.this.uploading = true;
                if (showLoadingAndReLogin) {
                    MainViewModel.this.setRequestLoading(getTag(), true);
                }
            }

            @Override // com.zhouyou.http.callback.CallBack
            public void onCompleted() {
                MainViewModel.this.uploading = false;
                if (showLoadingAndReLogin) {
                    MainViewModel.this.setRequestLoading(getTag(), false);
                }
            }

            @Override // com.zhouyou.http.callback.CallBack
            public void onError(ApiException apiException) {
                MainViewModel.this.uploading = false;
                LogUtils.logInfoWithTag("MainViewModel", "saveAppAgreementRecord: " + GsonUtils.toJson(apiException));
                // Status 2 makes the next upload include the stored agreement time through
                // getAgreeTime.
                SpHelper.getInstance().putInt("common_main_is_app_agree_uploaded_status", 2);
                if (showLoadingAndReLogin) {
                    MainViewModel.this.setRequestLoading(getTag(), false);
                    // reLogin runs after a failed upload too, so the flow carries on whether or
                    // not the status was saved.
                    ServiceRouter.getRouter().getService(ITouristProvider.class).reLogin(false);
                }
            }

            @Override // com.zhouyou.http.callback.CallBack
            public void onSuccess(Boolean result) {
                handleUploadSuccess(result);
            }
        }));
    }
}
