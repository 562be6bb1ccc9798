/*
 * Groups a tips flag, an optional update time and PersonalNewBean entries.
 */
package com.heytap.research.common.bean

data class UploadPersonalResultBean(var tipsFlag: Boolean = false, var userUpdateTimeMillis: Long? = null, var projectRelatedUserInfoList: MutableList<PersonalNewBean>? = null)
