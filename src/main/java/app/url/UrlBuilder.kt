/*
 * Collects query parameters, sorts them by name and appends them to a base URL, with values
 * URL-encoded as UTF-8. addParam calls can be chained. build sorts the list in place, so a later
 * build keeps that order.
 */
package app.url

import android.util.Pair
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Collections
import java.util.Comparator

class UrlBuilder(private val url: String) {

    private val params: MutableList<Pair<String, String>> = ArrayList()

    fun addParam(name: String?, value: String): UrlBuilder {
        // A null or empty name drops the pair silently, but an empty value is still kept.
        if ((name?.length ?: 0) > 0) {
            params.add(Pair(name!!, value))
        }
        return this
    }

    fun build(): String {
        if (params.isEmpty()) {
            return url
        }
        // Sorting makes the output independent of call order: adding b=2 then a=1 yields a=1&b=2.
        // The sort is stable, so equal names keep their insertion order.
        Collections.sort(params, localParamNameSort)
        val queryBuilder = StringBuilder()
        try {
            for (queryParam in params) {
                if (queryBuilder.isNotEmpty()) {
                    queryBuilder.append("&")
                }
                // Names are appended unencoded, and an empty value gives "name=" with nothing
                // after it.
                if ((queryParam.second?.length ?: 0) > 0) {
                    queryBuilder.append(queryParam.first).append("=")
                        .append(URLEncoder.encode(queryParam.second, "UTF-8"))
                } else {
                    queryBuilder.append(queryParam.first).append("=")
                }
            }
        } catch (e: UnsupportedEncodingException) {
            throw IllegalArgumentException(e.message)
        }
        return joinQuery(url, queryBuilder.toString())
    }

    companion object {
        private val localParamNameSort: Comparator<Pair<String, String>> =
            Comparator<Pair<String, String>> { lhs, rhs ->
                val lhsFirst = lhs.first
                val rhsFirst = rhs.first
                val lhsFirstLength = if (lhsFirst != null) lhsFirst.length else 0
                val rhsFirstLength = if (rhsFirst != null) rhsFirst.length else 0
                // Only the name text decides the order, compared by character code, so "Z" sorts
                // before "a".
                lhs.first.compareTo(rhs.first)
            }

        private fun joinQuery(url: String, queryString: String): String {
            // For example "h?x=1" gives "h?x=1&a=1", "h?x=1&" gives "h?x=1&a=1", and "h" gives
            // "h?a=1".
            return if (url.contains("?")) {
                if (url.endsWith("&")) {
                    url + queryString
                } else url + "&" + queryString
            } else {
                "$url?$queryString"
            }
        }

        fun newBuilder(url: String): UrlBuilder {
            return UrlBuilder(url)
        }
    }
}
