/*
 * Filters pending track events against black rules from cloud config, keyed by event type and id,
 * and drops events whose rule blacklists the current carrier. On construction it registers itself
 * and subscribes long-term to the config query, replacing the cached rule map on each result.
 * filterEvents uses the cached map when one is present. Otherwise it runs a one-shot query and
 * caches the result only if it is non-empty. Either way the list is filtered in place and passed
 * on through the observer.
 */
package com.heytap.nearx.track.internal.cloudctrl

import android.text.TextUtils
import com.heytap.nearx.cloudconfig.observable.Scheduler
import com.heytap.nearx.track.internal.cloudctrl.dao.EventBlackConfig
import com.heytap.nearx.track.internal.common.TimeoutObserver
import com.heytap.nearx.track.internal.utils.PhoneMsgUtil
import com.oplus.ocs.talvetor.core.EventBlackConfigApi
import com.oplus.ocs.talvetor.core.LogUtil
import com.oplus.ocs.talvetor.core.TrackBean
import org.json.JSONException

class BlackEventRuleService(moduleId: Long) :
    CloudConfigService(String.format("compass_%s", moduleId), moduleId) {
    private val tag =
        "BlackEventRuleService[" + String.format("compass_%s", moduleId) + "] "
    /**
     * This empty list is the argument given to every config query.
     */
    private val eventConfigs = emptyList<EventBlackConfig>()
    /**
     * Stays null until the first query result arrives; filterEvents checks it to choose between
     * the cached path and the one-shot path.
     */
    private var eventBlackConfigs: Map<String, EventBlackConfig>? = null

    init {
        CloudConfigService.register(this)
        requestEventBlackConfig(false) { setBlackConfigs(it) }

    }

    /**
     * 分两种情况一次性订阅和长久订阅
     */
    private fun requestEventBlackConfig(
        isSubscribeOnce: Boolean = true,
        callback: (Map<String, EventBlackConfig>) -> Unit
    ) {
        // Results are observed on the scheduler from Scheduler.b(), and isSubscribeOnce picks
        // which subscription call is made. If the service or the query yields null, nothing is
        // subscribed and the callback never runs.
        getCloudConfigService()?.queryEventBlackConfigs(eventConfigs)?.m(Scheduler.b())?.let { obs ->
            if (isSubscribeOnce) {
                obs.n {
                    cacheEventConfigs(it, isSubscribeOnce, callback)
                }
            } else {
                obs.j {
                    cacheEventConfigs(it, isSubscribeOnce, callback)
                }
            }
        }
    }

    private fun cacheEventConfigs(
        list: List<EventBlackConfig>,
        isSubscribeOnce: Boolean,
        function: (Map<String, EventBlackConfig>) -> Unit
    ) {
        LogUtil.getLogger().debug(tag, "isSubscribeOnce=[$isSubscribeOnce], requestEventConfig result=[$list]")
        val map = LinkedHashMap<String, EventBlackConfig>()
        // Keys take the form eventType_eventId; for example, type login with id 1001 gives
        // login_1001. A later entry with the same key replaces the earlier one.
        list.forEach { map["${it.eventType}_${it.eventId}"] = it }
        function(map)
    }

    private fun setBlackConfigs(h: Map<String, EventBlackConfig>) {
        eventBlackConfigs = h
    }

    private fun getCloudConfigService() = getService(EventBlackConfigApi::class.java)

    fun filterEvents(observer: TimeoutObserver<MutableList<TrackBean>?>) {
        checkUpdate()
        LogUtil.getLogger().debug(tag, "filter Black event rule start")
        val list = observer.data
        eventBlackConfigs?.also {
            filterBlackEvents(list, it)
            observer.sendData(list)
        } ?: requestEventBlackConfig {
            if (it.isNotEmpty()) {
                setBlackConfigs(it)
            }
            filterBlackEvents(list, it)
            observer.sendData(list)
        }
    }

    private fun filterBlackEvents(prevResult: MutableList<TrackBean>?, prevMap: Map<String, EventBlackConfig>) {
        prevResult?.also { list ->
            synchronized(list) {
                try {
                    // The carrier is read once per batch and checked against each matching rule.
                    val operation = PhoneMsgUtil.readNetworkOperator()
                    val iterator = list.iterator()
                    while (iterator.hasNext()) {
                        val event = iterator.next()
                        // Events without a rule are always kept.
                        prevMap["${event.f()}_${event.b()}"].also { config ->
                            if (config != null && !isOperationAllowed(
                                    config.operationBlackList,
                                    operation
                                )
                            )
                                LogUtil.printLog(
                                    "eventType=[${event.f()}], eventId=[${event.b()}], operation=[$operation] is black event, not upload",
                                    "DataFilterBlackList"
                                ).apply {
                                    // The removal goes through the iterator, so the list can
                                    // shrink while it is being walked.
                                    iterator.remove()
                                }
                        }
                    }
                } catch (e: Exception) {
                    // An exception stops the loop early; events removed so far stay removed and
                    // the rest are kept.
                    LogUtil.getLogger().error(tag, e.toString())
                }
            }
        }
    }

    /**
     * 当前运营商未命中黑名单时返回 true；黑名单为空时返回 false
     */
    private fun isOperationAllowed(operationBlackList: String, operation: String): Boolean {
        var allowed = true
        try {
            if (operationBlackList.isNotEmpty() &&
                !TextUtils.equals(operationBlackList.replace(" ", ""), "[]")
            ) {
                LogUtil.printLog(
                    "is contains operation = [${operationBlackList.contains(operation)}]",
                    "RequestNet"
                )
                // An empty carrier is allowed even when a non-empty blacklist exists.
                if (operation.isEmpty()) {
                    return allowed
                }
                // The match is a substring test on the raw string; for example, a list of ["abc"]
                // contains abc, so abc falls through to false.
                if (!operationBlackList.contains(operation)) {
                    return allowed
                }
            }
            // This is reached when the blacklist is empty or [] after spaces are removed, or when
            // it contains the carrier.
            allowed = false
        } catch (e: JSONException) {
            LogUtil.getLogger().error(tag, "generate cacheEventRuleMap error=[${LogUtil.getStackTrace(e)}]")
        }
        return allowed
    }
}
