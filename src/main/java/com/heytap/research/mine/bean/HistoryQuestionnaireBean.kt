/*
 * Describes one past questionnaire entry: its id, title, company, answer date and evaluation.
 */
package com.heytap.research.mine.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the primary constructor's properties.
 */
@Parcelize
data class HistoryQuestionnaireBean(
    var answerQuestionsTime: String? = null,//答题日期
    var companyName: String? = null, //公司名称
    var evaluation: String? = null,//结果评定
    var id: Int = 0,//id
    var title: String? = null//问卷名称
): Parcelable
