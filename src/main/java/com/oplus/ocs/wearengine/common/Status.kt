package com.oplus.ocs.wearengine.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Class for basic status results from calling APIs. It is parcelable and can be passed back and
 * forth between processes.
 */
data class Status @JvmOverloads constructor(
    private val code: Int,
    private val message: String? = null,
) : Result, Parcelable {

    companion object {
        /**
         * The successful result code.
         */
        @JvmField
        val SUCCESS = Status(0)


        /**
         * Status reporting that the service version [ServiceVersionConstants.VERSION_MAX] is needed.
         */
        fun needSelfServiceVersion(): Status = Status(2030,
            "need self service version" + " " + ServiceVersionConstants.VERSION_MAX)


        @JvmField
        val CREATOR: Parcelable.Creator<Status> = object : Parcelable.Creator<Status> {
            override fun createFromParcel(source: Parcel): Status = Status(source)

            override fun newArray(size: Int): Array<Status?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads code then message, the same order writeToParcel writes them; reordering either side
     * corrupts the round trip.
     */
    constructor(source: Parcel) : this(
        code = source.readInt(),
        message = source.readString()
    )

    /**
     * Lets a Status be returned wherever a Result is expected.
     */
    override fun getStatus(): Status = this

    val statusCode: Int
        get() = code

    /**
     * Whether this status represents a successful operation.
     *
     * @return true if this status is considered a successful operation.
     */
    @get:JvmName("isSuccessful")
    val isSuccess: Boolean
        get() = code == 0

    fun isSuccess(): Boolean = isSuccess

    /**
     * Gets a displayable message associated with this status.
     *
     * @return the displayable message.
     */
    val statusMessage: String
        get() = message ?: CommonStatusCodes.getStatusCodeString(code)

    override fun describeContents(): Int = 0
    /**
     * A null message is written as null and comes back null, so statusMessage falls back to the
     * code string on both sides.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(code)
        dest.writeString(message)
    }
}
