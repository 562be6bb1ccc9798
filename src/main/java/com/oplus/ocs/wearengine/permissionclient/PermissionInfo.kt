/*
 * Parcelable pair of a permission name and whether it is granted; the Parcel constructor reads the
 * fields in the same order writeToParcel writes them.
 */
package com.oplus.ocs.wearengine.permissionclient

import android.os.Parcel
import android.os.Parcelable

data class PermissionInfo(
    val permission: String,
    val isAuth: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(permission)
        // The boolean is stored as one byte, 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(if (isAuth) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PermissionInfo> {
        override fun createFromParcel(parcel: Parcel): PermissionInfo {
            return PermissionInfo(parcel)
        }

        override fun newArray(size: Int): Array<PermissionInfo?> {
            return arrayOfNulls(size)
        }
    }

}
