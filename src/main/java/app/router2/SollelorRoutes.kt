/*
 * Registers route key "500" as /Sollelor/SollelorTabFragment with project id 149, replacing any
 * earlier entries for that key.
 */
package app.router2

import androidx.collection.ArrayMap

object SollelorRoutes {
    fun putRoutes(
        routerMap: ArrayMap<String, String>,
        projectIdMap: ArrayMap<String, Int>
    ) {
        routerMap["500"] = "/Sollelor/SollelorTabFragment"
        projectIdMap["500"] = 149
    }
}
