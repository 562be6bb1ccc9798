/*
 * Groups a photo's key, name and URL as one value.
 */
package com.heytap.research.compro.dietanalysis.bean

data class UpPhotoBean(
    var key: String,
    var name: String,
    var url: String
)
