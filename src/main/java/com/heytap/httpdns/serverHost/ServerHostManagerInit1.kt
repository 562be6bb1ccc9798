/*
 * Loads all stored server hosts from the database, giving an empty list on null.
 */
package com.heytap.httpdns.serverHost

internal class ServerHostManagerInit1(private val manager: ServerHostManager) :
    () -> List<ServerHostInfo> {

    override fun invoke(): List<ServerHostInfo> {
        val db = manager.databaseHelper.getAllServerHosts()
        return db ?: emptyList()
    }
}
