/*
 * Wraps a SecondaryTokenDao so that secondary token rows pass through RoomAlgorithm encryption
 * before writes and decryption after reads. The write methods check the calling thread: on the
 * main thread they queue the work on the disk IO executor and return at once, and on other threads
 * they run inline. Lookups by package pick a name-only query for system apps and a
 * name-plus-signature query for all other apps. Joined account and token results are decrypted on
 * both parts before they are returned, while cursor queries hand back rows as stored.
 */
package com.platform.usercenter.ac.storage.datasource

import android.database.Cursor

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData

import com.platform.usercenter.BaseApp
import com.platform.usercenter.ac.ext.LiveDataUtil
import com.platform.usercenter.ac.storage.StorageTechnologyTrace
import com.platform.usercenter.ac.storage.dao.SecondaryTokenDao
import com.platform.usercenter.ac.storage.datahandle.algorithm.RoomAlgorithm
import com.platform.usercenter.ac.storage.table.AccountAndSecondaryToken
import com.platform.usercenter.ac.storage.table.SecondaryTokenInfo
import com.platform.usercenter.ac.utils.Util
import com.platform.usercenter.basic.core.mvvm.AppExecutors
import com.platform.usercenter.tools.ApkInfoHelper
import com.platform.usercenter.tools.log.UCLogUtil
import com.platform.usercenter.trace.rumtime.AutoTrace

class LocalSecondaryTokenDataSource(private val executor: AppExecutors, private val dao: SecondaryTokenDao) {

    fun deleteAll() {
        // On the main thread the delete is only queued, so the table may still hold rows when this
        // returns; call it off the main thread when the caller needs it empty afterwards.
        if (Util.isOnMainThread()) {
            executor.diskIO().execute {
                dao.deleteAll()
            }
        } else {
            dao.deleteAll()
        }
    }

    fun insertAll(list: List<SecondaryTokenInfo>) {
        if (Util.isOnMainThread()) {
            executor.diskIO().execute {
                // Each item goes through the encrypt step before the whole list reaches the dao in
                // one call.
                try {
                    list.forEach {
                        RoomAlgorithm.transEncryptSecondaryData(it)
                    }
                    dao.insertAndDeleteInTransaction(list)
                } catch (e: Exception) {
                    UCLogUtil.e("LocalSecondaryTokenDataSource", e.message)
                    AutoTrace.get().upload(StorageTechnologyTrace.sqlException(e.message
                            ?: "sql exception", "LocalSecondaryTokenDataSource.insertAll"))
                }
            }
        } else {
            try {
                list.forEach {
                    RoomAlgorithm.transEncryptSecondaryData(it)
                }
                dao.insertAndDeleteInTransaction(list)
            } catch (e: Exception) {
                UCLogUtil.e("LocalSecondaryTokenDataSource", e.message)
                AutoTrace.get().upload(StorageTechnologyTrace.sqlException(e.message
                        ?: "sql exception", "LocalSecondaryTokenDataSource.insertAll"))
            }
        }
    }

    /**
     * Rows come back without any decrypt step, unlike queryInfoByPkg and syncQueryInfoByPkg.
     */
    fun queryCursorByPkg(pkg: String, pkgSign: String): Cursor {
        return if (ApkInfoHelper.isSystemApp(BaseApp.mContext, pkg)) {
            dao.queryCursorByPkg(pkg)
        } else dao.queryCursorByPkg(pkg, pkgSign)
    }

    fun queryCursorForDbLogin(pkg: String, pkgSign: String): Cursor {
        return if (ApkInfoHelper.isSystemApp(BaseApp.mContext, pkg)) {
            dao.queryCursorForDbLogin(pkg)
        } else dao.queryCursorForDbLogin(pkg, pkgSign)
    }

    fun queryInfoByPkg(pkg: String, pkgSign: String): LiveData<AccountAndSecondaryToken> {
        // The system-app check and query selection run on the caller's thread, and only the
        // mapping below runs on diskIO.
        return LiveDataUtil.mapAsync(executor.diskIO(),
                // System apps are queried by package name only, as their package name changes on major upgrades
                if (ApkInfoHelper.isSystemApp(BaseApp.mContext, pkg)) {
                    dao.queryInfoByPkg(pkg)
                } else {
                    dao.queryInfoByPkg(pkg, pkgSign)
                }) {
            // A missing row stays null; otherwise the account part and the token part are each
            // decrypted before the object is emitted.
            it?.apply {
                RoomAlgorithm.transDecryptData(accountInfo)
                RoomAlgorithm.transDecryptSecondaryData(secondaryTokenInfo)
            }
            return@mapAsync it
        }
    }

    /**
     * Runs on the caller's thread with no main-thread check; each row is decrypted, and an empty
     * table gives an empty list.
     */
    fun syncQueryAll(): List<SecondaryTokenInfo> {
        return dao.syncQueryAll().onEach {
            RoomAlgorithm.transDecryptSecondaryData(it)
        }
    }

    @WorkerThread
    fun syncQueryInfoByPkg(pkg: String, pkgSign: String): AccountAndSecondaryToken? {
        return (if (ApkInfoHelper.isSystemApp(BaseApp.mContext, pkg)) {
            dao.syncQueryInfoByPkg(pkg)
        } else {
            dao.syncQueryInfoByPkg(pkg, pkgSign)
        })?.apply {
            RoomAlgorithm.transDecryptData(accountInfo)
            RoomAlgorithm.transDecryptSecondaryData(secondaryTokenInfo)
        }
    }

    /**
     * Unlike insertAll there is no try/catch, so an exception from encryption or update is thrown
     * to the caller, or on the executor thread when queued from the main thread.
     */
    fun update(vararg info: SecondaryTokenInfo) {
        if (Util.isOnMainThread()) {
            executor.diskIO().execute {
                info.forEach {
                    RoomAlgorithm.transEncryptSecondaryData(it)
                }
                dao.update(*info)
            }
        } else {
            info.forEach {
                RoomAlgorithm.transEncryptSecondaryData(it)
            }
            dao.update(*info)
        }
    }
}
