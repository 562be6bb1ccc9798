/*
 * Pairs a description with a status string, with QUIT and FAIL as named status values.
 */
package com.heytap.research.mainhome.bean

data class ProjectFilterBean(
    var description: String? = null,
    var status: String? = null,
) {
    companion object {
        const val PROJECT_QUIT = "QUIT"
        const val PROJECT_FAIL = "FAIL"
    }
}
