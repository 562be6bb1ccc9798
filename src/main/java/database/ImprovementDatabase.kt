package database

import app.collect.dao.DayImprovementDao
import com.heytap.research.db.DBHelper

/**
 * The hypertension study's daily improvement records in the app's Room database (table day_improvement).
 */
class ImprovementDatabase private constructor() {

    private val dao: DayImprovementDao
        get() = DBHelper.getInstance().getDatabase().dayImprovementDao()

    /** Deletes the records of the days before the given date (yyyy-MM-dd); returns how many. */
    fun deleteByDate(date: String): Int = dao.deleteByDateLessThan(date)

    fun deleteAll(): Int = dao.deleteAll()

    companion object {
        private val instanceHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ImprovementDatabase() }

        fun getInstance(): ImprovementDatabase = instanceHolder

        /** The DAO of the records. */
        fun getDatabase(): DayImprovementDao = instanceHolder.dao
    }
}
