package com.oplus.ocs.talvetor.permissionclient

import task.AsyncResult

abstract class PermissionClient {
    abstract fun checkPermission(permissions: Array<String>): AsyncResult
    /**
     * permissionTip is shown alongside the requested permissions, and the result arrives through
     * AsyncResult.
     */
    abstract fun requestPermission(permissionTip: String, permissions: Array<String>): AsyncResult
}
