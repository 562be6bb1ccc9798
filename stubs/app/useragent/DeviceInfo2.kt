/* Stand-in for the phone maker's closed networking SDK's device facts (the device's current IP address). */
package app.useragent

interface DeviceInfo2 {
    val ip: String?
}
