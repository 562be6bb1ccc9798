/*
 * Registers route key "200" as /Cognition/CognitionEvaluationFragment with project id 200,
 * replacing any earlier entries for that key.
 */
package app.router2

import androidx.collection.ArrayMap

object CognitionRoutes {
    fun putRoutes(
        routerMap: ArrayMap<String, String>,
        projectIdMap: ArrayMap<String, Int>
    ) {
        routerMap["200"] = "/Cognition/CognitionEvaluationFragment"
        projectIdMap["200"] = 200
    }
}
