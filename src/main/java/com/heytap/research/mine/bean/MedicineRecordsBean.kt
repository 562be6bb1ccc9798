/*
 * Mutable holder for one medicine record: name, dosage, time, id and two flags, all nullable and
 * null by default.
 */
package com.heytap.research.mine.bean

class MedicineRecordsBean() {
    /**
     * clickButton and hasTaken are nullable Booleans, so any check on them must handle null apart
     * from false.
     */
    var clickButton: Boolean? = null
    var dosage: String? = null
    var hasTaken: Boolean? = null
    var medicineName: String? = null
    var medicineRecordId: Int? = null
    var medicineTime: String? = null

    constructor(
        clickButton: Boolean?,
        dosage: String?,
        hasTaken: Boolean?,
        medicineName: String?,
        medicineRecordId: Int?,
        medicineTime: String?
    ) : this() {
        this.clickButton = clickButton
        this.dosage = dosage
        this.hasTaken = hasTaken
        this.medicineName = medicineName
        this.medicineRecordId = medicineRecordId
        this.medicineTime = medicineTime
    }
}
