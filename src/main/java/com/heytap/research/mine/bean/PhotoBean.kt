/*
 * Mutable holder for a photo's key, name and URL, all initially null.
 */
package com.heytap.research.mine.bean

class PhotoBean {
    var key: String? = null
    var name: String? = null
    var url: String? = null
}
