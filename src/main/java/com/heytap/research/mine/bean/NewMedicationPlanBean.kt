/*
 * Mutable holder for one medication plan's schedule, dosage, images, remark and switches. Unlike
 * the other plan holders, an empty instance is not all null: some fields start with set values.
 */
package com.heytap.research.mine.bean

class NewMedicationPlanBean() {
    /**
     * With the no-argument constructor a plan starts active, with its calendar switch off.
     */
    var activeFlag: Boolean? = true
    var calendarSwitch: Boolean? = false
    var cover: String? = null
    var thumbnail: String? = null
    /**
     * Both day fields start at -1, not null, so an empty instance reports -1.
     */
    var dayInterval: Int? = -1
    var dayRequire: Int? = -1
    var dosage: String? = null
    var medicineName: String? = null
    var medicinePlanId: Int? = null
    /**
     * A plan can hold several times in a list, while dosage is one string.
     */
    var medicineTime: List<String>? = null
    var remark: String? = null
    var startDate: String? = null

    /**
     * Null arguments here replace the defaults above, so activeFlag, calendarSwitch and both day
     * fields can still end up null.
     */
    constructor(
        activeFlag: Boolean?,
        calendarSwitch: Boolean?,
        cover: String?,
        thumbnail: String?,
        dayInterval: Int?,
        dayRequire: Int?,
        dosage: String?,
        medicineName: String?,
        medicinePlanId: Int?,
        medicineTime: List<String>?,
        remark: String?,
        startDate: String?
    ) : this() {
        this.activeFlag = activeFlag
        this.calendarSwitch = calendarSwitch
        this.cover = cover
        this.thumbnail = thumbnail
        this.dayInterval = dayInterval
        this.dayRequire = dayRequire
        this.dosage = dosage
        this.medicineName = medicineName
        this.medicinePlanId = medicinePlanId
        this.medicineTime = medicineTime
        this.remark = remark
        this.startDate = startDate
    }
}
