/*
 * Builds signed requests for the tracking backend: a health check GET, and a data upload whose
 * body is gzipped, encrypted and framed in a binary packet. Both go through the module's
 * registered network adapter, or the default one, and read a health verdict from the JSON
 * response. An upload also feeds that verdict into the module's health checker.
 */
package com.heytap.nearx.track.internal.upload.net

import com.heytap.nearx.track.NetworkAdapterHelper
import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.event.TrackEvent
import com.heytap.nearx.track.internal.cloudctrl.SDKConfigService
import com.heytap.nearx.track.internal.common.JsonHelper
import com.heytap.nearx.track.internal.common.troublectrl.HealthLevel
import com.heytap.nearx.track.internal.utils.PhoneMsgUtil
import com.oplus.ocs.talvetor.core.AppContextHolder
import com.oplus.ocs.talvetor.core.HealthChecker
import com.oplus.ocs.talvetor.core.LogUtil
import com.oplus.ocs.talvetor.core.TrackRequest
import com.oplus.ocs.talvetor.core.TrackResponse
import java.security.SecureRandom
import org.json.JSONException

object RequestHelper {

    /**
     * Fixed once at class load by testing the PhoneMsgUtil checks in order; the first that holds
     * wins, otherwise "other".
     */
    private val brand = if (PhoneMsgUtil.isMainBrand()) "o" else {
        if (PhoneMsgUtil.hasSystemFeature2()) "op" else {
            if (PhoneMsgUtil.isSubBrand()) "rm" else "other"
        }
    }

    fun checkHealth(moduleId: Long, uploadHost: String): HealthChecker.HealthResult {
        val params = buildSignedParams(moduleId)

        val request =
                TrackRequest.Builder().addRequestParams(params)
                        .setMethod("GET")
                        .setTimeouts()
                        .build("$uploadHost/v2/check/health")
        val adapter = AppContextHolder.getNetworkAdapterMap()[moduleId]
                ?: NetworkAdapterHelper.getDefaultAdapter()
        // Any response that reports no health problem, including a failed or unparsable one,
        // counts as healthy at the current time.
        return parseHealthResult(moduleId, adapter.sendRequest(request))
                ?: HealthChecker.HealthResult(HealthLevel.HEALTH, System.currentTimeMillis())
    }

    fun uploadTrackData(
        traceId: String?,
        uploadHost: String,
        moduleId: Long,
        content: String
    ): TrackResponse {
        val params = buildSignedParams(moduleId)

        // The body converter gzips the content and then wraps it with buildPacket. A non-empty
        // traceId replaces the module's stat URL entirely.
        val request = TrackRequest.Builder().addHeader("Content-Encoding", "gzip")
                .addHeader("Content-Type", "text/json; charset=UTF-8")
                .addRequestParams(params)
                .setBody(content)
                .setBodyConverter { buildPacket(LogUtil.gzip(it)) }
                .setTimeouts()
                .build(if (traceId.isNullOrEmpty()) "$uploadHost/v2_1/stat/$moduleId" else traceId)
        val adapter = AppContextHolder.getNetworkAdapterMap()[moduleId]
                ?: NetworkAdapterHelper.getDefaultAdapter()
        val response = adapter.sendRequest(request)
        // Only a reported health problem updates the checker; otherwise its previous result stays.
        parseHealthResult(moduleId, response)?.apply { TrackContext.get(moduleId).healthChecker.updateHealthResult(this) }

        return response
    }

    /**
     * Yields a result only for a successful response with a body whose JSON code is 460, and
     * commits a tracking event with the status and level. A missing code or status field throws
     * JSONException, which is logged and gives null.
     */
    private fun parseHealthResult(moduleId: Long, response: TrackResponse): HealthChecker.HealthResult? {
        if (response.isSuccess()) {
            response.body()?.let {
                try {
                    val responseJSON = JsonHelper.parseJson(String(it))
                    val code = responseJSON.getInt("code")
                    // 460: the server reports a health problem
                    if (code == 460) {
                        val status = responseJSON.getInt("status")
                        LogUtil.log("moduleId=$moduleId, code=[$code], status=[$status], server have trouble", "HealthChecker")
                        val level = HealthLevel.fromStatus(status)
                        TrackEvent("01_0000",
                                "01_0000_03")
                                .add("status", status)
                                .add("heathLevelName", level.healthName())
                                .commit(TrackContext.get(moduleId))
                        return HealthChecker.HealthResult(level, System.currentTimeMillis())
                    }
                } catch (e: JSONException) {
                    LogUtil.logger().d("RequestHelper", "convertHealthResult error=[${LogUtil.stackTraceString(e)}]")
                }

            }
        }
        return null
    }

    /**
     * Little-endian: 0x01020304 gives the bytes 04, 03, 02, 01.
     */
    private fun Int.toBytes(): ByteArray {
        return ByteArray(4) { i ->
            (this shr (8 * i) and 255).toByte()
        }
    }

    private fun buildSignedParams(moduleId: Long): Map<String, String> {
        val random = SecureRandom()

        val seedBytes = ByteArray(20)
        random.nextBytes(seedBytes)
        // The nonce ranges from 1000 to 10999 and the timestamp is in seconds. The sign digests
        // the module id, nonce, timestamp and a fixed string, joined in that order.
        val nonce = (1000 + random.nextInt(10000)).toString()
        val timestamp = (System.currentTimeMillis() / 1000).toString()

        val sbr = LogUtil.digest(moduleId.toString() + nonce + timestamp + "YOUR_SIGN_SALT")

        return hashMapOf(
                "brand" to brand,
                "nonce" to nonce,
                "timestamp" to timestamp,
                "sign" to sbr,
                "sdk_version" to 10103.toString(),
                "module_id" to moduleId.toString())
    }

    /**
     * The packet is the total length (4 bytes), then the key id (4 bytes), then the encrypted
     * body.
     */
    private fun buildPacket(bodyBytes: ByteArray): ByteArray {
        val flag = 8
        val keyId = SDKConfigService.instance.secretKeyId.toInt()

        val realBytes = LogUtil.encrypt(bodyBytes, SDKConfigService.instance.secretKey)
        val realLen = if (realBytes != null) {
            realBytes.size
        } else 0

        val keyIdBytes = keyId.toBytes()

        // flag equals the two 4-byte prefixes, so totalLen is the whole packet length: a 100-byte
        // encrypted body gives 108, written as 108, 0, 0, 0. If encryption returns null, the
        // packet is just the 8 prefix bytes with length 8.
        val totalLen = flag + realLen
        val totalBytes = totalLen.toBytes() //小端，低字节→高字节，顺序0、1、2、3

        val targetBytes = ByteArray(totalBytes.size + keyIdBytes.size + realLen)

        System.arraycopy(totalBytes, 0, targetBytes, 0, totalBytes.size)
        System.arraycopy(keyIdBytes, 0, targetBytes, totalBytes.size, keyIdBytes.size)
        realBytes?.run {
            System.arraycopy(this, 0, targetBytes, totalBytes.size + keyIdBytes.size, realLen)
        }

        return targetBytes
    }


}
