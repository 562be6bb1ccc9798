/*
 * Holds one question: its id, optional text, and lists of option and picture strings.
 */
package com.heytap.research.lifestyle.bean

data class QuestionBean(
    var options: ArrayList<String>,
    var pictures: ArrayList<String>,
    var questionsContent: String? = null,
    var questionsId: Int
)
