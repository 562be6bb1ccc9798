/*
 * Holds nullable greeting text and an optional mutable list of nested SleepBannerBean entries.
 */
package com.heytap.research.sleep.bean

/**
 * 助眠内容接口Bean
 */
data class SleepAidBean(
    var greetings: String? = null,
    var greetingsDesc: String? = null,
    var sleepAidsContent: MutableList<SleepBannerBean>? = null
) {

    /**
     * Every field here is nullable and defaults to null, so any picture or music value may be
     * absent.
     */
    data class SleepBannerBean(
        var largeSizePicUrl: String? = null,
        var picUrl: String? = null,
        var musicUrl: String? = null,
        var musicName: String? = null
    )
}
