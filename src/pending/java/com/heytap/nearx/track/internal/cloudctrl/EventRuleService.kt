/*
 * Assigns event levels to tracked events using cloud-controlled rules. At construction the service
 * registers itself and subscribes to rule updates, storing each delivered rule list as a map keyed
 * by "eventType_eventId". filterEventRules sets eventLevel on every event in the observer's data
 * that has a matching rule, then passes the events on through sendData. If no map is stored yet,
 * it requests the rules first and does the tagging in the request's callback.
 */
package com.heytap.nearx.track.internal.cloudctrl

import com.heytap.nearx.cloudconfig.observable.Scheduler
import com.heytap.nearx.track.internal.cloudctrl.dao.EventRuleConfig
import com.heytap.nearx.track.internal.common.TimeoutObserver
import com.oplus.ocs.talvetor.core.EventRuleApi
import com.oplus.ocs.talvetor.core.LogUtil
import com.oplus.ocs.talvetor.core.TrackBean

class EventRuleService(moduleId: Long) :
    CloudConfigService("compass_$moduleId", moduleId) {

    private val logTag: String = "EventRuleService[compass_$moduleId]"
    /**
     * Stays null until the first rule delivery from the init subscription; filterEventRules uses
     * null to decide whether it must request the rules itself.
     */
    private var configMap: Map<String, EventRuleConfig>? = null

    private val requestConfigs: List<EventRuleConfig> = emptyList()

    init {
        // 配置规则更新
        CloudConfigService.configCtrl.registerService(this)
        requestEventConfig(false) {
            // This subscription keeps delivering, and each delivery replaces the map, even when it
            // is empty.
            configMap = it
        }
    }

    /**
     * 规则打标
     */
    fun filterEventRules(observer: TimeoutObserver<List<TrackBean>>) {
        checkInitialized()
        LogUtil.getLogger().info(logTag, "filter event rule start")
        val events = observer.data
        val rule = configMap
        if (rule != null) {
            filterEvents(events, rule)
            observer.sendData(events)
        } else {
            requestEventConfig {
                // An empty result still tags this batch but is not stored, so configMap stays null
                // and the next call requests again.
                if (it.isNotEmpty()) {
                    configMap = it
                }
                filterEvents(events, it)
                observer.sendData(events)
            }
        }
    }

    /**
     * 处理EventConfig
     */
    private fun handleEventConfigs(
        result: List<EventRuleConfig>,
        isSubscribeOnce: Boolean,
        callback: (Map<String, EventRuleConfig>) -> Unit
    ) {
        LogUtil.getLogger().info(logTag, "isSubscribeOnce=[$isSubscribeOnce], requestEventConfig result=[$result]")
        val configMap = mutableMapOf<String, EventRuleConfig>()
        result.forEach {
            // Must match the key built in filterEvents; for example, eventType 1 with eventId
            // "launch" gives "1_launch". A later config with the same key overwrites an earlier
            // one.
            configMap["${it.eventType}_${it.eventId}"] = it
        }
        callback(configMap)
    }

    private fun filterEvents(
        events: List<TrackBean>?,
        eventConfigMap: Map<String, EventRuleConfig>
    ) {
        if (events != null) {
            // Holds the list's lock while events are changed; events with no matching rule keep
            // their current level.
            synchronized(events) {
                for (e in events) {
                    val eventRuleConfig = eventConfigMap["${e.eventType}_${e.eventId}"]
                    if (eventRuleConfig != null) {
                        e.eventLevel = EventLevel.fromLevel(eventRuleConfig.eventLevel)
                        LogUtil.printLog("$logTag===>filterEventInternal--->moduleId=[${moduleId}], eventType=[${e.eventType}], eventId=[${e.eventId}],eventLevel=[${e.eventLevel}]",
                            "DataFilterList")
                    }
                }
            }
        }
    }

    private fun getConfigService(): EventRuleApi? {
        return getService(EventRuleApi::class.java)
    }

    private fun requestEventConfig(isSubscribeOnce: Boolean = true,callback: (Map<String, EventRuleConfig>) -> Unit) {
        val requestResult = getConfigService()?.getEventRules(requestConfigs)?.m(Scheduler.f.b())
        // When the service or its result is null, nothing is subscribed and the callback never
        // runs.
        if (isSubscribeOnce) {
            // 订阅立即返回数据，并结束
            requestResult?.n { result ->
                handleEventConfigs(result, isSubscribeOnce, callback)
            }
        } else {
            // 持续订阅观察，直到云控的订阅被终止
            requestResult?.j { result ->
                handleEventConfigs(result, isSubscribeOnce, callback)
            }
        }
    }
}
