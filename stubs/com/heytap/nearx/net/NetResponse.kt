/* Stand-in for the phone maker's closed networking SDK's response (status, headers, body text). */
package com.heytap.nearx.net

class NetResponse(val code: Int, private val headers: Map<String, String>, val body: String?) {
    val isSuccessful: Boolean get() = code in 200..299

    fun headers(): Map<String, String> = headers
}
