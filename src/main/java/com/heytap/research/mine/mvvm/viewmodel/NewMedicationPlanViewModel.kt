/*
 * Drives a medication plan editor: it loads a plan's detail, deactivates a plan, validates a drug
 * name against a plan, and saves a plan with or without uploaded photos. Each network call runs on
 * the io scheduler, returns on the main thread and reports through one of four SingleLiveEvent
 * fields; delete and save also post their result on the mine_medication_update LiveEventBus
 * channel. The photo path starts in uploadImageAndSave, which compresses one picture into a large
 * and a small file inside the execute2 block, then calls uploadImagesAndSave from the mainExecute2
 * block to upload the files in order and save the plan with their keys.
 */
package com.heytap.research.mine.mvvm.viewmodel

import android.app.Application
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.mine.bean.NewMedicationPlanBean
import com.heytap.research.mine.bean.PhotoBean
import com.heytap.research.resource.R
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import image.ImageCompressUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.mine.request.MedicationPlanApi
import subscriber.CallBackSubscriber
import app.activity.ThreadManager
import java.io.File

class NewMedicationPlanViewModel(application: Application, model: MedicationPlanApi) : BaseViewModel<MedicationPlanApi>(application, model) {
    /**
     * Set with value, not postValue, since it is only written inside callbacks observed on the
     * main thread.
     */
    val planDetailEvent = SingleLiveEvent<NewMedicationPlanBean?>()
    val deleteResultEvent = SingleLiveEvent<Boolean>()
    /**
     * Receives the server result on success and false on any error, from both savePlan and
     * uploadImagesAndSave.
     */
    val saveResultEvent = SingleLiveEvent<Boolean?>()
    /**
     * Holds the validateMedicineName result, or false when that request fails.
     */
    val addResultEvent = SingleLiveEvent<Boolean?>()

    /**
     * Sends deactivatePlan; a success is reported through both the bus and deleteResultEvent.
     */
    fun deletePlan(medicinePlanId: Int) {
        val observable = model.deactivatePlan(medicinePlanId)
        observable.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<Boolean?>() {
                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onSuccess(b: Boolean?) {
                    // Other screens are notified on the bus before deleteResultEvent is set;
                    // savePlan does the same two steps in the reverse order.
                    LiveEventBus.get("mine_medication_update", Boolean::class.java)
                        .post(b)
                    deleteResultEvent.value = b
                }

                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    // Errors only toast and log here; deleteResultEvent is not set, so observers
                    // hear nothing on failure.
                    ToastUtils.showLongToast(R.string.lib_res_delete_failed)
                    LogUtils.logError("deleteMedicationPlan" + e.message)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }
            }))
    }

    fun loadPlanDetail(medicinePlanId: Int) {
        val observable = model.fetchPlanDetail(medicinePlanId)
        observable.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<NewMedicationPlanBean>() {
                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onSuccess(t: NewMedicationPlanBean) {
                    planDetailEvent.value = t
                }

                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    // Network errors go to postToast, all others to postLoading; planDetailEvent
                    // is left unset either way.
                    if (e.checkIsNetError()) {
                        postToast()
                    } else {
                        postLoading()
                    }
                    LogUtils.logError("getMedicationPlan" + e.message)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }
            }))
    }

    fun addDrugToPlan(drugName: String, medicinePlanId: Int) {
        val observable = model.validateMedicineName(drugName, medicinePlanId)

        observable.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<Boolean?>() {
                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onSuccess(b: Boolean?) {
                    addResultEvent.value = b
                }

                // The parameter is nullable here, hence the null check before checkIsNetError and
                // the safe call in the log.
                override fun onError(e: ApiException?) {
                    setRequestLoading(tag, false)
                    if (e != null && e.checkIsNetError()) {
                        ToastUtils.showLongToast(R.string.lib_res_net_work_error)
                    }
                    addResultEvent.value = false
                    LogUtils.logError("newMedicationPlan" + e?.message)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }
            }))
    }

    fun savePlan(planBean: NewMedicationPlanBean) {
        val observable = model.savePlan(planBean)
        observable.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<Boolean?>() {
                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onSuccess(b: Boolean?) {
                    saveResultEvent.value = b
                    LiveEventBus.get("mine_medication_update", Boolean::class.java)
                        .post(b)
                }

                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    // The network check comes first, so a network failure never reaches the code
                    // comparisons; codes 74001 to 74004 each map to their own audit string and any
                    // other code to a generic retry message.
                    if (e.checkIsNetError()) {
                        ToastUtils.showLongToast(R.string.lib_res_net_work_error)
                    } else if (e.code == 74001) {
                        ToastUtils.showShortToast(getApplication<Application>().getString(R.string.lib_res_audit_request_exception))
                    } else if (e.code == 74002) {
                        ToastUtils.showShortToast(getApplication<Application>().getString(R.string.lib_res_audit_response_null))
                    } else if (e.code == 74003) {
                        ToastUtils.showShortToast(getApplication<Application>().getString(R.string.lib_res_audit_response_exception))
                    }else if (e.code == 74004) {
                        ToastUtils.showShortToast(getApplication<Application>().getString(R.string.lib_res_audit_response_nopass))
                    } else {
                        ToastUtils.showLongToast(com.heytap.research.mine.R.string.mine_abnormal_retry)
                    }
                    // Set after the toast in every error branch, so the screen gets false on any
                    // failure.
                    saveResultEvent.value = false
                    LogUtils.logError("newMedicationPlan " + e.message)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }
            }))
    }

    fun uploadImagesAndSave(
        medicinePlanId: Int,
        newMedicationPlanBean: NewMedicationPlanBean,
        imageFiles: List<File>
    ) {
        // concatMap uploads one file at a time and keeps list order, so the Nth PhotoBean belongs
        // to the Nth file; any failed upload ends the chain in onError and the plan is not saved.
        val observable = Observable.fromIterable(imageFiles)
            .concatMap { file: File -> model.uploadImage(file) }
            .collect({ ArrayList<PhotoBean>() }, { dietPhotoBeans: ArrayList<PhotoBean>, bean: PhotoBean ->
                dietPhotoBeans.add(
                    bean
                )
            })
            .flatMapObservable { beans: ArrayList<PhotoBean> ->
                if (beans.isNotEmpty() && beans.size > 0) {
                    // A medicinePlanId of 0 leaves the bean's own id unchanged.
                    if (medicinePlanId != 0) {
                        newMedicationPlanBean.medicinePlanId = medicinePlanId
                    }
                    // Coming from uploadImageAndSave, the first key is the large image and the
                    // second the small one; if the large file was missing, the small image's key
                    // lands in cover and thumbnail stays unset.
                    newMedicationPlanBean.cover = beans[0].key
                    if (beans.size > 1) {
                        newMedicationPlanBean.thumbnail = beans[1].key
                    }
                }
                // Runs whether or not any photos were uploaded; with no files, collect emits an
                // empty list and the bean is saved without cover, thumbnail or the passed plan id.
                model.savePlan(newMedicationPlanBean)
            }
        // Errors from any upload or from savePlan all reach the single onError below.
        observable.doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallBackSubscriber(getApplication(), object : CallBack<Boolean>() {
                override fun onStart() {
                    setRequestLoading(tag, true)
                }

                override fun onSuccess(b: Boolean) {
                    saveResultEvent.value = b
                    LiveEventBus.get("mine_medication_update", Boolean::class.java)
                        .post(b)
                }

                override fun onError(e: ApiException) {
                    setRequestLoading(tag, false)
                    if (e.checkIsNetError()) {
                        ToastUtils.showLongToast(R.string.lib_res_net_work_error)
                    } else if (e.code == 74001) {
                        ToastUtils.showShortToast(getApplication<Application>().getString(R.string.lib_res_audit_request_exception))
                    } else if (e.code == 74002) {
                        ToastUtils.showShortToast(getApplication<Application>().getString(R.string.lib_res_audit_response_null))
                    } else if (e.code == 74003) {
                        ToastUtils.showShortToast(getApplication<Application>().getString(R.string.lib_res_audit_response_exception))
                    }else if (e.code == 74004) {
                        ToastUtils.showShortToast(getApplication<Application>().getString(R.string.lib_res_audit_response_nopass))
                    } else {
                        ToastUtils.showLongToast(com.heytap.research.mine.R.string.mine_abnormal_retry)
                    }

                    saveResultEvent.value = false
                    LogUtils.logError("newMedicationPlan" + e.message)
                }

                override fun onCompleted() {
                    setRequestLoading(tag, false)
                }
            }))
    }

    /**
     * Takes a local path; if that file does not exist nothing is uploaded, saved or posted, and no
     * event tells the caller.
     */
    fun uploadImageAndSave(
        medicinePlanId: Int,
        newMedicationPlanBean: NewMedicationPlanBean,
        image: String?
    ) {
        ThreadManager.getInstance().execute2 {
            val imageFile = File(image)
            if (imageFile.exists()) {
                // Turns the delayed loading indicator on before the compression work; the
                // mainExecute2 block turns it off.
                setLoadingDelayed(true)
                // Scaled to 1080 by 1920, compressed with 2097152 (2 × 1024 × 1024) passed, then
                // saved as upload_big_img.
                val minImage = ImageCompressUtils.saveImage(
                    ImageCompressUtils.compressImage(
                        ImageCompressUtils.scaleImage(image, 1080, 1920),
                        2097152L
                    ), "upload", "upload_big_img"
                )
                // Built from the already compressed large image rather than the original, scaled
                // to 46 by 46 with 524288 (512 × 1024) passed.
                val minHeadImage = ImageCompressUtils.saveImage(
                    ImageCompressUtils.compressImage(
                        ImageCompressUtils.scaleImage(minImage, 46, 46),
                        524288L
                    ), "upload", "upload_small_img"
                )
                ThreadManager.getInstance().mainExecute2 {
                    val bigFile = File(minImage)
                    val smallFile = File(minHeadImage)
                    // only upload the compressed files that were actually written
                    val imageFiles = mutableListOf<File>()
                    if (bigFile.exists()) {
                        imageFiles.add(bigFile)
                    }
                    if (smallFile.exists()) {
                        imageFiles.add(smallFile)
                    }
                    // If neither file exists the list is empty and the plan is still saved,
                    // without photos.
                    uploadImagesAndSave(
                        medicinePlanId,
                        newMedicationPlanBean, imageFiles
                    )
                    // Runs right after the upload request is started, not when it finishes; the
                    // request's own setRequestLoading calls cover the rest.
                    setLoadingDelayed(false)
                }
            }
        }
    }

    companion object
}
