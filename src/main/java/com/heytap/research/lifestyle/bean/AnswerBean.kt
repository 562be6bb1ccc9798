/*
 * Holds one answered question: its content, id, pictures, analysis, source and the selected and
 * answer strings, with null or zero defaults.
 */
package com.heytap.research.lifestyle.bean

data class AnswerBean(
    var analysis: String? = null,
    var answerResult:Int = 0,
    var pictures:ArrayList<String>? = null,
    var questionsContent:String? = null,
    var questionsId:Int = 0,
    var source:String? = null,
    var selected:String? = null,
    var answer:String? = null
)
