/*
 * Registers route key "300" as /Vascular/PwvResearchHomeFragment with project id 54, replacing any
 * earlier entries for that key.
 */
package app.router2

import androidx.collection.ArrayMap

object VascularRoutes {
    fun putRoutes(
        routerMap: ArrayMap<String, String>,
        projectIdMap: ArrayMap<String, Int>
    ) {
        routerMap["300"] = "/Vascular/PwvResearchHomeFragment"
        projectIdMap["300"] = 54
    }
}
