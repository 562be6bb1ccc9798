/*
 * Hosts a questionnaire web page and, once the page reports completion on the event bus, fetches
 * the questionnaire's score and shows a result dialog whose OK button leaves the page. Intent
 * extras read in onCreate fill the fields that both the score request and the task-completion
 * request send. EnrollmentQuestionnaireScoreCallBack handles the score reply and calls back into
 * postTaskComplete, showResultDialog and the package-private getters here. A page-refresh event
 * skips the score request and shows the failure dialog at once.
 */
package com.heytap.research.compro.activity;

import com.heytap.research.compro.R;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.coui.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.research.base.utils.GsonUtils;
import com.heytap.research.common.utils.DateUtil;
import com.heytap.research.common.utils.ToastUtils;
import com.heytap.research.common.view.x5webview.CommonWebViewActivity;
import com.heytap.research.compro.bean.QuestionnaireScoreBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import subscriber.CallBackSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import network.ApiRequestFactory;

/**
 * Project 问卷填写页面
 * 问卷完成后显示结果弹窗
 */
@Route(path = "/CommonProject/EnrollmentQuestionnaireActivity")
public class EnrollmentQuestionnaireActivity extends CommonWebViewActivity {
    /**
     * 问卷Id
     */
    private String questionnaireId;
    /**
     * 项目Id
     */
    private int projectId;
    /**
     * Task instance to complete, or -1 when the intent carries none; with -1 no completion is
     * posted and a project-level finish event is sent instead.
     */
    private int taskInstanceId;
    /**
     * 问卷名称
     */
    private String questionnaireName;
    /**
     * Sent as wjuid with the score request and as result with the task completion;
     * FillInTheQuestionnaireActivity takes it from the text after the last '=' of the page URL.
     */
    private String wjuId;
    /**
     * 页面刷新后为 true，失败弹窗改为显示网络异常提示。
     */
    private Boolean pageRefreshed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read after super.onCreate; a missing projectId becomes 0 and a missing
        // taskInstance_id becomes -1.
        questionnaireId = getIntent().getStringExtra("questionnaire_id");
        projectId = getIntent().getIntExtra("projectId",0);
        taskInstanceId = getIntent().getIntExtra("taskInstance_id",-1);
        questionnaireName = getIntent().getStringExtra("questionnaire_name");
        wjuId = getIntent().getStringExtra("wjuId");
        // Both observers are bound to this activity as lifecycle owner, so they stop receiving
        // events once it is destroyed.
        LiveEventBus.get("common_PageFinished",String.class).observe(this,
                message -> {
                    loadQuestionnaireScore(message);
                });
        LiveEventBus.get("common_PageRefresh",String.class).observe(this,
                new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // Set before the dialog is shown so that showResultDialog swaps in the
                        // network-exception message.
                        pageRefreshed = true;
                        showResultDialog(questionnaireName,false,null);
                    }
                }
        );
    }

    /**
     * 查询问卷评分信息，用于显示dialog
     */
    private void loadQuestionnaireScore(String message) {
        // All ids are sent as strings, and taskInstanceId is left out entirely when it is -1.
        SimpleArrayMap<String, Object> mParams = new ArrayMap<>();
        mParams.put("questionnaireId",questionnaireId+"");
        mParams.put("projectId",projectId+"");
        if (taskInstanceId != -1) {
            mParams.put("taskInstanceId",taskInstanceId+"");
        }
        mParams.put("title", questionnaireName);
        mParams.put("wjuid", wjuId);
        // The request runs on an io thread and the callback runs on the main thread, which
        // showResultDialog needs because it inflates views and shows a dialog.
        ApiRequestFactory.postJson("/researchkit_api/api/user/questionnaire/get_score")
                .upJson(GsonUtils.toJson(mParams))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(QuestionnaireScoreBean.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplicationContext(), new EnrollmentQuestionnaireScoreCallBack(this)));
    }

    /**
     * 提交当前用户Task完成状态
     */
    void postTaskComplete(){
        // 完成任务
        SimpleArrayMap<String, Object> mParams = new ArrayMap<>();
        // measureTime is the completion moment in epoch milliseconds, taken when this request is
        // built after the score reply arrives.
        mParams.put("projectId",""+ projectId);
        mParams.put("taskInstanceId",""+taskInstanceId);
        mParams.put("result", wjuId);
        mParams.put("measureTime", System.currentTimeMillis());
        ApiRequestFactory.postJson("/researchkit_api/api/task/v1/complete").upJson(GsonUtils.toJson(mParams))
                .cacheMode(CacheMode.NO_CACHE)
                .execute(String.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallBackSubscriber(getApplicationContext(),
                        new CallBack<String>() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onSuccess(String result) {
                                // Publishes the completed task's id on the event bus; on failure
                                // only the server message is shown as a toast, while the result
                                // dialog stays open.
                                LiveEventBus.get("common_task_finish", Integer.class).post(taskInstanceId);
                            }

                            @Override
                            public void onError(ApiException exception) {
                                ToastUtils.showLongToast(exception.getMessage());
                            }
                        }));
    }


    /**
     * Picks one of two layouts: with isInternet true it shows the score layout, which reads
     * questionnaireScore; with false it shows the failure layout and ignores the score argument.
     */
    public void showResultDialog(String mQuestionnaireName, Boolean isInternet, QuestionnaireScoreBean questionnaireScore) {
        View view;
        if (Boolean.TRUE.equals(isInternet)) {
            view = LayoutInflater.from(getActivityContext()).inflate(R.layout.com_pro_questionnaire_results_dialog, null);
            ImageView icImage = view.findViewById(R.id.questionnaire_results_ic);
            TextView title = view.findViewById(R.id.questionnaire_results);
            RelativeLayout scoreLayout = view.findViewById(R.id.questionnaire_score);
            TextView conclusion = view.findViewById(R.id.questionnaire_conclusion);
            TextView score = view.findViewById(R.id.questionnaire_fraction);
            RelativeLayout description = view.findViewById(R.id.questionnaire_conclusion_rl);
            RelativeLayout noDataLayout = view.findViewById(R.id.questionnaire_success_ll);
            title.setText(mQuestionnaireName);
            // Score and evaluation must both be present to be shown; otherwise the score rows are
            // hidden and the plain success icon is used, so a reply with a score but no evaluation
            // still counts as no data.
            if (questionnaireScore.getScore() != null && questionnaireScore.getEvaluation() != null) {
                conclusion.setText(questionnaireScore.getEvaluation());
                score.setText(getString(R.string.home_questionnaire_dialog_score, questionnaireScore.getScore()));
                noDataLayout.setVisibility(View.GONE);
                Glide.with(getActivityContext()).load(R.drawable.com_pro_ic_questionnaire_results).centerCrop().into(icImage);
            } else {
                scoreLayout.setVisibility(View.GONE);
                description.setVisibility(View.GONE);
                Glide.with(getActivityContext()).load(R.drawable.com_pro_ic_questionnaire_success).centerCrop().into(icImage);
            }
        } else {
            view = LayoutInflater.from(getActivityContext()).inflate(R.layout.com_pro_questionnaire_fail_dialog, null);

            // After a page refresh the failure layout's default text is replaced by the
            // network-exception message.
            if (Boolean.TRUE.equals(pageRefreshed)) {
                TextView title = view.findViewById(R.id.fail_message);
                title.setText(R.string.home_questionnaire_dialog_network_exception);
            }
        }

        DialogInterface.OnClickListener onClickListener = (dialogInterface, i) -> {
            onResultDialogConfirmed(dialogInterface, i);
        };
        // Not cancelable, so back presses and outside taps cannot close it; the OK button is the
        // only way out, and it ends the page.
        new COUIAlertDialogBuilder(this, com.support.appcompat.R.style.COUIAlertDialog_Center)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(com.heytap.research.resource.R.string.lib_res_ok, onClickListener)
                .show();
    }

    /**
     * 弹窗中“确认”按钮点击事件处理方法
     */
    private void onResultDialogConfirmed(DialogInterface dialog, int which) {
        exitPage();
        dialog.dismiss();
    }

    /**
     * Package-private accessors for EnrollmentQuestionnaireScoreCallBack, which holds this
     * activity and reads these two fields.
     */
    int getTaskInstanceId() {
        return taskInstanceId;
    }

    String getQuestionnaireName() {
        return questionnaireName;
    }
}
