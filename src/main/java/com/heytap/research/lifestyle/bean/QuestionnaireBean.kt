/*
 * Holds one questionnaire task as a mutable value. Every property has a default, so an instance
 * can be built empty and then filled in.
 */
package com.heytap.research.lifestyle.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so instances can be
 * passed between Android components in Intents or Bundles.
 */
@Parcelize
data class QuestionnaireBean (
        var completeTime:String? = null,
        var completed:Boolean = false,
        var description:String? = null,
        var evaluation:String? = null,
        var iconUrl:String? = null,
        var questionCount:Int = 0,
        var taskInstanceId:Int = 0,
        var projectId:Int = 0,
        var questionnaireId:String? = null,
        var title:String? = null,
        var type:String? = null,
        var url:String? = null,
        var minutes:Int = 0,
        var lastAnswerQuestionsTime:String? = null
):Parcelable
