/*
 * Preserves the generic page-of-questionnaires type so the response parser can build it at
 * runtime.
 */
package com.heytap.research.mine.mvvm.model

import com.google.gson.reflect.TypeToken
import com.heytap.research.mine.bean.HistoryQuestionnaireBean
import com.zhouyou.http.model.BasePageResponse

class HistoryQuestionnaireTypeToken : TypeToken<BasePageResponse<HistoryQuestionnaireBean>>()
