/* Stand-in for the phone maker's closed networking SDK (taphttp) core, for the members the HTTP DNS classes call:
 * the registry in which they look up their collaborators (request engine, app info, preset hosts). */
package com.heytap.nearx.taphttp.core

import java.util.concurrent.ConcurrentHashMap

class HeyCenter private constructor() {
    companion object {
        private val services = ConcurrentHashMap<Class<*>, Any>()

        /** The service registered for type, or null. */
        @JvmStatic
        fun <T> getService(type: Class<T>): T? = type.cast(services[type])

        /** Registers service as the one for type (the SDK core does this when it starts). */
        @JvmStatic
        fun <T : Any> register(type: Class<T>, service: T) {
            services[type] = service
        }
    }
}
