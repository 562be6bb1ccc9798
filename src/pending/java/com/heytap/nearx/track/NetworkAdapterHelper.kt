/*
 * Supplies the NetworkAdapter that sends track requests: getDefaultAdapter returns one of two
 * shared adapters, one using the OkHttp client from OkHttpClientManager and one using
 * HttpsURLConnection. Both build the URL by appending the request params as a query string, copy
 * its headers, and encode a POST body with the request's bodyEncoder. Both map the reply into a
 * TrackResponse whose body and length lambdas return values already read. Neither throws; failures
 * come back as TrackResponse objects carrying an error code, the exception message and empty
 * headers.
 */
package com.heytap.nearx.track

import android.content.Context
import android.net.SSLSessionCache
import com.heytap.nearx.track.internal.upload.net.OkHttpClientManager
import com.oplus.ocs.talvetor.core.AppContextHolder
import com.oplus.ocs.talvetor.core.HttpRequest
import com.oplus.ocs.talvetor.core.HttpResponse
import com.oplus.ocs.talvetor.core.NetworkAdapter
import com.oplus.ocs.talvetor.core.SslHelper
import com.oplus.ocs.talvetor.core.TrackRequest
import com.oplus.ocs.talvetor.core.TrackResponse
import com.oplus.ocs.talvetor.core.getLogger
import com.oplus.ocs.talvetor.core.logInfo
import com.oplus.ocs.talvetor.core.logStr
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import okhttp3.RequestBody

object NetworkAdapterHelper {

    /**
     * Read only by getDefaultAdapter; while it is true, the OkHttp adapter is returned.
     */
    private var useOkHttp = true

    private val okHttpAdapter: NetworkAdapter = object :
        NetworkAdapter {
        override fun sendRequest(trackRequest: TrackRequest): TrackResponse {
            val requestBuilder = HttpRequest.Builder()

            // The first param is joined with ? unless the url already contains ?, and every later
            // param with &. For example, url p?a=1 with params b=2 and c=3 gives p?a=1&b=2&c=3.
            // Keys and values are appended exactly as given.
            val url: URL = try {
                val sb = StringBuilder(trackRequest.url)
                var linkTag = "?"
                if (trackRequest.url.contains("?")) {
                    linkTag = "&"
                }
                trackRequest.params.entries.forEach { entry ->
                    sb.append(linkTag).append(entry.key).append("=").append(entry.value)
                    linkTag = "&"
                }
                URL(sb.toString())
            } catch (e: MalformedURLException) {
                getLogger().d("URLError", "sendRequest error ${e.logStr()}")
                // A malformed URL is reported with error code 1000, which keeps it apart from the
                // 400 used for failures during the call.
                return TrackResponse(
                    errorCode = 1000,
                    message = e.message ?: "",
                    headers = mutableMapOf(),
                    body = { null },
                    length = { null },
                    extra = trackRequest.extras
                )
            }

            for (entry in trackRequest.headers.entries) {
                requestBuilder.addHeader(entry.key, entry.value)
            }
            "requestUrl=[$url]".logInfo("RequestNet_OKHttp")

            // Only the exact string POST gets a body. If the body or the bodyEncoder is null, post
            // is never called and the request is built without a body.
            val request: HttpRequest = if (trackRequest.method == "POST") {
                val body = trackRequest.body?.let {
                    trackRequest.bodyEncoder?.invoke(it)
                }
                requestBuilder.url(url)
                    .apply {
                        if (body != null) {
                            // A null media type sends the raw encoded bytes with no Content-Type
                            // taken from the body.
                            this.post(RequestBody.create(null, body))
                        }
                    }.build()
            } else {
                requestBuilder.url(url).get().build()
            }

            return try {
                val response: HttpResponse =
                    OkHttpClientManager.getInstanceLazy().client.newCall(request).execute()
                // The bytes are read here while the response is open, so the body lambda later
                // returns this captured array rather than reading a stream.
                val bytes = response.body()?.bytes()
                val contentLength = response.body()?.contentLength()

                TrackResponse(
                    errorCode = response.code(),
                    message = response.message(),
                    headers = response.headers().toMultimap().filterValues {
                        // Header lists that are null or empty are dropped, and each remaining list
                        // is joined by joinToString with a comma and space, so [a, b] becomes a,
                        // b.
                        !it.isNullOrEmpty()
                    }.map { (k, v) ->
                        k to v.joinToString()
                    }.toMap().toMutableMap(),
                    body = { bytes },
                    length = { contentLength },
                    extra = trackRequest.extras
                )
            } catch (e: Exception) {
                // Any exception while executing the call or reading the body ends here as error
                // code 400.
                getLogger().d("TAPHTTP_DEFAULT_NetworkAdapter", "Request error ${e.logStr()}")
                TrackResponse(
                    errorCode = 400,
                    message = e.message ?: "",
                    headers = mutableMapOf(),
                    body = { null },
                    length = { null },
                    extra = trackRequest.extras
                )
            }
        }
    }

    private val httpConnectionAdapter: NetworkAdapter = object :
        NetworkAdapter {

        override fun sendRequest(trackRequest: TrackRequest): TrackResponse {
            return try {
                // Sets the process-wide default socket factory before each connection is opened.
                // If a trust manager exists and createSocketFactory returns a factory, that
                // factory is used, with an SSL session cache kept in the private track_sslcache
                // directory. Otherwise the factory of a default-initialized TLS context is used.
                val sslContext = SSLContext.getInstance("TLS")
                sslContext.init(null, null, null)
                SslHelper.getTrustManager()?.let {
                    SslHelper.createSocketFactory(
                        it,
                        SSLSessionCache(
                            AppContextHolder.getContext()
                                .getDir("track_sslcache", Context.MODE_PRIVATE)
                        )
                    )
                }?.let {
                    HttpsURLConnection.setDefaultSSLSocketFactory(it)
                } ?: {
                    HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.socketFactory)
                }.invoke()

                val sb = StringBuilder(trackRequest.url)
                var linkTag = "?"
                if (trackRequest.url.contains("?")) {
                    linkTag = "&"
                }
                for ((key, value) in trackRequest.params) {
                    sb.append(linkTag).append(key).append("=").append(value)
                    linkTag = "&"
                }
                val url = URL(sb.toString())

                val isPost = trackRequest.method == "POST"

                // The cast needs an https URL; with any other scheme it throws, and the outer
                // catch turns that into error code 400.
                val con = url.openConnection() as HttpsURLConnection

                con.requestMethod = trackRequest.method
                if (isPost) {
                    // doOutput must be set before connect for the body to be writable later.
                    con.doOutput = true
                    con.doInput = true
                }

                for ((key, value) in trackRequest.headers) {
                    con.setRequestProperty(key, value)
                }

                "requestUrl=[$url]".logInfo("RequestNet_HttpConnection")

                con.connect()

                // POST
                if (isPost) {
                    // The body is written only when both body and bodyEncoder are non-null, and
                    // the stream is closed after flushing, before responseCode is read.
                    trackRequest.body?.let { src ->
                        trackRequest.bodyEncoder?.let { it(src) }
                    }?.let { body ->
                        DataOutputStream(con.outputStream).apply {
                            write(body)
                            flush()
                            close()
                        }
                    }
                }

                // response
                val inputStream = if (con.responseCode == HttpURLConnection.HTTP_OK) con.inputStream else con.errorStream
                // Status 200 reads inputStream and any other status reads errorStream, which can
                // be null. A null stream makes the !! throw inside the inner try, so body stays
                // null while the status is still returned.
                var body: ByteArray? = null
                // a failed read closes the stream quietly and leaves the body empty
                val readSucceeded = try {
                    body = inputStream!!.readBytes()
                    true
                } catch (readError: Throwable) {
                    try {
                        inputStream?.close()
                    } catch (closeError: Throwable) {
                    }
                    false
                }
                // The stream is closed here only after a successful read, since the failure path
                // has already tried to close it.
                if (readSucceeded) {
                    inputStream?.close()
                }

                // headerFields holds the status line under a null key, which the filter drops
                // along with empty value lists; contentLength is -1 when the length is unknown.
                TrackResponse(
                    errorCode = con.responseCode,
                    message = con.responseMessage,
                    headers = con.headerFields.filter { (key, value) ->
                        key != null && !value.isNullOrEmpty()
                    }.map { (k, v) ->
                        k!! to v.joinToString()
                    }.toMap().toMutableMap(),
                    body = { body },
                    length = { con.contentLength.toLong() },
                    extra = trackRequest.extras
                )
            } catch (e: Exception) {
                // Failures in TLS setup, connecting or writing the body end here with error code
                // 400 and empty headers.
                getLogger().d("TAPHTTP_DEFAULT_NetworkAdapter", "Request error ${e.logStr()}")
                TrackResponse(
                    errorCode = 400,
                    message = e.message ?: "",
                    headers = mutableMapOf(),
                    body = { null },
                    length = { null },
                    extra = trackRequest.extras
                )
            }
        }
    }

    /**
     * Returns one of the two shared adapter objects, never a new one per call.
     */
    @JvmStatic
    fun getDefaultAdapter(): NetworkAdapter {
        return if (useOkHttp) okHttpAdapter else httpConnectionAdapter
    }
}
