/*
 * Holds one user's profile as a Room row in the user_info table, keyed by ssoid, and is Parcelable
 * through the parcelize plugin so it can be passed in Intents and Bundles. Every field except the
 * key and updateTime is a nullable string.
 */
package com.heytap.research.db.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Entity(tableName = "user_info")
@Parcelize
data class UserInfoEntity(
    @PrimaryKey
    @ColumnInfo(name = "ssoid")
    var ssoid: String = "",

    @ColumnInfo(name = "update_time")
    var updateTime: Long = 0,

    @ColumnInfo(name = "user_name")
    var userName: String? = null,

    @ColumnInfo(name = "birthday")
    var birthday: String? = null,

    @ColumnInfo(name = "height")
    var height: String? = null,

    @ColumnInfo(name = "sex")
    var sex: String? = null,

    @ColumnInfo(name = "weight")
    var weight: String? = null,

    @ColumnInfo(name = "phone_number")
    var phoneNumber: String? = null
) : Parcelable {

    /**
     * Prints only whether each field holds text, never its value, so logging an instance does not
     * reveal the profile; updateTime is the one value printed as is, and the default empty ssoid
     * shows hasSsoid=false.
     */
    override fun toString(): String {
        return "UserInfoEntity(" +
                "hasSsoid=${ssoid.isNotEmpty()}, " +
                "updateTime=$updateTime, " +
                "hasUserName=${!userName.isNullOrEmpty()}, " +
                "hasBirthday=${!birthday.isNullOrEmpty()}, " +
                "hasHeight=${!height.isNullOrEmpty()}, " +
                "hasSex=${!sex.isNullOrEmpty()}, " +
                "hasWeight=${!weight.isNullOrEmpty()}, " +
                "hasPhoneNumber=${!phoneNumber.isNullOrEmpty()}" +
                ")"
    }
}
