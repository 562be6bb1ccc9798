/*
 * Mutable holder for one medicine plan's id, name, cover and day interval, all nullable.
 */
package com.heytap.research.mine.bean

/**
 * Create it empty and set fields one by one, or fill all four through the secondary constructor;
 * every field defaults to null.
 */
class MedicinePlansBean() {
    var cover: String? = null
    var dayInterval: Int? = null
    var medicineName: String? = null
    var medicinePlanId: Int? = null

    constructor(
        cover: String?,
        dayInterval: Int?,
        medicineName: String?,
        medicinePlanId: Int?
    ) : this() {
        this.cover = cover
        this.dayInterval = dayInterval
        this.medicineName = medicineName
        this.medicinePlanId = medicinePlanId
    }
}
