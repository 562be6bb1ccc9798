/*
 * Holds a diet target's code, name, status and progress, which starts at 0.
 */
package com.heytap.research.lifestyle.bean

class LifestyleDietTargetBean {
    var dietTargetCode: String? = null
    var dietTargetName: String? = null
    var status: String? = null
    var progress: Int? = 0
}
