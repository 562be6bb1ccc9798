/*
 * Fetches and edits one day's diet diary for a project and answers simple questions about the
 * returned DietDiaryBean. Each network method runs its call on the IO scheduler and delivers on
 * the main thread through CallBackSubscriber. The loading flag is switched on in onStart and off
 * in onCompleted or onError. Results go into a SingleLiveEvent the UI observes. Delete and update
 * results are also posted on the LiveEventBus key "common_project_refresh_diet_diary" so other
 * screens can reload. The predicate helpers keep no state and only read userIntakeFoodDTOList of
 * the bean passed in.
 */
package com.heytap.research.compro.dietanalysis.mvvm.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import diet.DietDiaryService
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.DateUtil
import com.heytap.research.compro.dietanalysis.bean.DietDiaryBean
import com.heytap.research.compro.dietanalysis.bean.DietFoodBean
import com.heytap.research.compro.dietanalysis.bean.DietMealFoodBean
import com.heytap.research.mainhome.router.provider.IHomeProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import subscriber.CallBackSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import router.ServiceRouter

class DietDiaryViewModel(application: Application, model: DietDiaryService) :
    BaseViewModel<DietDiaryService>(application, model) {

    /**
     * Holds the raw list from getDateList with an unchecked element type; it is set only on
     * success, so after an error observers keep the previous value.
     */
    val sleepDiaryDates = SingleLiveEvent<ArrayList<*>?>()
    /**
     * Receives null when the query fails, so observers must treat null as "no diary" rather than
     * as a missing update.
     */
    val dietDiary = SingleLiveEvent<DietDiaryBean?>()

    /**
     * Set to the server's boolean on success and to false on any error from deleteDietFood.
     */
    val foodDeleteResult = SingleLiveEvent<Boolean>()
    /**
     * Set by deleteDietDiaryFood: the server's boolean on success, false on error.
     */
    val projectDeleteResult = SingleLiveEvent<Boolean>()
    
    companion object {
        private const val TAG = "BaseViewModel"
    }

    fun loadSleepDiaryDates(startDate: String, endDate: String, projectId: Int) {
        // doOnSubscribe(this) hands the Disposable to this view model, which acts as the
        // Consumer<Disposable> for the subscription.
        model.getDateList(startDate, endDate, projectId)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(
                getApplication(),
                object : CallBack<ArrayList<*>>() {
                    fun handleDates(sleepDiaryDates: ArrayList<*>) {
                        this@DietDiaryViewModel.sleepDiaryDates.value = sleepDiaryDates
                    }

                    override fun onSuccess(result: ArrayList<*>) {
                        handleDates(result)
                    }

                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    // Unlike the other loaders, this error path only logs and clears loading; it
                    // publishes nothing.
                    override fun onError(e: ApiException) {
                        LogUtils.logErrorWithTag(TAG, "getSleepDiaryDate error: ${GsonUtils.toJson(e)}")
                        setRequestLoading(tag, false)
                    }
                }
            ))
    }

    fun loadDietDiary(projectId: Int, recordDate: String) {
        model.queryDietDetailByDate(projectId, recordDate)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(
                getApplication(),
                object : CallBack<DietDiaryBean>() {
                    fun handleDietDiary(dietDiary: DietDiaryBean) {
                        this@DietDiaryViewModel.dietDiary.value = dietDiary
                    }

                    override fun onSuccess(result: DietDiaryBean) {
                        handleDietDiary(result)
                    }

                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    // Loading is cleared first, a toast is shown only for network errors, and then
                    // null is published so the screen can show its empty state.
                    override fun onError(e: ApiException) {
                        setRequestLoading(tag, false)
                        LogUtils.logInfoWithTag(TAG, "getDietDiary error: ${GsonUtils.toJson(e)}")
                        if (e.checkIsNetError()) {
                            postToast()
                        }
                        // 错误发送空数据
                        dietDiary.value = null
                    }
                }
            ))
    }

    fun deleteDietFood(dietFoodBean: DietFoodBean) {
        // The request is keyed by the bean's projectId, foodId, mealType and recordDate, so all
        // four must be filled in the bean.
        model.deleteDiet(dietFoodBean.projectId, dietFoodBean.foodId, dietFoodBean.mealType, dietFoodBean.recordDate)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(
                getApplication(),
                object : CallBack<Boolean>() {
                    // The bus post happens even when the server returns false, so listeners
                    // receive the outcome rather than only successes.
                    fun handleDeleteResult(result: Boolean) {
                        foodDeleteResult.value = result
                        // 发布更新完成通知
                        LiveEventBus.get("common_project_refresh_diet_diary", Boolean::class.java)
                            .post(result)
                    }

                    override fun onSuccess(result: Boolean) {
                        handleDeleteResult(result)
                    }

                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    override fun onError(e: ApiException) {
                        setRequestLoading(tag, false)
                        LogUtils.logInfoWithTag(TAG, "deleteDietDiaryFood error: ${GsonUtils.toJson(e)}")
                        foodDeleteResult.value = false
                    }
                }
            ))
    }

    fun deleteDietDiaryFood(
        projectId: Int,
        intakeType: String,
        mealType: Int,
        recordDate: String
    ) {
        // Sends the given intakeType for one meal on one date through switchIntakeType; the
        // outcome is reported through projectDeleteResult.
        model.switchIntakeType(projectId, intakeType, mealType, recordDate)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(
            getApplication(),
                object : CallBack<Boolean>() {
                    // As in deleteDietFood, the refresh broadcast carries the raw result,
                    // including false.
                    fun handleDeleteResult(result: Boolean) {
                        projectDeleteResult.value = result
                        // 发布更新完成通知
                        LiveEventBus.get("common_project_refresh_diet_diary", Boolean::class.java)
                            .post(result)
                    }

                    override fun onSuccess(result: Boolean) {
                        handleDeleteResult(result)
                    }

                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    override fun onError(e: ApiException) {
                        setRequestLoading(tag, false)
                        LogUtils.logInfoWithTag(TAG, "deleteDietDiaryFood error: ${GsonUtils.toJson(e)}")
                        projectDeleteResult.value = false
                    }
                }
            ))
    }

    /**
     * Sends the whole bean; there is no LiveData result, so the bus post on success is the only
     * signal observers get.
     */
    fun updateDietFood(dietFoodBean: DietFoodBean) {
        model.updateDiet(dietFoodBean)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(
            getApplication(),
                object : CallBack<Boolean>() {
                    fun handleUpdateResult(result: Boolean) {
                        // 发布更新完成通知
                        LiveEventBus.get("common_project_refresh_diet_diary", Boolean::class.java)
                            .post(result)
                    }

                    override fun onSuccess(result: Boolean) {
                        handleUpdateResult(result)
                    }

                    override fun onStart() {
                        setRequestLoading(tag, true)
                    }

                    override fun onCompleted() {
                        setRequestLoading(tag, false)
                    }

                    // Nothing is posted on failure, so refresh listeners are not notified of an
                    // error.
                    override fun onError(e: ApiException) {
                        setRequestLoading(tag, false)
                        LogUtils.logInfoWithTag(TAG, "updateDietDiaryFood error: ${GsonUtils.toJson(e)}")
                    }
                }
            ))
    }


    /**
     * Both values are epoch milliseconds; for example, time = now + 1000 gives -1000 < 0, which is
     * true, and a time equal to now gives false.
     */
    fun isFutureTime(time: Long) = System.currentTimeMillis() - time < 0

    /**
     * 判断展示时间是否小于参与项目时间
     * true:表示小于项目参与时间
     */
    fun isShowTimeBeforeJoinTime(showTime : Long ,joinTime : Long) : Boolean{
        // Formatting and re-parsing with "yyyy-MM-dd" cuts both values down to midnight, so only
        // calendar days are compared. For example, 08:00 and 20:00 on the same day compare equal
        // and give false, while the raw millis would say the earlier time is before.
        val show = DateUtil.formatTime(showTime, "yyyy-MM-dd")
        val join =  DateUtil.formatTime(joinTime, "yyyy-MM-dd")
        val showLong =  DateUtil.parseTimeMillis(show,"yyyy-MM-dd")
        val joinLong = DateUtil.parseTimeMillis(join,"yyyy-MM-dd")
        //时间小于参与项目时间
        return showLong < joinLong
    }


    /**
     * Counts foods across every meal of the day and is true only when the total is exactly one.
     * For example, meals holding 1 and 0 foods give true, and 1 and 1 give false.
     */
    fun hasSingleFood(dietDiaryBean: DietDiaryBean): Boolean {
        if (dietDiaryBean.userIntakeFoodDTOList.isNullOrEmpty()) return false
        var sum = 0
        dietDiaryBean.userIntakeFoodDTOList!!.forEach { intakeFoodBean ->
            if (intakeFoodBean.userFooDTOList.isNotEmpty()) {
                sum += intakeFoodBean.userFooDTOList.size
            }
        }
        return sum == 1
    }

    /**
     * 是否有不吃
     */
    fun hasNotToEat(dietDiaryBean: DietDiaryBean): Boolean {
        // The return inside forEach leaves the whole function, because forEach is inline; the scan
        // stops at the first meal marked "not_to_eat".
        if (dietDiaryBean.userIntakeFoodDTOList.isNullOrEmpty()) return false
        dietDiaryBean.userIntakeFoodDTOList!!.forEach { intakeFoodBean ->
            if (intakeFoodBean.intakeType == "not_to_eat") {
                return true
            }
        }
        return false
    }

    /**
     * 当前餐别是否包含不吃
     */
    fun isMealNotToEat(dietDiaryBean: DietDiaryBean,mealType : Int): Boolean {
        // Same scan as hasNotToEat, but an entry must match both the meal code and the
        // "not_to_eat" type.
        if (dietDiaryBean.userIntakeFoodDTOList.isNullOrEmpty()) return false
        dietDiaryBean.userIntakeFoodDTOList!!.forEach { intakeFoodBean ->
            if (intakeFoodBean.mealTypeCode == mealType &&intakeFoodBean.intakeType == "not_to_eat") {
                return true
            }
        }
        return false
    }

    /**
     * True as soon as any meal entry exists, even when every entry's food list is empty; use
     * hasAnyFood to require actual foods.
     */
    fun hasIntakeFood(dietDiaryBean: DietDiaryBean): Boolean {
        return !dietDiaryBean.userIntakeFoodDTOList.isNullOrEmpty()
    }

    fun hasAnyFood(dietDiaryBean: DietDiaryBean): Boolean {
        if (dietDiaryBean.userIntakeFoodDTOList.isNullOrEmpty()) return false
        dietDiaryBean.userIntakeFoodDTOList!!.forEach { intakeFoodBean ->
            if (intakeFoodBean.userFooDTOList.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Only entries with this meal code and a non-empty food list count; a matching entry with no
     * foods is skipped.
     */
    fun hasMealFood(dietDiaryBean: DietDiaryBean, mealType: Int): Boolean {
        if (dietDiaryBean.userIntakeFoodDTOList.isNullOrEmpty()) return false
        dietDiaryBean.userIntakeFoodDTOList!!.forEach { intakeFoodBean ->
            if (intakeFoodBean.mealTypeCode == mealType && intakeFoodBean.userFooDTOList.isNotEmpty()) {
                return true
            }
        }
        return false
    }

    fun isCurrentProject(projectId: Int?): Boolean {
        // Looks up the home provider through ServiceRouter on every call; nothing is cached.
        val projectService = ServiceRouter.getInstance().navigation(IHomeProvider::class.java) as IHomeProvider
        val projectCount = projectService.getProjectCount()
        // True only when projectId is non-null and equal to the value getProjectCount() reports.
        return projectId != null && projectCount == projectId
    }

    /**
     * Returns a new observable list copied from the first matching meal's foods, or an empty list
     * when no meal matches, so callers can bind it without touching the bean.
     */
    fun buildMealFoodList(dietDiaryBean: DietDiaryBean, mealType: Int): ObservableArrayList<DietFoodBean> {
        val mealFoodList = ObservableArrayList<DietFoodBean>()
        val mealFood = findMealFood(dietDiaryBean, mealType)
        if (mealFood != null && mealFood.userFooDTOList.isNotEmpty()) {
            mealFood.userFooDTOList.forEach {
                mealFoodList.add(it)
            }
        }
        return mealFoodList
    }

    /**
     * Returns the first entry whose meal code matches and whose food list is non-empty. An earlier
     * entry with the same code but no foods is passed over, so a later entry for that meal can be
     * returned.
     */
    private fun findMealFood(dietDiaryBean: DietDiaryBean, mealType: Int): DietMealFoodBean? {
        if (dietDiaryBean.userIntakeFoodDTOList.isNullOrEmpty()) return null
        dietDiaryBean.userIntakeFoodDTOList!!.forEach { mealFood ->
            if (mealFood.mealTypeCode == mealType && mealFood.userFooDTOList.isNotEmpty()) {
                return mealFood
            }
        }
        return null
    }

}
