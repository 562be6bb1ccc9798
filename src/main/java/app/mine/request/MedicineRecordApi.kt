/*
 * Reads the medication records for one date, fetches a list of days, and deletes a single record,
 * each as an uncached request. The day list comes back as strings, so its generic type is captured
 * through a TypeToken subclass.
 */
package app.mine.request

import android.app.Application
import app.base.BaseAppDisposable
import com.google.gson.reflect.TypeToken
import com.heytap.research.mine.bean.MedicationPlanAndRecordsBean
import com.zhouyou.http.cache.model.CacheMode
import io.reactivex.Observable
import network.ApiRequestFactory
import java.util.ArrayList

class MedicineRecordApi(application: Application?) : BaseAppDisposable(application) {

    /**
     * Needed because ArrayList<String> cannot carry its element type past erasure as a class
     * literal.
     */
    private inner class MedicineDayListType : TypeToken<ArrayList<String>>()

    fun fetchRecordsByDate(date: String): Observable<MedicationPlanAndRecordsBean> {
        return ApiRequestFactory.createRequest("/researchkit_api/api/medicine/record/list")
            .params("date", date)
            .cacheMode(CacheMode.NO_CACHE)
            .execute(MedicationPlanAndRecordsBean::class.java)
    }

    fun fetchRecordDays(): Observable<ArrayList<String>> {
        return ApiRequestFactory.createRequest("/researchkit_api/api/medicine/record/dayList")
            .cacheMode(CacheMode.NO_CACHE)
            .execute(MedicineDayListType().type)
    }

    /**
     * The record id is sent as a string parameter; for example, 42 becomes "42".
     */
    fun deleteRecord(medicineRecordId: Int): Observable<Boolean> {
        return ApiRequestFactory.createRequest("/researchkit_api/api/medicine/record")
            .params("medicineRecordId", medicineRecordId.toString())
            .cacheMode(CacheMode.NO_CACHE)
            .execute(Boolean::class.javaObjectType)
    }
}
