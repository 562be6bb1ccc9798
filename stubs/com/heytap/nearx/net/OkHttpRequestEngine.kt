/* Stand-in for the phone maker's closed networking SDK's request engine: sends a NetRequest with OkHttp 3. */
package com.heytap.nearx.net

import iinterface.IRequestHandler
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

class OkHttpRequestEngine : IRequestHandler {
    override fun handle(request: NetRequest): NetResponse {
        val client = OkHttpClient.Builder()
            .connectTimeout(request.connectTimeout.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(request.readTimeout.toLong(), TimeUnit.MILLISECONDS)
            .writeTimeout(request.writeTimeout.toLong(), TimeUnit.MILLISECONDS)
            .build()
        val builder = Request.Builder().url(request.url)
        request.headers.forEach { (name, value) -> builder.header(name, value) }
        client.newCall(builder.build()).execute().use { response ->
            val headers = linkedMapOf<String, String>()
            for (name in response.headers().names()) {
                headers[name] = response.header(name) ?: ""
            }
            return NetResponse(response.code(), headers, response.body()?.string())
        }
    }
}
