/* Stand-in for the phone maker's closed networking SDK's preset hosts (known here only under a placeholder name):
 * the preset entry of a server host, whose port and address win over the DNS server's. */
package iinterface

import com.heytap.httpdns.serverHost.ServerHostInfo

interface DayImprovementDao {
    fun findPreset(presetHost: String): ServerHostInfo?
}
