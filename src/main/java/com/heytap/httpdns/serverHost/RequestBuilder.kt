/*
 * Holds a request's path, headers, parameters, a cacheable flag and two optional Any?-to-Any?
 * callbacks, which only the setter methods can assign; only withRequestHandler returns the builder
 * for chaining.
 */
package com.heytap.httpdns.serverHost

class RequestBuilder(
    val path: String,
    private val cacheable: Boolean = false,
    val headers: MutableMap<String, String> = linkedMapOf(),
    val params: MutableMap<String, String> = linkedMapOf()
) {
    var responseHandler: ((Any?) -> Any?)? = null
        private set
    var requestHandler: ((Any?) -> Any?)? = null
        private set

    fun isCacheable(): Boolean = cacheable

    fun setResponseHandler(action: (Any?) -> Any?) {
        responseHandler = action
    }

    fun withRequestHandler(action: (Any?) -> Any?): RequestBuilder {
        requestHandler = action
        return this
    }

    fun addParam(key: String, value: String) {
        params[key] = value
    }
}
