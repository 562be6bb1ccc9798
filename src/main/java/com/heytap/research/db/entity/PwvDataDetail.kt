/*
 * Room entity holding one row of pulse-wave measurement detail, with the raw signal channels and
 * their results stored as nullable strings. Parcelize makes each instance Parcelable so it can be
 * passed between Android components.
 */
package com.heytap.research.db.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import kotlinx.parcelize.Parcelize

/**
 * The primary key is the pair of time and ssoid, so rows with time 1000 but two different ssoid
 * values are stored separately. The columns source, pwaLength and channel also declare a SQL
 * default of 0, matching their Kotlin defaults.
 */
@Parcelize
@Entity(tableName = "pwv_measure_data_detail", primaryKeys = ["time", "ssoid"])
data class PwvDataDetail(

    @ColumnInfo(name = "time")
    var time: Long = 0L,

    @ColumnInfo(name = "ssoid")
    var ssoid: String = "",

    @ColumnInfo(name = "pwv_id")
    var pwvId: String? = null,

    @ColumnInfo(name = "ecg")
    var ecg: String? = null,

    @ColumnInfo(name = "ppg_pgd1")
    var ppgPgd1: String? = null,

    @ColumnInfo(name = "ppg_pgd2")
    var ppgPgd2: String? = null,

    @ColumnInfo(name = "ppg_pgd3")
    var ppgPgd3: String? = null,

    @ColumnInfo(name = "ppg_pgd4")
    var ppgPgd4: String? = null,

    @ColumnInfo(name = "ppg_irpd1")
    var ppgIrpd1: String? = null,

    @ColumnInfo(name = "ppg_irpd2")
    var ppgIrpd2: String? = null,

    @ColumnInfo(name = "ppg_irpd3")
    var ppgIrpd3: String? = null,

    @ColumnInfo(name = "ppg_irpd4")
    var ppgIrpd4: String? = null,

    @ColumnInfo(name = "ecg_result")
    var ecgResult: String? = null,

    @ColumnInfo(name = "ppg_result")
    var ppgResult: String? = null,

    @ColumnInfo(name = "is_upload")
    var upload: Int = 0,

    @ColumnInfo(name = "source", defaultValue = "0")
    var source: Int = 0,

    @ColumnInfo(name = "pwaLength", defaultValue = "0")
    var pwaLength: Int = 0,

    @ColumnInfo(name = "pwa")
    var pwa: String? = null,

    @ColumnInfo(name = "debug")
    var debug: String? = null,

    @ColumnInfo(name = "times")
    var times: String? = null,

    @ColumnInfo(name = "channel", defaultValue = "0")
    var channel: Int = 0

) : Parcelable {
    // Values stored in the upload field, which maps to the is_upload column.
    companion object {
        const val UPLOAD_SUCCESS = 1
        /**
         * Equals the Kotlin default of upload, so a newly built row starts in this state.
         */
        const val UPLOAD_UNKNOWN = 0
    }
}
