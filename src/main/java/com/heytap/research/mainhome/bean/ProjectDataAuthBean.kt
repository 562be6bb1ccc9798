/*
 * Carries a project's data-authorization state and permission items, each with a code, a
 * description and a non-null name.
 */
package com.heytap.research.mainhome.bean

data class ProjectDataAuthBean(
    var isAuthorized: Boolean = false,
    var isPrivacySyncStatus: Boolean = false,
    var permissionList: List<AuthItemBean>? = null,
) {
    data class AuthItemBean(
        var code: String? = null,
        var description: String? = null,
        var name: String = ""
    )
}
