/*
 * Sets up the tracking SDK from a TrackConfig, with every step of init run under lock. init stores
 * the config values in AppContextHolder, builds the Logger that getTracker later returns,
 * registers app lifecycle tracking and starts TrackStarter. In a process where
 * ProcessUtil.isMainProcess2() is false, init first pushes the config through a ContentProvider
 * update. TrackConfig is a fixed snapshot that only its Builder can create.
 */
package com.heytap.nearx.track

import android.app.Application
import android.net.Uri
import android.util.Log
import com.heytap.nearx.track.internal.common.AppLifeManager
import com.heytap.nearx.track.internal.common.TrackEnv
import com.heytap.nearx.track.internal.storage.db.TrackProviderKey
import com.heytap.nearx.track.internal.utils.LogLevel
import com.heytap.nearx.track.internal.utils.ProcessUtil
import com.oplus.ocs.talvetor.core.ApkBuildInfo
import com.oplus.ocs.talvetor.core.AppContextHolder
import com.oplus.ocs.talvetor.core.DelayedInitializer
import com.oplus.ocs.talvetor.core.Logger
import com.oplus.ocs.talvetor.core.TrackBeanConverter
import com.oplus.ocs.talvetor.core.TriggerStrategy
import com.oplus.ocs.talvetor.core.logInfo
import com.oplus.ocs.talvetor.core.runTask
import java.util.concurrent.Executor

object NearxTrackHelper {
    /**
     * Set again on every init call; it is null until the first one.
     */
    var application: Application? = null

    /**
     * Turns true inside init before the AppContextHolder setters run, but lock is held throughout,
     * so code that synchronizes on lock only sees it true once init has finished.
     */
    @JvmField
    var initialized: Boolean = false
    /**
     * Public monitor guarding init; any code synchronizing on it runs either wholly before or
     * wholly after an init call.
     */
    val lock: Any = Any()
    /**
     * Replaced by a fresh Logger on each init, so a second init drops the earlier LogHook unless
     * the new config also carries a callback.
     */
    private var tracker: Logger? = null

    @JvmStatic
    fun init(application: Application, trackConfig: TrackConfig) {
        synchronized(lock) {
            this.application = application
            // Only a process where isMainProcess2() returns false sends its config to the
            // provider, and this happens before anything else is set up.
            if (!ProcessUtil.isMainProcess2()) {
                bindTrackContext(application, trackConfig)
            }
            initialized = true
            AppContextHolder.setEnv(trackConfig.env)
            AppContextHolder.setApkBuildInfo(trackConfig.apkBuildInfo)
            AppContextHolder.setExecutor(trackConfig.executor)
            AppContextHolder.setTimeout(trackConfig.timeout)
            AppContextHolder.setTriggerStrategy(trackConfig.triggerStrategy)
            val logger =
                Logger(trackConfig.logLevel)
            trackConfig.callback?.let {
                logger.setLogHook(it)
            }
            this.tracker = logger
            AppLifeManager.getInstance()
                .register(application)
            // DelayedInitializer is handed to runTask rather than called inline, and
            // TrackStarter.start is reached right after it is scheduled.
            runTask {
                DelayedInitializer.initialize()
            }
            TrackStarter.start(application)
        }
    }

    fun getTracker(): Logger? {
        return this.tracker
    }

    @JvmStatic
    fun setDebug(debug: Boolean) {
        AppContextHolder.setDebug(debug)
    }

    /**
     * Sends the whole config as ContentValues in an update on the base URI plus
     * /moduleId/bindTrackContext. Any exception from the resolver is logged under ProcessData and
     * swallowed, so init carries on.
     */
    private fun bindTrackContext(application: Application, trackConfig: TrackConfig) {
        val authority = TrackProviderKey.getBaseUri() + "/moduleId/bindTrackContext"
        try {
            application.contentResolver.update(
                Uri.parse(authority),
                TrackBeanConverter.toContentValues(trackConfig),
                null,
                null
            )
        } catch (e: Exception) {
            ("invokeConfigProvider " + authority + "  and  exception is " + Log.getStackTraceString(
                e
            )).logInfo("ProcessData")
        }
    }

    /**
     * The private constructor means instances come only from Builder.build. Each builder value is
     * copied once, so later builder changes do not reach a config that is already built.
     */
    class TrackConfig private constructor(builder: Builder) {
        public val apkBuildInfo: ApkBuildInfo
        public val callback: Logger.LogHook?
        public val env: TrackEnv
        public val executor: Executor?
        public val logLevel: LogLevel
        public val timeout: Int
        public val triggerStrategy: TriggerStrategy?

        init {
            this.apkBuildInfo = builder.getApkBuildInfo()
            this.env = builder.getEnv()
            this.callback = builder.getCallback()
            this.logLevel = builder.getLogLevel()
            this.executor = builder.getExecutor()
            this.timeout = builder.getTimeout()
            this.triggerStrategy = builder.getTriggerStrategy()
        }

        public class Builder {
            /**
             * lateinit with no setter: build assigns it just before constructing TrackConfig, and
             * calling getApkBuildInfo before any build throws
             * UninitializedPropertyAccessException.
             */
            private lateinit var apkBuildInfo: ApkBuildInfo
            private var callback: Logger.LogHook? = null
            /**
             * Defaults apply when no setter is called: RELEASE env, LEVEL_NONE logging, timeout
             * 30000 and a null trigger strategy.
             */
            private var env: TrackEnv = TrackEnv.RELEASE
            private var executor: Executor? = null
            private var logLevel: LogLevel = LogLevel.LEVEL_NONE
            private var timeout: Int = 30000
            private var triggerStrategy: TriggerStrategy? = null

            /**
             * Returns a new TrackConfig on each call, so the builder can be reused and a later
             * build picks up setters called in between.
             */
            public fun build(buildInfo: ApkBuildInfo): TrackConfig {
                apkBuildInfo = buildInfo
                return TrackConfig(this)
            }

            public fun getApkBuildInfo(): ApkBuildInfo {
                return apkBuildInfo
            }

            public fun getCallback(): Logger.LogHook? {
                return callback
            }

            public fun getEnv(): TrackEnv {
                return env
            }

            public fun getExecutor(): Executor? {
                return executor
            }

            public fun getLogLevel(): LogLevel {
                return logLevel
            }

            public fun getTimeout(): Int {
                return timeout
            }

            public fun getTriggerStrategy(): TriggerStrategy? {
                return triggerStrategy
            }

            public fun setTimeout(timeout: Int): Builder {
                this.timeout = timeout
                return this
            }

            public fun setEnv(env: TrackEnv): Builder {
                this.env = env
                return this
            }

            public fun setLogLevel(logLevel: LogLevel): Builder {
                this.logLevel = logLevel
                return this
            }

            public fun setTriggerStrategy(triggerStrategy: TriggerStrategy): Builder {
                this.triggerStrategy = triggerStrategy
                return this
            }
        }
    }
}
