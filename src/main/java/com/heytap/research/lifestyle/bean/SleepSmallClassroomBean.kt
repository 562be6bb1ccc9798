/*
 * Holds one category with an optional question and its answer, all nullable and null by default.
 */
package com.heytap.research.lifestyle.bean

data class SleepSmallClassroomBean(
        var category:String? = null,
        var lifestyleQuestions: QuestionBean? = null,
        var lifestyleQuestionsResult: AnswerBean? = null)
