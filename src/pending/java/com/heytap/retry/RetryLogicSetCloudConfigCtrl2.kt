/*
 * Function object that passes each received list to outer.handleCloudConfig.
 */
package com.heytap.retry

import kotlin.jvm.internal.Lambda

internal class RetryLogicSetCloudConfigCtrl2(private val outer: RetryLogic) :
    Lambda<Unit>(1), Function1<List<Any>, Unit> {

    override fun invoke(it: List<Any>) {
        outer.handleCloudConfig(it)
    }
}
