/* Stand-in for the phone maker's closed HTTP DNS SDK's cache read result: the server hosts and whether they expired. */
package result

import com.heytap.httpdns.serverHost.ServerHostInfo

class ServerHostResult {
    var hostList: MutableList<ServerHostInfo>? = null
    var expired: Boolean = false
}
