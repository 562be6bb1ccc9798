/*
 * Registers the four Sleep route keys "100" to "103", each with its own path but all with project
 * id 237; entries already in either map under those keys are replaced.
 */
package app.router2

import androidx.collection.ArrayMap

object SleepRoutes {
    fun putRoutes(
        routerMap: ArrayMap<String, String>,
        projectIdMap: ArrayMap<String, Int>
    ) {
        routerMap["103"] = "/Sleep/SleepDiaryActivity"
        routerMap["101"] = "/Sleep/SleepEstimateWebViewActivity"
        routerMap["102"] = "/Sleep/SleepPlanIntroductionActivity"
        routerMap["100"] = "/Sleep/SleepHomeFragment"
        projectIdMap["103"] = 237
        projectIdMap["101"] = 237
        projectIdMap["102"] = 237
        projectIdMap["100"] = 237
    }
}
