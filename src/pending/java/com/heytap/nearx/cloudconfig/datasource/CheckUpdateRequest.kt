/*
 * Sends a configuration update check to a server and turns the reply into a
 * CheckUpdateConfigResponse. requestUpdateConfig builds the request from the items, the product id
 * and device conditions taken from MatchConditions. sendCheckUpdateRequest packs that request into
 * the URL's query string and sends it through the injected HTTP client. On a successful reply with
 * a body, it first stores the interval header through the controller's discreteTimeManager and
 * then decodes the body.
 */
package com.heytap.nearx.cloudconfig.datasource

import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.cloudconfig.bean.CheckUpdateConfigItem
import com.heytap.nearx.cloudconfig.bean.CheckUpdateConfigRequest
import com.heytap.nearx.cloudconfig.bean.CheckUpdateConfigResponse
import com.heytap.nearx.cloudconfig.bean.SystemCondition
import com.heytap.nearx.cloudconfig.bean.gzip
import com.heytap.nearx.cloudconfig.bean.unGzip
import com.heytap.nearx.cloudconfig.device.MatchConditions
import com.heytap.nearx.cloudconfig.util.Base64
import com.heytap.nearx.net.CloudRequest
import com.heytap.nearx.net.CloudResponse
import com.heytap.nearx.net.ICloudHttpClient
import java.io.IOException
import java.util.concurrent.TimeoutException
import logging.Logger

class CheckUpdateRequest(
    private val client: ICloudHttpClient,
    private val cloudConfigCtrl: CloudConfigCtrl,
    private val productId: String,
    private val matchConditions: MatchConditions
) {

    /**
     * Shared with the controller, so messages from this class go to the same logger as the rest of
     * the cloud config code.
     */
    val logger: Logger = cloudConfigCtrl.logger
    /**
     * Key under which the interval header is saved, one per product: productId "abc" gives
     * "abc-intervalParameter".
     */
    private val INTERVAL_PARAMS = productId + "-intervalParameter"

    private fun error(msg: Any, tag: String = "Request") {
        logger.error(tag, msg.toString())
    }

    private fun print(msg: Any, tag: String = "Request") {
        logger.info(tag, msg.toString())
    }

    /**
     * Encodes the request with its ADAPTER, gzips it, Base64-URL-encodes it and sends it as the
     * body query parameter. On a non-success status, an empty body or a caught exception, it
     * returns a response holding only a code.
     */
    private fun sendCheckUpdateRequest(
        checkUpdateUrl: String,
        checkUpdateRequest: CheckUpdateConfigRequest
    ): CheckUpdateConfigResponse {
        // Declared outside the try so the fallback below can still read the HTTP code after a
        // later step throws.
        var checkUpdateResponse: CloudResponse? = null
        val gzipChecker =
            Base64.getUrlEncoder().encodeToString(CheckUpdateConfigRequest.ADAPTER.encode(checkUpdateRequest).gzip())
        val url = checkUpdateUrl.toUrl(gzipChecker)
        val request = CloudRequest.Builder()
            .url(url)
            .addHeader(HEADER_KEY, checkUpdateRequest.product_id ?: "")
            .timeout(10_000, 10_000, -1)
            .build()
        try {
            checkUpdateResponse = client.sendRequest(request)
            if (checkUpdateResponse.isSuccess() && checkUpdateResponse.body() != null) {
                // Runs before decoding, so the interval header is saved even if the body then
                // fails to decode.
                updateSpTimeParams(checkUpdateResponse)
                val realResponse: CheckUpdateConfigResponse =
                    CheckUpdateConfigResponse.ADAPTER.decode(checkUpdateResponse.body()!!.unGzip())
                print("url: ${request.url()} \n request: $checkUpdateRequest \n response: $realResponse")
                return realResponse
            } else {
                error(
                    "url: ${request.url()} " +
                            ", request: $checkUpdateRequest " +
                            "\n error response: code[${checkUpdateResponse?.code()}], reason: ${checkUpdateResponse?.message()}" +
                            ", \n header[${checkUpdateResponse?.headers()}]" +
                            ",\n body:[${checkUpdateResponse?.body()
                                ?.let { String(it) }}] "
                )
            }
        } catch (e: IOException) {
            error(
                "url: ${request.url()} " +
                        ", request: $checkUpdateRequest " +
                        "\n error :$e "
            )
        } catch (e: TimeoutException) {
            error(
                "url: ${request.url()} " +
                        ", request: $checkUpdateRequest " +
                        "\n error :$e  "
            )
        }
        // Gives -1 when the send threw before any response came back. If the send worked but
        // decoding threw an IOException, the real HTTP code is kept, for example 200.
        return CheckUpdateConfigResponse(checkUpdateResponse?.code() ?: -1)
    }

    private fun String.toUrl(edgestr: String) =
        if (this.contains("?")) "$this&body=$edgestr&cloudConfigVersion=2.4.3.7" else "$this?body=$edgestr&cloudConfigVersion=2.4.3.7"

    private fun updateSpTimeParams(checkUpdateRes: CloudResponse) {
        // When the header is missing, toString on null gives the text "null", and that text is
        // what gets saved.
        val partingProductMinutes = checkUpdateRes.headers()["parting-product-minutes"].toString()
        logger.info("partingProductMinutes", "partingProductMinutes is $partingProductMinutes")
        //把时间参数保存
        cloudConfigCtrl.discreteTimeManager.updateIntervalTimeParamsWithSP(
            INTERVAL_PARAMS,
            partingProductMinutes
        )
    }

    /**
     * dimen is passed to matchConditions.requestConditions. Each of its fields is then copied in
     * order into SystemCondition, and its map goes in as the request's last argument.
     */
    fun requestUpdateConfig(
        checkUpdateUrl: String,
        items: List<CheckUpdateConfigItem>,
        dimen: Int
    ): CheckUpdateConfigResponse {
        val requestConditions = matchConditions.requestConditions(dimen)
        return sendCheckUpdateRequest(
            checkUpdateUrl,
            CheckUpdateConfigRequest(
                items,
                productId,
                SystemCondition(
                    requestConditions.package_name,
                    requestConditions.version_code, requestConditions.build_number,
                    requestConditions.channel_id, requestConditions.platform_brand,
                    requestConditions.platform_os_version,
                    requestConditions.platform_android_version, requestConditions.model,
                    requestConditions.regionCode,
                    requestConditions.adg, requestConditions.preview
                ),
                requestConditions.map
            )
        )
    }

    companion object {
        /**
         * Header that repeats the product id. An empty string is sent when product_id is null.
         */
        private const val HEADER_KEY = "cloud_conf_product_id"
    }
}
