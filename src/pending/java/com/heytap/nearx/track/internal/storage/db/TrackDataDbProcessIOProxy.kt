/*
 * Routes track-data storage operations from this process to a content provider found through
 * TrackProviderKey, so the database work runs on the provider side. Write-style calls pack their
 * arguments and a registered callback ID into ContentValues and send them with
 * contentResolver.update. The provider reports completion as a change notification whose URI path
 * carries the callback ID, the result type and an encoded result; the ContentObserver parses it
 * and invokes the stored callback. Query-style calls read a cursor directly and turn its rows into
 * objects for the caller's callback. Every enqueued task, whether an outgoing request or an
 * incoming notification, goes through the one TaskQueue and ends by calling complete().
 */
package com.heytap.nearx.track.internal.storage.db

import android.content.ContentValues
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Log

import com.heytap.nearx.track.internal.storage.data.TrackAccountData
import com.heytap.nearx.track.internal.storage.data.TrackCoreAllNetBean
import com.heytap.nearx.track.internal.storage.data.TrackCoreWifiBean
import com.heytap.nearx.track.internal.storage.data.TrackNotCoreBean
import com.heytap.nearx.track.internal.storage.data.TrackRealTimeBean
import com.heytap.nearx.track.internal.utils.ProcessUtil
import com.heytap.nearx.track.internal.utils.TrackParseUtil
import com.oplus.ocs.talvetor.core.AppContextHolder
import com.oplus.ocs.talvetor.core.CallbackInvokeManager
import com.oplus.ocs.talvetor.core.StringHelper
import com.oplus.ocs.talvetor.core.TaskDispatcher
import com.oplus.ocs.talvetor.core.TaskQueue
import com.oplus.ocs.talvetor.core.TrackBean
import com.oplus.ocs.talvetor.core.TrackBeanConverter
import com.oplus.ocs.talvetor.core.TrackDataIOProxy
import com.oplus.ocs.talvetor.core.printLog

import org.json.JSONObject

/**
 * @描述:  api 层传入appid，未在主进，通过多进程交互，切换入主进程
 */
internal class TrackDataDbProcessIOProxy constructor(private val appId: Long) :
    TrackDataIOProxy {

    /**
     * Shared by the outgoing request tasks and the notification tasks built in onChange, so
     * results are handled in the same queue as the requests.
     */
    private val taskQueue = TaskQueue()
    /**
     * Maps integer IDs to callbacks: register returns the ID sent with a request,
     * getResultCallback or getCallback looks it up when the notification arrives, and
     * removeCallback drops it afterwards.
     */
    private val callbackInvokeManager by lazy { CallbackInvokeManager() }
    private val contentResolver = AppContextHolder.instance.getContext().contentResolver
    private val contentObserver by lazy {
        // The Handler on the main looper makes onChange run on the main thread; the parsing that
        // follows is moved into a queued task.
        object : ContentObserver(Handler(AppContextHolder.instance.getContext().mainLooper)) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                super.onChange(selfChange, uri)
                ("TrackDataDbIO  onChange  isMainProcess :" + ProcessUtil.instance.isMainProcess2() + " and uri is " + uri + " ").printLog("ProcessData")

                // pathSegments[2] 为回调ID，[3] 为结果类型，[4] 为结果
                uri?.let {
                    // DB操作完成后，通过onChange通知回来
                    val callbackID = it.pathSegments[2].toInt()
                    // The URI needs at least five path segments; segment 2 is read here and must
                    // parse as an Int, while segments 3 and 4 are read later inside the task.
                    taskQueue.enqueue(object : TaskQueue.Task() {
                        override fun run() {
                            // 结果的类型
                            val column = it.pathSegments[3]
                            // The result segment is decoded with StringHelper before it is
                            // interpreted.
                            val result = it.pathSegments[4].let {
                                StringHelper.instance.decode(it)
                            }

                            // The result type "Int" goes to a callback that takes a count; any
                            // other type invokes the no-argument callback registered under the
                            // same ID.
                            when (column) {
                                "Int" -> {
                                    // An empty result or the literal "unknown" becomes null; for
                                    // example a decoded "3" reaches the callback as 3.
                                    val countResult = if (TextUtils.isEmpty(result) || result == "unknown") null else result.toInt()
                                    callbackInvokeManager.getResultCallback(callbackID)?.invoke(countResult)
                                }

                                else -> {
                                    callbackInvokeManager.getCallback(callbackID)?.invoke()
                                }
                            }
                            // Removed after delivery so each callback ID fires at most once; this
                            // also runs when no callback was found for the ID.
                            callbackInvokeManager.removeCallback(callbackID)
                            complete()
                        }
                    })
                }
            }
        }
    }

    init {
        // notifyForDescendants is true, so notifications on deeper URIs below the provider URI,
        // such as the callback paths parsed in onChange, reach the observer.
        contentResolver.registerContentObserver(Uri.parse(TrackProviderKey.instance.providerUri()), true, contentObserver)
    }

    fun getAppId(): Long {
        return appId
    }

    /**
     * 执行的内容不回调
     */
    private fun updateDataProvider(appIdString: String, methodName: String, values: ContentValues) {
        // Builds "<providerUri>/<appId>/<methodName>"; for appId 42 and "clearOverdueData" that is
        // "<providerUri>/42/clearOverdueData".
        val mDataUriStr = TrackProviderKey.instance.providerUri() + "/" + appIdString + "/" + methodName
        try {
            // Any exception from the provider call is logged with its stack trace and not
            // rethrown, so callers get no error signal from this method.
            contentResolver.update(Uri.parse(mDataUriStr), values, null, null)
        } catch (e: Exception) {
            "invokeDataProvider ${mDataUriStr}  and  exception is ${Log.getStackTraceString(e)}".printLog("ProcessData")
        }
    }

    /**
     * Int = 结果
     */
    override fun insertTrackMetaBeanList(beanList: List<TrackBean>, callback: ((Int) -> Unit)?) {


        taskQueue.enqueue(object : TaskQueue.Task() {
            override fun run() {
                val values = ContentValues()
                // 会随着callbackID 一块去到另一端
                val callbackID = callbackInvokeManager.register(callback)

                // Layout shared with updateUploadtryCount and removeTrackMetaBeanList: "size",
                // then one serialized bean per key "0" to "size-1", then "callbackID". Two beans
                // give keys size=2, "0", "1" and callbackID.
                values.put("size", beanList.size)
                for (i in 0 until beanList.size) {
                    values.put(i.toString(), TrackBeanConverter.instance.serialize(beanList[i]))
                }

                values.put("callbackID", callbackID)

                // The registered callback is not called here; it fires only when the provider's
                // change notification comes back with this ID.
                updateDataProvider(getAppId().toString(), "insertTrackMetaBeanList", values)

                complete()
            }
        })
    }

    /**
     * @param takeoutCount 库中 取多少
     * @param callBack 存放 账户信息的 列表
     */
    override fun takeoutAccountToUpload(takeoutCount: Int, callBack: (MutableList<TrackAccountData>) -> Unit) {
        taskQueue.enqueue(object : TaskQueue.Task() {
            override fun run() {


                // The query runs inside TaskDispatcher.dispatch, and complete() below is reached
                // right after dispatching, so the queue does not wait for the query or the
                // callback.
                TaskDispatcher.instance.dispatch {
                    // The segment order here puts the method name before appId, unlike the
                    // "<appId>/<methodName>" paths built by updateDataProvider; the value supplied
                    // by dispatch goes in the third segment.
                    val mDataUriStr = "${TrackProviderKey.instance.providerUri()}/takeoutAccountToUpload/${getAppId()}/${it}/${takeoutCount}"
                    var cursor = contentResolver.query(Uri.parse(mDataUriStr), null, null, null, null)
                    ("TrackDataDbIO  takeoutAccountToUpload  isMainProcess :" + ProcessUtil.instance.isMainProcess2() + " and cursor is " + cursor + " ").printLog("ProcessData")

                    // A null cursor skips the whole block, so callBack is never invoked in that
                    // case.
                    cursor?.let {
                        val accountList = ArrayList<TrackAccountData>()
                        // Columns are read by position, 0 to 6, in the order the TrackAccountData
                        // constructor takes them.
                        while (it.moveToNext()) {
                            val _id = it.getLong(0)
                            val appId = it.getLong(1)
                            val mcc = it.getLong(2)
                            val province = it.getLong(3)
                            val isNrt = it.getLong(4)
                            val internalFlag = it.getLong(5)
                            val accountId = it.getString(6)
                            val trackAccountData = TrackAccountData(_id, appId, mcc, province, isNrt, internalFlag, accountId)
                            accountList.add(trackAccountData)
                        }
                        // The cursor is closed before the callback runs; the callback receives
                        // only the finished list.
                        it.close()
                        callBack.invoke(accountList)
                    }

                }
                complete()
            }
        })
    }

    /**
     * Not queued and no callback ID is sent: the update runs at once on the caller's thread.
     */
    override fun insertOrUpdateAccount(trackAccountData: TrackAccountData) {
        val values = TrackBeanConverter.instance.accountToContentValues(trackAccountData)
        updateDataProvider(appId.toString(), "insertOrUpdateAccount", values)
    }

    override fun clearOverdueNotCoreData(expireTime: Long, function: ((Int) -> Unit)?) {
        taskQueue.enqueue(object : TaskQueue.Task() {
            override fun run() {

                // The callback is registered inside the dispatched block, and complete() runs
                // without waiting for that block.
                TaskDispatcher.instance.dispatch {
                    val values = ContentValues()
                    val callbackID = callbackInvokeManager.register(function)
                    values.put("expireTime", expireTime)
                    values.put("callbackID", callbackID)
                    updateDataProvider(getAppId().toString(), "clearOverdueNotCoreData", values)
                }
                complete()
            }
        })
    }

    /**
     * Uses the same ContentValues layout as insertTrackMetaBeanList, only the method name in the
     * URI differs.
     */
    override fun updateUploadtryCount(beanList: List<TrackBean>, callback: ((Int) -> Unit)?) {

        taskQueue.enqueue(object : TaskQueue.Task() {
            override fun run() {
                val values = ContentValues()
                // 会随着callbackID 一块去到另一端
                val callbackID = callbackInvokeManager.register(callback)
                values.put("size", beanList.size)
                for (i in 0 until beanList.size) {
                    values.put(i.toString(), TrackBeanConverter.instance.serialize(beanList[i]))
                }

                values.put("callbackID", callbackID)
                updateDataProvider(getAppId().toString(), "updateUploadtryCount", values)

                complete()
            }
        })
    }

    override fun clearOverdueData(expireTime: Long, function: ((Int) -> Unit)?) {
        taskQueue.enqueue(object : TaskQueue.Task() {
            override fun run() {
                // Same flow as clearOverdueNotCoreData, with a different method name in the URI.
                TaskDispatcher.instance.dispatch {
                    val values = ContentValues()
                    val callbackID = callbackInvokeManager.register(function)
                    values.put("expireTime", expireTime)
                    values.put("callbackID", callbackID)
                    updateDataProvider(getAppId().toString(), "clearOverdueData", values)
                }
                complete()
            }
        })
    }

    /**
     * limit    条数  兼容一行也有一个数据
     * session  会话id
     * clazz  转成什么数据格式
     * callBack  TrackBean 子类
     */
    override fun <T : TrackBean> queryTrackMetaBeanList(session: Long, limit: Int, clazz: Class<T>, callBack: (List<T>) -> Unit) {
        taskQueue.enqueue(object : TaskQueue.Task() {
            override fun run() {
                // Path order is method name, appId, session, limit, then the full class name of
                // clazz.
                val mDataUriStr = "${TrackProviderKey.instance.providerUri()}/queryTrackMetaBeanList/${getAppId()}/${session}/${limit}/${clazz.name}"
                // Unlike takeoutAccountToUpload, this query runs directly in the queued task, so
                // complete() below waits until the callback has returned.
                val cursor = contentResolver.query(Uri.parse(mDataUriStr), null, null, null, null)
                ("TrackDataDbIO  queryTrackMetaBeanList  isMainProcess :" + ProcessUtil.instance.isMainProcess2() + " and cursor is " + cursor + " ").printLog("ProcessData")
                cursor?.let {
                    val mutableList = mutableListOf<T>()
                    while (it.moveToNext()) {
                        // Columns are read by position, 0 to 11; the reads must match the
                        // provider's column order.
                        val _id = it.getLong(0)
                        val eventType = it.getString(1)
                        val eventId = it.getString(2)
                        val eventTime = it.getLong(3)
                        val eventCount = it.getLong(4)
                        val access = it.getString(5)
                        val sequenceId = it.getString(6)
                        val uploadTryCount = it.getString(7)
                        val sessionId = it.getLong(8)
                        val eventInfo = it.getString(9)
                        val eventExtField = it.getString(10)
                        val eventExtField2 = it.getString(11)

                        // Rebuilds each row as a JSON object keyed by field name so TrackParseUtil
                        // can turn it into a bean.
                        val valueJson = JSONObject()
                        valueJson.put("_id", _id)
                        valueJson.put("eventType", eventType)
                        valueJson.put("eventId", eventId)

                        valueJson.put("eventTime", eventTime)
                        valueJson.put("eventCount", eventCount)

                        valueJson.put("access", access)
                        valueJson.put("sequenceId", sequenceId)
                        valueJson.put("uploadTryCount", uploadTryCount)
                        valueJson.put("sessionId", sessionId)
                        valueJson.put("eventInfo", eventInfo)
                        valueJson.put("eventExtField", eventExtField)
                        valueJson.put("eventExtField", eventExtField2)

                        // Exact class matches pick the three listed bean types; any other clazz
                        // falls through to TrackNotCoreBean.
                        val trackBean = when (clazz) {
                            TrackCoreWifiBean::class.java -> TrackParseUtil.instance.convertToClassInstance(valueJson.toString(), TrackCoreWifiBean::class.java)
                            TrackCoreAllNetBean::class.java -> TrackParseUtil.instance.convertToClassInstance(valueJson.toString(), TrackCoreAllNetBean::class.java)
                            TrackRealTimeBean::class.java -> TrackParseUtil.instance.convertToClassInstance(valueJson.toString(), TrackRealTimeBean::class.java)
                            else -> TrackParseUtil.instance.convertToClassInstance(valueJson.toString(), TrackNotCoreBean::class.java)
                        }
                        mutableList.add(trackBean as T)
                    }
                    // With a null cursor nothing runs and callBack is not invoked; otherwise the
                    // cursor is closed before delivery.
                    it.close()
                    callBack.invoke(mutableList)
                }
                complete()
            }
        })
    }

    override fun removeTrackMetaBeanList(beanList: List<TrackBean>, callback: ((Int) -> Unit)?) {
        taskQueue.enqueue(object : TaskQueue.Task() {
            override fun run() {
                val values = ContentValues()
                // 会随着callbackID 一块去到另一端
                val callbackID = callbackInvokeManager.register(callback)

                // Each bean is serialized whole, using the same "size", indexed keys and
                // "callbackID" layout as the insert call.
                values.put("size", beanList.size)
                for (i in 0 until beanList.size) {
                    val bean = beanList[i]

                    values.put(i.toString(), TrackBeanConverter.instance.serialize(bean))
                }

                values.put("callbackID", callbackID)

                updateDataProvider(getAppId().toString(), "removeTrackMetaBeanList", values)

                complete()
            }
        })
    }
}
