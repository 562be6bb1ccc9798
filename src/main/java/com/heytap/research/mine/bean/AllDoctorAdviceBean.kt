package com.heytap.research.mine.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 医嘱
 */
@Parcelize
class AllDoctorAdviceBean(
    @SerializedName("advise")
    var advice: String? = null,
    var adviseId: Int = 0,
    @SerializedName("doctorName")
    var name: String? = null,
    @SerializedName("organizationName")
    var hospital: String? = null,
    @SerializedName("publishTime")
    var date: String? = null
) : Parcelable
