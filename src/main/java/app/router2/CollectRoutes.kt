/*
 * Registers route key "700" as /Collect/CollectHomeFragment with project id 349, replacing any
 * earlier value for that key.
 */
package app.router2

import androidx.collection.ArrayMap

object CollectRoutes {
    fun putRoutes(
        routerMap: ArrayMap<String, String>,
        projectIdMap: ArrayMap<String, Int>
    ) {
        routerMap["700"] = "/Collect/CollectHomeFragment"
        projectIdMap["700"] = 349
    }
}
