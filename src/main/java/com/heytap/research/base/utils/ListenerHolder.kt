/*
 * Holds one process-wide LogWriter, and each setListener replaces the previous one.
 */
@file:JvmName("ListenerHolder")

package com.heytap.research.base.utils

private var logWriter: LogWriter? = null

fun getListener(): LogWriter? = logWriter

fun setListener(listener: LogWriter) {
    logWriter = listener
}
