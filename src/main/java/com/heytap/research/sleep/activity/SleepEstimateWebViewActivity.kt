/*
 * Web view screen for the sleep evaluation that acts on "common_PageFinished" events.
 * "sleepReport" and "offReport" may join the passed project, then set RESULT_OK and exit; only
 * "sleepReport" also opens the evaluation report. "closeQuestionPage" and any other value just
 * exit, though "closeQuestionPage" first announces a project list change when "from" is 0.
 */
package com.heytap.research.sleep.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.heytap.research.common.bean.ProjectBean
import com.heytap.research.common.view.x5webview.CommonWebViewActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import app.sleep.route.openSleepEvaluationReport
import storage.SpHelper

/**
 * 睡眠测评--启动WebView
 */
@Route(path = "/Sleep/SleepEstimateWebViewActivity")
class SleepEstimateWebViewActivity : CommonWebViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // "from" defaults to -1, and only 0 triggers the project join and list-change broadcasts.
        val mFrom = intent.getIntExtra("from", -1)
        val mProjectBean: ProjectBean? = intent.getParcelableExtra("project")

        LiveEventBus.get("common_PageFinished",
            String::class.java).observe(this, {
            when (it) {
                "sleepReport", "offReport" -> {
                    joinProject(mProjectBean, mFrom)
                    if (it == "sleepReport") {
                        openSleepEvaluationReport(null, mFrom)
                    }
                    setResult(RESULT_OK)
                    exitPage()
                }
                "closeQuestionPage" -> {
                    if (mFrom == 0) {
                        LiveEventBus.get("main_project_list_change",
                            String::class.java).post("")
                    }
                    exitPage()
                }
                else -> {
                    exitPage()
                }
            }
        })
    }

    private fun joinProject(projectBean: ProjectBean?, mFrom: Int) {
        // Needs both "from" equal to 0 and a non-null project. The bean is flagged isInHome before
        // it is stored under "common_selectedProject" and posted on "main_join_project_success".
        if (mFrom == 0 && projectBean != null) {
            projectBean.isInHome = true
            SpHelper.put("common_selectedProject", projectBean)
            LiveEventBus.get(
                "main_join_project_success",
                ProjectBean::class.java
            ).post(projectBean)
        }
    }

}
