/*
 * Submits a user-defined food entry, with an optional photo. submitSelfCustomizeDiet runs on a
 * ThreadManager worker. When the bean's file path exists, it scales, compresses and saves the
 * image, then switches to the main thread. From there it either uploads the image through
 * uploadPhotoAndCreate, where UploadResultMapper chains the upload to the create request, or falls
 * back to createSelfCustomizeDiet with no upload. Both request paths report their outcome through
 * resultEvent, and a successful creation also posts true on a LiveEventBus channel.
 */
package com.heytap.research.compro.dietanalysis.mvvm.viewmodel

import android.app.Application
import android.text.TextUtils
import diet.DietFoodService
import app.activity.ThreadManager
import com.heytap.research.base.event.SingleLiveEvent
import com.heytap.research.base.mvvm.viewmodel.BaseViewModel
import com.heytap.research.base.utils.FileUtils
import com.heytap.research.base.utils.GsonUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.common.utils.ToastUtils
import com.heytap.research.compro.R
import com.heytap.research.compro.dietanalysis.bean.SelfCustomizeDietParamBean
import com.heytap.research.compro.dietanalysis.bean.UpPhotoBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.zhouyou.http.callback.CallBack
import com.zhouyou.http.exception.ApiException
import subscriber.CallBackSubscriber
import image.ImageCompressUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File

class AddSelfCustomizeDietViewModel(application: Application, model: DietFoodService) :
    BaseViewModel<DietFoodService>(application, model) {

    /**
     * One-shot outcome of a submission: the server's Boolean on success, false on any error, and
     * left unset when the upload returns no key.
     */
    val resultEvent = SingleLiveEvent<Boolean>()

    companion object


    /**
     * The whole decision runs inside execute2, so the file check and the image work stay off the
     * caller's thread, and only the request start is moved back to the main thread.
     */
    fun submitSelfCustomizeDiet(selfCustomizeDietParamBean: SelfCustomizeDietParamBean) {

        // 线程执行
        ThreadManager.getInstance().execute2 {

            // A missing path skips compression and goes straight to creation without any upload.
            if (File(selfCustomizeDietParamBean.file).exists()) {

                setLoadingDelayed(true)

                // 压缩图片
                val preCompressBitmap = ImageCompressUtils.scaleImage(selfCustomizeDietParamBean.file, 1080, 1920)

                // The scaled bitmap, bounded to 1080 by 1920, is compressed against a limit of
                // 1024 * 1024L, which is 1,048,576, before being saved under the upload directory.
                val compressBitmap = ImageCompressUtils.compressImage(preCompressBitmap, 1024 * 1024L)

                val pathname = ImageCompressUtils.saveImage(compressBitmap, "upload", "upload_img")

                // Requests start on the main thread. If saving left no file on disk, creation
                // still goes ahead without a photo instead of failing the submission.
                ThreadManager.getInstance().mainExecute2 {
                    val file = File(pathname)
                    if (file.exists()) {
                        uploadPhotoAndCreate(selfCustomizeDietParamBean, file)
                    } else {
                        createSelfCustomizeDiet(selfCustomizeDietParamBean)
                    }
                    setLoadingDelayed(false)
                }
            } else {
                createSelfCustomizeDiet(selfCustomizeDietParamBean)
            }
        }
    }

    /**
     * Sends the bean to createCustomFood on the io scheduler and delivers callbacks on the main
     * thread. fileType is written into the bean before the request, and doOnSubscribe(this) hands
     * the subscription to the view model.
     */
    private fun createSelfCustomizeDiet(selfCustomizeDietParamBean: SelfCustomizeDietParamBean) {
        val fileType = if (TextUtils.isEmpty(selfCustomizeDietParamBean.file)) {
            selfCustomizeDietParamBean.file.substring(
                selfCustomizeDietParamBean.file.lastIndexOf(".") + 1,
                selfCustomizeDietParamBean.file.length
            )
        } else {
            ""
        }
        selfCustomizeDietParamBean.fileType = fileType
        model.createCustomFood(selfCustomizeDietParamBean)
            .doOnSubscribe(this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication<Application>(),
                    object : CallBack<Any>() {
                        override fun onStart() {
                            setLoadingDelayed(true)
                        }

                        override fun onCompleted() {
                            setLoadingDelayed(false)
                        }

                        // The service result is cast to Boolean and passed to handleResult.
                        override fun onSuccess(result: Any?) {
                            handleResult(result as Boolean)
                        }

                        override fun onError(e: ApiException) {
                            setLoadingDelayed(false)
                            LogUtils.logInfoWithTag(
                                "BaseViewModel", "createSelfCustomizeFood error: ${GsonUtils.toJson(e)}"
                            )
                            // Network errors get the shared toast from postToast. Code 80002 shows
                            // the duplicate-name tip, codes 74001 to 74004 each show the audit
                            // message named by their resource, and any other code shows the
                            // generic save-failed text. resultEvent is then set to false in every
                            // branch.
                            if (e.checkIsNetError()) {
                                postToast()
                            } else if (e.code == 80002) {
                                ToastUtils.showShortToast(getApplication<Application>().getString(R.string.com_pro_self_customize_food_name_same_tips))
                            } else if (e.code == 74001) {
                                ToastUtils.showShortToast(getApplication<Application>().getString(com.heytap.research.resource.R.string.lib_res_audit_request_exception))
                            } else if (e.code == 74002) {
                                ToastUtils.showShortToast(getApplication<Application>().getString(com.heytap.research.resource.R.string.lib_res_audit_response_null))
                            } else if (e.code == 74003) {
                                ToastUtils.showShortToast(getApplication<Application>().getString(com.heytap.research.resource.R.string.lib_res_audit_response_exception))
                            } else if (e.code == 74004) {
                                ToastUtils.showShortToast(getApplication<Application>().getString(com.heytap.research.resource.R.string.lib_res_audit_response_nopass))
                            } else {
                                ToastUtils.showLongToast(getApplication<Application>().getString(R.string.com_pro_diet_diary_save_failed_tips))
                            }
                            resultEvent.value = false
                        }

                        // Only a true result is broadcast on the success channel, so listeners
                        // elsewhere never receive false from it.
                        private fun handleResult(result: Boolean) {
                            resultEvent.value = result
                            if (result) {
                                LiveEventBus.get("common_project_create_self_customize_food_suceess", Boolean::class.java).post(true)
                            }
                        }

                    })
            )
    }

    /**
     * Uploads the compressed file first, then uses flatMap with UploadResultMapper to turn the
     * upload response into the create request, so a single subscriber sees the combined result.
     * Callbacks are observed on the main thread, and the error and success handling mirror
     * createSelfCustomizeDiet.
     */
    private fun uploadPhotoAndCreate(selfCustomizeDietParamBean: SelfCustomizeDietParamBean, file: File) {
        model.uploadPublicFile(file)
            .doOnSubscribe(this)
            .flatMap(UploadResultMapper(file, selfCustomizeDietParamBean, this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                CallBackSubscriber(
                    getApplication<Application>(),
                    object : CallBack<Any>() {
                        override fun onStart() {
                            setLoadingDelayed(true)
                        }

                        override fun onCompleted() {
                            setLoadingDelayed(false)
                        }

                        override fun onSuccess(result: Any?) {
                            handleResult(result as Boolean)
                        }

                        override fun onError(e: ApiException) {
                            setLoadingDelayed(false)
                            LogUtils.logInfoWithTag(
                                "BaseViewModel", "createSelfCustomizeFood error: ${GsonUtils.toJson(e)}"
                            )
                            // Same error mapping as the direct path: an error from either the
                            // upload or the create request lands here.
                            if (e.checkIsNetError()) {
                                postToast()
                            } else if (e.code == 80002) {
                                ToastUtils.showShortToast(getApplication<Application>().getString(R.string.com_pro_self_customize_food_name_same_tips))
                            } else if (e.code == 74001) {
                                ToastUtils.showShortToast(getApplication<Application>().getString(com.heytap.research.resource.R.string.lib_res_audit_request_exception))
                            } else if (e.code == 74002) {
                                ToastUtils.showShortToast(getApplication<Application>().getString(com.heytap.research.resource.R.string.lib_res_audit_response_null))
                            } else if (e.code == 74003) {
                                ToastUtils.showShortToast(getApplication<Application>().getString(com.heytap.research.resource.R.string.lib_res_audit_response_exception))
                            } else if (e.code == 74004) {
                                ToastUtils.showShortToast(getApplication<Application>().getString(com.heytap.research.resource.R.string.lib_res_audit_response_nopass))
                            } else {
                                ToastUtils.showLongToast(getApplication<Application>().getString(R.string.com_pro_diet_diary_save_failed_tips))
                            }
                            resultEvent.value = false
                        }

                        private fun handleResult(result: Boolean) {
                            resultEvent.value = result
                            if (result) {
                                LiveEventBus.get("common_project_create_self_customize_food_suceess", Boolean::class.java).post(true)
                            }
                        }

                    })
            )
    }


    /**
     * Bridges the upload and create requests. It takes the upload response as an UpPhotoBean and
     * returns the create observable, holding the view model to reach its model and its
     * application.
     */
    class UploadResultMapper(
        private val file: File,
        private val bean: SelfCustomizeDietParamBean,
        private val model: AddSelfCustomizeDietViewModel
    ) :
        Function<Any, Observable<out Any>> {

        override fun apply(uploadResp: Any): Observable<out Any> {
            return toCreateObservable(uploadResp as UpPhotoBean)
        }

        private fun toCreateObservable(upPhotoBean: UpPhotoBean): Observable<out Any> {
            // A non-empty key means the upload stored the file, so the local compressed copy is
            // deleted and the key and its extension go into the bean. Example: the key
            // "x/y/meal.jpg" gives fileType "jpg". A key with no dot makes lastIndexOf return -1,
            // so the whole key becomes fileType.
            if (!TextUtils.isEmpty(upPhotoBean.key)) {
                FileUtils.deleteFile(file)
                val fileName = upPhotoBean.key
                val fileType =
                    upPhotoBean.key.substring(fileName.lastIndexOf(".") + 1, upPhotoBean.key.length)
                bean.fileType = fileType
                bean.fileKey = upPhotoBean.key
                return model.model.createCustomFood(bean)
            } else {
                // With no key, the failure toast is shown and an empty observable is returned. The
                // chain then completes without onSuccess or onError, so resultEvent stays unset
                // and only onCompleted clears loading.
                ToastUtils.showLongToast(model.getApplication<Application>().getString(R.string.com_pro_diet_diary_save_failed_tips))
                return Observable.empty<Any>()
            }
        }
    }

}
