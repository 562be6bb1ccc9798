/*
 * Subscribes to the cloud configuration for visual settings, following the same pattern as the
 * auto-track control but with VisualConfigEntity. The base control is built from product info for
 * this appId and test flag. subscribeControl keeps the returned handle in disposable, and release
 * runs the base release first, then disposes and clears that handle.
 */
package com.oplus.nearx.track.autoevent.remoteconfig.control

import com.heytap.nearx.cloudconfig.observable.Scheduler
import com.oplus.nearx.track.autoevent.remoteconfig.AutoEventCloudProductInfoHelper
import com.oplus.nearx.track.autoevent.remoteconfig.cloudconfig.entity.VisualConfigEntity
import com.oplus.nearx.track.internal.remoteconfig.control.BaseControl
import com.oplus.ocs.talvetor.core.sn0

class VisualConfigControl(appId: Long, isTest: Boolean) :
    BaseControl<VisualConfigEntity>(AutoEventCloudProductInfoHelper.getVisualConfig(appId, isTest)) {

    private var disposable: sn0? = null

    override fun getConfigParserClazz(): Class<*> {
        return VisualConfigEntity::class.java
    }

    override fun release() {
        super.release()
        // Throwables from dispose are swallowed, so release does not fail here; if dispose throws,
        // disposable keeps its old value.
        try {
            disposable?.dispose()
            disposable = null
        } catch (e: Throwable) {
        }
    }

    override fun subscribeControl(subscriber: (VisualConfigEntity) -> Unit) {
        VisualConfigEntity().run {
            disposable = getControl()
                .G(productInfo.b())
                .b(this)
                .c(VisualConfigEntity::class.java)
                .l(Scheduler.e.b())
                .j(subscriber, { })
        }
    }

    companion object {
        private const val TAG = "VisualConfigControl"
    }

}
