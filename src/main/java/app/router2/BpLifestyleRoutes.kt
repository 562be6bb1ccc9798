/*
 * Registers route key "400" as /BpLifestyle/BpLifestyleHomeFragment with project id 148, replacing
 * any earlier entries for that key.
 */
package app.router2

import androidx.collection.ArrayMap

object BpLifestyleRoutes {
    fun putRoutes(
        routerMap: ArrayMap<String, String>,
        projectIdMap: ArrayMap<String, Int>
    ) {
        routerMap["400"] = "/BpLifestyle/BpLifestyleHomeFragment"
        projectIdMap["400"] = 148
    }
}
