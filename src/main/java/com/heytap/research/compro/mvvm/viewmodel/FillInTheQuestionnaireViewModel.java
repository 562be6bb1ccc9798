/*
 * Loads a project's questionnaire tasks for a user and counts the completed ones. It also fetches
 * a newly generated questionnaire link and checks the filter status after joining. All three calls
 * go through ProjectApi on io and deliver on the main thread. The task list is an
 * ObservableArrayList refilled in place and read through getQuestionnaires, while the completed
 * count, the link and the filter status are one-shot SingleLiveEvents. loadQuestionnaires and
 * loadQuestionnaireUrl set and clear the shared loading flag; loadFilterStatus does not.
 */
package com.heytap.research.compro.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.heytap.research.base.event.SingleLiveEvent;
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.base.utils.LogUtils;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.compro.bean.ProjectFilterBean;
import com.heytap.research.compro.bean.ProjectOfJoinTheGroupBean;
import com.heytap.research.compro.bean.ProjectOfJoinTheGroupTaskListBean;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import app.api.ProjectApi;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FillInTheQuestionnaireViewModel extends BaseViewModel<ProjectApi> {

    /**
     * Refilled in place on each successful load and never reassigned, so a binding taken through
     * getQuestionnaires stays valid.
     */
    protected ObservableArrayList<ProjectOfJoinTheGroupTaskListBean> questionnaireList = new ObservableArrayList<>();

    //已完成的问卷数量事件
    private final SingleLiveEvent<Integer> completedCountEvent = new SingleLiveEvent<>();

    private final SingleLiveEvent<String> questionnaireUrl = new SingleLiveEvent<>();

    /**
     * Holds only the count from the latest successful load; it is reset to zero at the start of
     * each success.
     */
    private int completedCount = 0;

    public final SingleLiveEvent<String> filterStatus = new SingleLiveEvent<>();

    public FillInTheQuestionnaireViewModel(Application application, ProjectApi model) {
        super(application, model);
    }

    public ObservableArrayList<ProjectOfJoinTheGroupTaskListBean> getQuestionnaires() {
        return questionnaireList;
    }

    public SingleLiveEvent<Integer> getCompletedCountEvent() {
        return completedCountEvent;
    }

    public SingleLiveEvent<String> getFilterStatusEvent() {
        return filterStatus;
    }

    public void loadQuestionnaires(int projectEntityId, String userId) {
        model.queryJoinedProjects(projectEntityId, userId).
                doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<ProjectOfJoinTheGroupBean>() {
                    @Override
                    public void onSuccess(ProjectOfJoinTheGroupBean result) {
                        // Both are reset before reading the result, so repeated loads do not add
                        // up. Five tasks with two completed give a count of 2 on every reload.
                        questionnaireList.clear();
                        completedCount = 0;
                        if (result != null) {
                            List<ProjectOfJoinTheGroupTaskListBean> dataList = result.getQuestionnaireList();
                            if (dataList != null && dataList.size() > 0) {
                                questionnaireList.addAll(dataList);
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (dataList.get(i).isCompleted()) {
                                        completedCount++;
                                    }
                                }
                            }
                        } else {
                            // For a null result the list stays empty and postLoading is called,
                            // yet the count of 0 is still emitted below.
                            postLoading();
                        }
                        // Emitted on every successful response, including 0. A failure emits no
                        // count at all.
                        completedCountEvent.setValue(completedCount);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        // On failure the list and the count keep their previous values, and the
                        // toast shows the exception message.
                        ToastUtils.showLongToast(e.getMessage());
                    }

                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }
                }));
    }

    /**
     * Asks the server to regenerate the link for one survey. Null on failure lets the observer
     * tell it apart from a real URL.
     */
    public void loadQuestionnaireUrl(int projectId, int surveyId) {
        model.regenerateQuestionnaireLink(projectId, surveyId).
                doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        questionnaireUrl.setValue(result);
                    }

                    @Override
                    public void onCompleted() {
                        setRequestLoading(getTag(), false);
                    }

                    @Override
                    public void onError(ApiException e) {
                        setRequestLoading(getTag(), false);
                        questionnaireUrl.setValue(null);
                    }

                    @Override
                    public void onStart() {
                        setRequestLoading(getTag(), true);
                    }
                }));
    }

    public SingleLiveEvent<String> getUrlEvent() {
        return questionnaireUrl;
    }

    /**
     * 检查加入后过滤结果
     */
    public void loadFilterStatus(int projectId) {
        // Runs without the loading flag, because both onStart and onCompleted are left empty.
        model.queryFilterInfo(projectId).
                doOnSubscribe(this).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber<>(getApplication(), new CallBack<ProjectFilterBean>() {
                    @Override
                    public void onSuccess(ProjectFilterBean result) {
                        // A missing or empty status is reported as null, the same as a failure.
                        if (result != null && !TextUtils.isEmpty(result.getFilterStatus())) {
                            filterStatus.setValue(result.getFilterStatus());
                        } else {
                            filterStatus.setValue(null);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ApiException e) {
                        LogUtils.logInfo("After join getProjectFilterResult e:" + GsonUtils.toJson(e));
                        // The exception is logged as JSON and then reported as null, so observers
                        // see a failure the same way as an empty status.
                        filterStatus.setValue(null);
                    }

                    @Override
                    public void onStart() {

                    }
                }));
    }
}
