/*
 * Handles the score reply for EnrollmentQuestionnaireActivity by calling back into the activity it
 * holds. On success it either submits the task completion or, with no task (-1), posts an empty
 * project-questionnaire-finish event. It then shows the score dialog at once, without waiting for
 * that request. On error it shows the failure dialog.
 */
package com.heytap.research.compro.activity;

import com.heytap.research.compro.bean.QuestionnaireScoreBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

class EnrollmentQuestionnaireScoreCallBack extends CallBack<QuestionnaireScoreBean> {
    final EnrollmentQuestionnaireActivity host;

    EnrollmentQuestionnaireScoreCallBack(EnrollmentQuestionnaireActivity host) {
        this.host = host;
    }

    /**
     * 成功加载评分信息，展示Dialog。
     */
    @Override
    public void onSuccess(QuestionnaireScoreBean questionnaireScore) {
        if (host.getTaskInstanceId() != -1) {
            host.postTaskComplete();
        } else {
            LiveEventBus.get("common_project_questionnaire_finish", String.class).post("");
        }
        host.showResultDialog(host.getQuestionnaireName(),true, questionnaireScore);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(ApiException exception) {
        host.showResultDialog(host.getQuestionnaireName(),false, null);
    }

    @Override
    public void onStart() {
    }
}
