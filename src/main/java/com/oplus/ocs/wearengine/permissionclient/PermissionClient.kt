/*
 * Checks or requests an array of permissions, with both calls delivering a PermissionResult
 * through AsyncResult.
 */
package com.oplus.ocs.wearengine.permissionclient

import result.AsyncResult

abstract class PermissionClient {
    abstract fun checkPermission(permissions: Array<String>): AsyncResult<PermissionResult>
    abstract fun requestPermission(permissionTip: String, permissions: Array<String>): AsyncResult<PermissionResult>
}
