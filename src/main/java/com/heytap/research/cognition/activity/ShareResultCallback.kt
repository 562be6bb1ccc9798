/*
 * Routes the storage permission result for saving: a grant runs the stored action, and a cancel
 * finishes the share activity.
 */
package com.heytap.research.cognition.activity

import app.permission.PermissionRequest2

class ShareResultCallback(private val activity: CognitionShareActivity, private val function: () -> Unit) :
    PermissionRequest2.Callback2 {
    override fun onGranted() {
        function()
    }

    override fun onCancel() {
        activity.finish()
    }

}
