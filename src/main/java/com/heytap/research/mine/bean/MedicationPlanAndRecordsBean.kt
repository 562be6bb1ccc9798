/*
 * Pairs a list of medicine plans with a list of medicine records; either list may be null.
 */
package com.heytap.research.mine.bean

/**
 * The no-argument constructor leaves both lists null, and the secondary one sets both at once.
 */
class MedicationPlanAndRecordsBean() {
    var medicinePlans: List<MedicinePlansBean>? = null
    var medicineRecords: List<MedicineRecordsBean>? = null

    constructor(
        medicinePlans: List<MedicinePlansBean>?,
        medicineRecords: List<MedicineRecordsBean>?
    ) : this() {
        this.medicinePlans = medicinePlans
        this.medicineRecords = medicineRecords
    }
}
