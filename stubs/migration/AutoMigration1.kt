/* Stand-in for the phone maker's closed HTTP DNS SDK's client settings, known here only under a placeholder name
 * (passed to DnsServerClient, which reads nothing from it). */
package migration

class AutoMigration1
