/*
 * Wraps a feedback SDK behind a lazily created singleton, and creating the instance configures the
 * SDK and installs two callbacks. openFeedbackPage launches the SDK's feedback screen for a given
 * activity. The request callback stores each kind of data the SDK reports sending in the
 * collected-info database, stamping a whole batch with one shared time. The log callback builds a
 * zipped log archive on a worker thread and hands its path back to the SDK for upload.
 */
package app.jsbridge2

import android.app.Activity
import android.content.Context
import app.activity.ThreadManager
import app.device.DeviceIdProvider
import app.logging.LoggerHelper
import com.customer.feedback.sdk.FeedbackHelper
import com.customer.feedback.sdk.model.RequestData
import com.heytap.research.base.utils.FileUtils
import com.heytap.research.base.utils.LogUtils
import com.heytap.research.base.utils.SystemUtils
import com.heytap.research.common.utils.ZipUtils
import com.heytap.research.db.helper.CollectInfoDBHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import java.io.IOException

/**
 * The constructor is private, and the only instance is SingletonHolder.INSTANCE, created on the
 * first getInstance call.
 */
class FeedBackUtils private constructor() {
    init {
        configureFeedback()
    }

    /**
     * Runs once, from init, so these settings hold for the life of the process, and setId keeps
     * the device id read at that moment.
     */
    private fun configureFeedback() {
        FeedbackHelper.setUiMode(1)
        FeedbackHelper.setUserPrivacyBehaviorAgree(true, true)
        FeedbackHelper.setId(DeviceIdProvider.getDeviceId())
        FeedbackHelper.setIPCollection(false)
        FeedbackHelper.setLogReminder(true)
        FeedbackHelper.setCustomerLogCallback(FeedbackLogCallback())
        FeedbackHelper.setRequestMadeListener(FeedbackRequestCallback())
    }

    /**
     * Not called from init, so the SDK receives an app version only after some caller passes a
     * context here.
     */
    fun setAppVersion(context: Context) {
        FeedbackHelper.setAppVersion(SystemUtils.getVersionName2(context))
    }

    fun openFeedbackPage(activity: Activity?) {
        LogUtils.logInfoWithTag("FeedBackUtils", "openFeedBack")
        try {
            // A null activity is passed straight to the SDK, and a null SDK instance turns the
            // call into a no-op. Any exception is logged rather than propagated.
            FeedbackHelper.getInstance(activity)?.openFeedback(activity)
        } catch (e: Exception) {
            LogUtils.logErrorWithTag("FeedBackUtils", "openFeedback error:${e.message}")
        }
    }

    companion object {
        fun getInstance(): FeedBackUtils {
            // The nested holder object is initialized on first access, so the instance is created
            // lazily and only once under JVM class-initialization rules.
            return SingletonHolder.INSTANCE
        }
    }

    class FeedbackRequestCallback : FeedbackHelper.RequestMadeCallback {
        override fun onRequestMade(requestDataList: MutableList<RequestData>) {
            // One timestamp covers the whole list, so every row written from a single request
            // shares the same collect time.
            val updateTime = System.currentTimeMillis()
            for (requestData in requestDataList) {
                when (requestData) {
                    is RequestData.OpenId -> {
                        // OpenId content is stored as the oaid device id.
                        CollectInfoDBHelper.getInstance()
                            .insertDeviceIds(oaid = requestData.content, collectTime = updateTime)
                    }

                    is RequestData.Brand -> {
                        CollectInfoDBHelper.getInstance().insertPhoneBrand(requestData.content, updateTime)
                    }

                    is RequestData.Model -> {
                        CollectInfoDBHelper.getInstance().insertModel(requestData.content, updateTime)
                    }

                    is RequestData.Os -> {
                        CollectInfoDBHelper.getInstance().insertOs(requestData.content, updateTime)
                    }

                    is RequestData.Contact -> {
                        val userName = requestData.content
                        // Contact content is not stored: a non-null name is posted on the
                        // mine_contact_upload event bus channel, and a null one is ignored.
                        userName?.let {
                            LiveEventBus.get("mine_contact_upload", String::class.java).post(it)
                        }
                    }

                    is RequestData.Log -> {
                        // Log, Statistics and Feedback entries store no content, only the time
                        // they were sent.
                        CollectInfoDBHelper.getInstance().insertLog(updateTime)
                    }

                    is RequestData.Statistics -> {
                        CollectInfoDBHelper.getInstance().insertStatistics(updateTime)
                    }

                    is RequestData.Feedback -> {
                        CollectInfoDBHelper.getInstance().insertFeedback(updateTime)
                    }
                }
            }
        }

    }

    class FeedbackLogCallback : FeedbackHelper.CustomerLogCallback {
        override fun startUploadCustomerLog() {
            LogUtils.logInfo("Feedback CustomerLog")
            // The SDK callback returns at once, while flushing and zipping run on the
            // ThreadManager worker.
            ThreadManager.getInstance().execute { uploadLogs() }
        }

        private fun uploadLogs() {
            // Flushes buffered log output first so the archive includes the latest entries.
            LoggerHelper.flush(true)
            try {
                // When isOppoOrOnePlus is true, no archive is built and
                // LoggerHelper.reportUserFeedback handles the report instead.
                if (!SystemUtils.isOppoOrOnePlus()) {
                    val lastZipFile = File(LoggerHelper.getZipPath())
                    if (lastZipFile.exists()) {
                        // Deletes every file in the archive's parent directory, not only the
                        // previous archive.
                        FileUtils.deleteFilesInDir(lastZipFile.getParentFile())
                    }
                    FileUtils.createOrExistsFile(lastZipFile)
                    ZipUtils.zipPaths(LoggerHelper.getLogDirectory(), LoggerHelper.getZipPath())
                    if (lastZipFile.length() > 0x500000) { // archive larger than 5 MB: drop older logs and zip again
                        val files = FileUtils.listFilesInDir(LoggerHelper.getLogDirectory())
                        if ((files?.size ?: 0) != 0) {
                            // With 14 log files the first 4 in listing order are deleted, leaving
                            // 10. With 8 files the first 3 go, leaving 5. With 5 or fewer files
                            // the count is zero or negative, and the loop deletes nothing.
                            val needDeleteNum = if (files!!.size > 10) files.size - 10 else files.size - 5
                            for (i in 0 until needDeleteNum) {
                                files[i].delete()
                            }
                        }
                        // The oversized archive is removed and rebuilt from the trimmed directory,
                        // and its new size is not checked again.
                        lastZipFile.delete()
                        ZipUtils.zipPaths(LoggerHelper.getLogDirectory(), LoggerHelper.getZipPath())
                    }
                    // Hands the archive path to the SDK, which performs the upload.
                    FeedbackHelper.setCustomerLogPathAndUpload(LoggerHelper.getZipPath())
                } else {
                    LoggerHelper.reportUserFeedback()
                }
            } catch (e: IOException) {
                // Only IOException is caught here, so any other exception escapes this worker
                // task.
                e.printStackTrace()
            }
        }

    }

    private object SingletonHolder {
        val INSTANCE = FeedBackUtils()
    }
}
