/*
 * Maps the app's configured region to a cloud-config update URL. TrackAreaCode names the four
 * regions, and its companion holds one AreaHostService that converts the region from
 * AppContextHolder's ApkBuildInfo into AreaCode and builds the checkUpdate URL from it. The area
 * is fixed once when that object is created, while the TEST env is checked on every URL request.
 */
package com.heytap.nearx.track

import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.cloudconfig.api.AreaCode
import com.heytap.nearx.track.internal.common.TrackEnv
import com.oplus.ocs.talvetor.core.AppContextHolder
import com.oplus.ocs.talvetor.core.AreaHostService
import com.oplus.ocs.talvetor.core.CloudConfigUrls
import com.oplus.ocs.talvetor.core.TestEnvHost
import com.oplus.ocs.talvetor.core.logInfo

public enum class TrackAreaCode(public val value: String) {
    /**
     * 中国区：AreaCode_CN
     */
    CN("AreaCode_CN"),

    /**
     * 欧盟：AreaCode_EU
     */
    EU("AreaCode_EU"),

    /**
     * 拉美：AreaCode_SA
     */
    SA("AreaCode_SA"),

    /**
     * 东南亚：AreaCode_SEA
     */
    SEA("AreaCode_SEA");

    public companion object {
        private val trackAreaManager: AreaHostService = object : AreaHostService {
            private val areaCode: AreaCode

            init {
                // Null build info or a null areaCode falls to the else branch and becomes CN, as
                // CN itself does.
                areaCode = when (getCurrentAreaCode()) {
                    SEA -> {
                        AreaCode.SEA
                    }
                    EU -> {
                        AreaCode.EU
                    }
                    SA -> {
                        AreaCode.SA
                    }
                    else -> {
                        AreaCode.CN
                    }
                }
            }

            public override fun getConfigUpdateUrl(): String {
                var url = CloudConfigUrls.getUpdateUrl(areaCode)
                // In the TEST env the URL is replaced by the test host plus /v2/checkUpdate; if
                // getHost throws, the regional URL is kept.
                if (AppContextHolder.getEnv() === TrackEnv.TEST) {
                    try {
                        url = TestEnvHost.getHost() + "/v2/checkUpdate"
                    } catch (e: Exception) {
                        // ignore
                    }
                }
                "CloudConfig Request Url is $url".logInfo("RequestNet")
                return url
            }

            public override fun onAttach(cloudConfig: CloudConfigCtrl) {
                // no setup needed on attach
            }
        }

        public fun getCurrentAreaCode(): TrackAreaCode? = AppContextHolder.getApkBuildInfo()?.areaCode

        public fun getTrackAreaManager(): AreaHostService {
            return trackAreaManager
        }
    }
}
