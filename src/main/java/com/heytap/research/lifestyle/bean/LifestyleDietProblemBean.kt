/*
 * Pairs a lifestyle question with its result; both start null and their setters are private, so
 * only code inside this class can assign them.
 */
package com.heytap.research.lifestyle.bean

class LifestyleDietProblemBean {
    var lifestyleQuestions: LifestyleQuestionsDTO? = null
        private set
    var lifestyleQuestionsResult: LifestyleQuestionsResultDTO? = null
        private set

    class LifestyleQuestionsDTO {
        var questionsId: Int? = null
        var pictures: List<*>? = null
        var questionsContent: String? = null
        var options: List<*>? = null
    }

    /**
     * Repeats the question's id, content and pictures beside the answer outcome.
     */
    class LifestyleQuestionsResultDTO {
        var answerResult: Int? = null
        var source: String? = null
        var analysis: String? = null
        var questionsId: Int? = null
        var pictures: List<*>? = null
        var questionsContent: String? = null
    }
}
