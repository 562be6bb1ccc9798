/* Stand-in for the wear-engine SDK's client factory (missing from the tree): one client of each kind per process,
 * built on the SDK's own *ClientImpl classes. */
package com.oplus.ocs.wearengine

import com.oplus.ocs.wearengine.capabilityclient.CapabilityClient
import com.oplus.ocs.wearengine.core.CapabilityClientImpl
import com.oplus.ocs.wearengine.core.NodeClientImpl
import com.oplus.ocs.wearengine.core.P2pClientImpl
import com.oplus.ocs.wearengine.core.PermissionClientImpl
import com.oplus.ocs.wearengine.nodeclient.NodeClient
import com.oplus.ocs.wearengine.p2pclient.P2pClient
import com.oplus.ocs.wearengine.permissionclient.PermissionClient

object WearableUnit {
    private val permissionClient by lazy { PermissionClientImpl(WESdk.getApplicationContext()) }
    private val nodeClient by lazy { NodeClientImpl(WESdk.getApplicationContext()) }
    private val capabilityClient by lazy { CapabilityClientImpl(WESdk.getApplicationContext()) }
    private val p2pClient by lazy { P2pClientImpl(WESdk.getApplicationContext()) }

    @JvmStatic fun getPermissionClient(): PermissionClient = permissionClient
    @JvmStatic fun getNodeClient(): NodeClient = nodeClient
    @JvmStatic fun getCapabilityClient(): CapabilityClient = capabilityClient
    @JvmStatic fun getP2pClient(): P2pClient = p2pClient
}
