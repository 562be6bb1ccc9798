/*
 * Parcelable result holder; Gson fills isSuccess from the JSON key "success", and code and msg by
 * name.
 */
package com.heytap.research.common.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class HeyTapResultBean(
        @SerializedName(value = "success")
        var isSuccess:Boolean = false,
        var code:Int = 0,
        var msg:String? = null,
):Parcelable
