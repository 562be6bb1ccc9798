/* Stand-in for the phone maker's closed networking SDK's request (URL, headers, timeouts). */
package com.heytap.nearx.net

class NetRequest private constructor(
    val url: String,
    val headers: Map<String, String>,
    val connectTimeout: Int,
    val readTimeout: Int,
    val writeTimeout: Int
) {
    class Builder {
        private var url = ""
        private val headers = linkedMapOf<String, String>()
        private val timeouts = intArrayOf(0, 0, 0)

        fun url(url: String): Builder = apply { this.url = url }

        /** Connect, read and write timeouts in milliseconds. */
        fun timeout(connect: Int, read: Int, write: Int): Builder = apply {
            timeouts[0] = connect
            timeouts[1] = read
            timeouts[2] = write
        }

        /** Adds a header; a header of the same name is replaced. */
        fun addHeader(name: String, value: String): Builder = apply {
            headers.keys.firstOrNull { it.equals(name, true) }?.let { headers.remove(it) }
            headers[name] = value
        }

        fun headers(): Map<String, String> = headers.toMap()

        fun build(): NetRequest = NetRequest(url, headers.toMap(), timeouts[0], timeouts[1], timeouts[2])
    }
}
