/*
 * Drives the screens for uploading and reviewing medical test reports. Each public load or submit
 * method sends one MedicalReportApi request on the io scheduler and handles the reply on the main
 * thread. It publishes the outcome through SingleLiveEvent fields or the shared reportList. The
 * three report loaders share one handler shape: they may clear reportList, append the server
 * entries plus a trailing placeholder when fewer than nine exist, and then fire reportDetailEvent.
 * uploadReports sends files one after another and collects the returned entries into one list.
 * Meanwhile a per-file progress callback and the progressReported flag turn byte counts into a
 * running progress value whose full scale is totalCount times 100.
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.compro.R;
import com.heytap.research.compro.bean.MedicalReportDetailBean;
import com.zhouyou.http.body.UIProgressResponseCallBack;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import app.api.MedicalReportApi;

import subscriber.CallBackSubscriber;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传检验报告
 */
public class UploadTestReportViewModel extends BaseViewModel<MedicalReportApi> {

    /**
     * Receives the collected upload results; the list it held before is emptied in place just
     * before each new one is set.
     */
    public final SingleLiveEvent<List<MedicalReportDetailBean.Data>> uploadResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> submitResult = new SingleLiveEvent<>();
    /**
     * Backing list for the report grid; the three report loaders append to it and clear it first
     * unless called with isRefresh true.
     */
    private final ObservableArrayList<MedicalReportDetailBean.Data> reportList = new ObservableArrayList<>();
    /**
     * Raw list from getProjectsByReportId; a failed request only logs and leaves this event unset.
     */
    public final SingleLiveEvent<List> recordList = new SingleLiveEvent<>();
    private final SingleLiveEvent<MedicalReportDetailBean> reportDetailEvent = new SingleLiveEvent<>();

    public final SingleLiveEvent<Boolean> loading = new SingleLiveEvent<>();
    /**
     * Running upload progress in hundredths of a file: 100 per finished file plus the current
     * file's percentage, so three files run from 0 to 300.
     */
    public final SingleLiveEvent<Integer> progress = new SingleLiveEvent<>();
    public final SingleLiveEvent<Integer> totalCount = new SingleLiveEvent<>();
    /**
     * Per-file gate, read and written by UploadProgressCallback and reset to false each time
     * uploadFile starts a file.
     */
    private boolean progressReported = false;

    public UploadTestReportViewModel(Application application, MedicalReportApi model) {
        super(application, model);
    }

    public void loadRecordList(int id) {
        // Passing this to doOnSubscribe hands the Disposable to the view model as its Consumer;
        // observing on the main thread lets the callbacks use setValue.
        model.getProjectsByReportId(id).doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<List>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                LogUtils.logErrorWithTag("onError", e.getMessage());
            }

            @Override
            public void onSuccess(List bean) {
                handleResult(bean);
            }

            public void handleResult(List bean) {
                recordList.setValue(bean);
            }
        }));
    }

    public void loadMedicalReports(int uniqueId, boolean isRefresh) {
        model.getReportByUniqueId(uniqueId).doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<MedicalReportDetailBean>() {
            @Override
            public void onStart() {
                setRequestLoading(getTag(), true);
            }

            @Override
            public void onCompleted() {
                setRequestLoading(getTag(), false);
            }

            @Override
            public void onError(ApiException e) {
                setRequestLoading(getTag(), false);
                ToastUtils.showLongToast(e.getMessage());
                // A null detail is published on failure, so observers still receive an event.
                reportDetailEvent.setValue(null);
            }

            @Override
            public void onSuccess(MedicalReportDetailBean medicalReportDetailBean) {
                handleResult(medicalReportDetailBean);
            }

            public void handleResult(MedicalReportDetailBean bean) {
                // With isRefresh false the grid is replaced; with true the entries are appended,
                // e.g. 3 existing plus 4 returned plus the placeholder gives 8.
                if (!isRefresh) {
                    reportList.clear();
                }
                if (bean != null) {
                    List<MedicalReportDetailBean.Data> list = bean.getMedicalReportList();
                    // Below nine entries, one placeholder item carrying the add_photo_flag URL is
                    // added to the bean's list before that list goes into reportList; at nine or
                    // more none is added.
                    if (list.size() < 9) {
                        MedicalReportDetailBean.Data data = new MedicalReportDetailBean.Data();
                        data.setUrl("add_photo_flag");
                        list.add(data);
                    }
                    reportList.addAll(list);
                    reportDetailEvent.setValue(bean);
                } else {
                    // A null body publishes no detail event and falls back to the base class's
                    // postLoading.
                    postLoading();
                }
            }
        }));
    }

    public void loadReportHistory(int taskInstanceId, boolean isRefresh) {
        model.getLastReport(taskInstanceId).doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<MedicalReportDetailBean>() {
            @Override
            public void onStart() {
                setRequestLoading(getTag(), true);
            }

            @Override
            public void onCompleted() {
                setRequestLoading(getTag(), false);
            }

            @Override
            public void onError(ApiException e) {
                // Unlike the other two loaders, a failure here only clears the loading flag: no
                // toast and no null detail event.
                setRequestLoading(getTag(), false);
            }

            @Override
            public void onSuccess(MedicalReportDetailBean bean) {
                handleResult(bean);
            }

            public void handleResult(MedicalReportDetailBean bean) {
                if (!isRefresh) {
                    reportList.clear();
                }
                if (bean != null) {
                    List<MedicalReportDetailBean.Data> list = bean.getMedicalReportList();
                    if (list.size() < 9) {
                        MedicalReportDetailBean.Data data = new MedicalReportDetailBean.Data();
                        data.setUrl("add_photo_flag");
                        list.add(data);
                    }
                    reportList.addAll(list);
                    reportDetailEvent.setValue(bean);
                } else {
                    postLoading();
                }
            }
        }));
    }

    /**
     * Returns the live backing list, so observers see later clears and appends.
     */
    public ObservableArrayList getReportList() {
        return reportList;
    }

    public void loadPhotoReports(int taskInstanceId, boolean isRefresh) {
        model.getReportByTaskInstanceId(taskInstanceId).doOnSubscribe(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<MedicalReportDetailBean>() {
            @Override
            public void onStart() {
                setRequestLoading(getTag(), true);
            }

            @Override
            public void onCompleted() {
                setRequestLoading(getTag(), false);
            }

            @Override
            public void onError(ApiException e) {
                setRequestLoading(getTag(), false);
                ToastUtils.showLongToast(e.getMessage());
                reportDetailEvent.setValue(null);
            }

            @Override
            public void onSuccess(MedicalReportDetailBean medicalReportDetailBean) {
                handleResult(medicalReportDetailBean);
            }

            public void handleResult(MedicalReportDetailBean bean) {
                if (!isRefresh) {
                    reportList.clear();
                }
                if (bean != null) {
                    List<MedicalReportDetailBean.Data> list = bean.getMedicalReportList();
                    if (list.size() < 9) {
                        MedicalReportDetailBean.Data data = new MedicalReportDetailBean.Data();
                        data.setUrl("add_photo_flag");
                        list.add(data);
                    }
                    reportList.addAll(list);
                    reportDetailEvent.setValue(bean);
                } else {
                    postLoading();
                }
            }
        }));
    }

    public SingleLiveEvent<MedicalReportDetailBean> getReportDetailEvent() {
        return reportDetailEvent;
    }

    public SingleLiveEvent<Boolean> getSubmitResult() {
        return submitResult;
    }

    public void submitReport(int reportId, int operator, int childId, int familyId, String remark) {
        model.completeReport(reportId, operator, childId, familyId, remark).doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CallBackSubscriber(getApplication(), new CallBack<String>() {
            @Override
            public void onStart() {
                setRequestLoading(getTag(), true);
            }

            @Override
            public void onCompleted() {
                setRequestLoading(getTag(), false);
            }

            @Override
            public void onError(ApiException e) {
                setRequestLoading(getTag(), false);
                LogUtils.logInfo("" + e.getMessage());
                // The server's string reply is never read; only success or failure reaches
                // submitResult.
                submitResult.setValue(false);
            }

            @Override
            public void onSuccess(String s) {
                handleResult(s);
            }

            public void handleResult(String s) {
                submitResult.setValue(true);
            }
        }));
    }

    /**
     * Runs once per file as concatMap moves on, so the flag reset and the offset apply to that
     * file alone; startProgress is the progress value at that moment, which is 100 per file
     * already finished.
     */
    private ObservableSource<MedicalReportDetailBean.Data> uploadFile(File file) {
        progressReported = false;
        int startProgress = progress.getValue() != null ? progress.getValue() : 0;
        return model.uploadReportFile(file, new UploadProgressCallback(this, startProgress));
    }

    private static List<MedicalReportDetailBean.Data> newList() {
        return new ArrayList<>();
    }

    private void appendItem(List<MedicalReportDetailBean.Data> list, MedicalReportDetailBean.Data data) {
        list.add(data);
        // Each finished file sets progress to the next multiple of 100, e.g. 200 after the second
        // file, overwriting any partial value.
        progress.setValue(list.size() * 100);
    }

    private static ObservableSource<List<MedicalReportDetailBean.Data>> toObservable(List<MedicalReportDetailBean.Data> data) {
        return Observable.just(data);
    }

    public void uploadReports(List<File> files, boolean isUpdate) {
        totalCount.setValue(files.size());
        progress.setValue(0);
        // concatMap uploads files one at a time in list order, and collect emits once after all
        // are done. A single failed upload sends the chain to onError and delivers no partial
        // list. An empty file list delivers an empty list to onSuccess.
        Observable.fromIterable(files)
                .concatMap(file -> uploadFile(file))
                .collect(
                        () -> newList(),
                        (list, data) -> appendItem(list, data))
                .flatMapObservable(data -> toObservable(data))
                .doOnSubscribe(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplication(), new CallBack<List<MedicalReportDetailBean.Data>>() {
                    @Override
                    public void onStart() {
                        loading.setValue(true);
                    }

                    @Override
                    public void onCompleted() {
                        loading.setValue(false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        loading.setValue(false);
                        LogUtils.logInfoWithTag("UploadOnError", e.getMessage());
                        ToastUtils.showShortToast(R.string.home_upload_failed);
                    }

                    @Override
                    public void onSuccess(List<MedicalReportDetailBean.Data> response) {
                        handleResult(response);
                    }

                    public void handleResult(List<MedicalReportDetailBean.Data> data) {
                        // Emptying the old list in place means any observer still holding it sees
                        // it empty.
                        if (uploadResult.getValue() != null)
                            uploadResult.getValue().clear();
                        if (isUpdate) {
                            ToastUtils.showShortToast(R.string.home_toast_updata_succeed);
                        } else {
                            ToastUtils.showShortToast(R.string.home_upload_successful);
                        }
                        uploadResult.setValue(data);
                    }
                }));
    }

    /**
     * A static class holding an explicit view model reference; it reads and sets that view model's
     * progressReported flag and pushes into its progress event.
     */
    private static class UploadProgressCallback extends UIProgressResponseCallBack {
        final UploadTestReportViewModel viewModel;
        final int startProgress;

        UploadProgressCallback(UploadTestReportViewModel viewModel, int startProgress) {
            this.viewModel = viewModel;
            this.startProgress = startProgress;
        }

        @Override
        public void onUIResponseProgress(long currentWrite, long totalSize, boolean done) {
            StringBuilder sb = new StringBuilder();
            // Whole percentage of the bytes written so far, e.g. 512 of 2048 gives 25.
            int progress = (int) (currentWrite * 100L / totalSize);
            sb.append(progress).append("%");
            // Calls before the first one with done set publish nothing, and that first done call
            // only sets progressReported. From then on each call publishes startProgress plus the
            // percentage, e.g. 100 + 25 = 125 on the second file.
            if (done && !viewModel.progressReported) {
                viewModel.progressReported = true;
                return;
            }
            if (viewModel.progressReported) {
                viewModel.progress.setValue(startProgress + progress);
            }
        }
    }
}
