/*
 * Decides whether the app is running in its main process. It looks up this process's pid in the
 * list of running processes from ActivityManager and compares the name it finds with the package
 * name. The answer is worked out once and then cached.
 */
package com.heytap.nearx.track.internal.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.oplus.ocs.talvetor.core.AppContextHolder

internal object ProcessUtil {

    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    private fun getProcessName(): String {
        // The name starts as the package name, so a failure or a pid with no match leaves the
        // process counted as main.
        var processName: String = AppContextHolder.getApplication().packageName
        try {
            val pid = Process.myPid()
            val am =
                AppContextHolder.getApplication().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            am.runningAppProcesses?.let {
                it.forEach { process ->
                    if (process.pid == pid) {
                        processName = process.processName
                    }
                }
            }
        } catch (e: Exception) {
        }
        return processName
    }

    /**
     * 当前是否为主进程
     */
    val isMainProcess: Boolean by lazy {
        AppContextHolder.getApplication().packageName == getProcessName()
    }
}
