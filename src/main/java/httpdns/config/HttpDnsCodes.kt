/*
 * Holds the string codes for whitelist misses, forced local lookups and domain units.
 */
package httpdns.config

abstract class HttpDnsCodes {

    companion object {

        val hostNotInWhiteListCode = "CODE_HOST_NOT_IN_WHITE_LIST"

        val forceLocalCode = "CODE_FORCE_LOCAL"

        val domainUnitSet = "DOMAIN_UNIT_SET"
    }
}
