/*
 * Provides an Android TLS platform for API level 29 and later that hands socket-level work to the
 * first socket adapter matching a given socket or factory. The companion checks the device once,
 * and buildIfSupported returns an instance or null. Certificate chain cleaning prefers the Android
 * cleaner and falls back to the superclass. Cleartext permission is answered by the system
 * NetworkSecurityPolicy.
 */
package tls

import android.os.Build
import android.security.NetworkSecurityPolicy

import okhttp3.Protocol

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

import adapter.AndroidCertificateChainCleaner
import adapter.AndroidSocketAdapter
import adapter.BouncyCastleSocketAdapter
import adapter.ConscryptSocketAdapter
import adapter.Jdk9SocketAdapter
import adapter.ReflectionSocketAdapter

import certificates.CertificateChainCleaner

class BasePlatform: Platform() {

    // Only the adapters supported on this device are kept
    private val socketAdapters = listOfNotNull(
        Jdk9SocketAdapter.create(),
        ReflectionSocketAdapter(ConscryptSocketAdapter.create()),
        ReflectionSocketAdapter(BouncyCastleSocketAdapter.create()),
        ReflectionSocketAdapter(AndroidSocketAdapter.create()),
    ).filter { it.isSupported() }

    override fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner =
        AndroidCertificateChainCleaner.buildIfSupported(trustManager) ?: super.buildCertificateChainCleaner(trustManager)

    override fun configureTlsExtensions(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<Protocol>
    ) {
        // If no adapter matches, the socket is left unconfigured and nothing is reported.
        socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }?.configureTls(sslSocket, hostname, protocols)
    }

    /**
     * Returns null when no adapter matches the socket.
     */
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
        socketAdapters.firstOrNull { it.matchesSocket(sslSocket) }?.getSelectedProtocol(sslSocket)

    override fun isCleartextTrafficPermitted2(hostname: String): Boolean {
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname)
    }

    /**
     * Returns null when no adapter recognises the factory.
     */
    override fun platformTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? =
        socketAdapters.firstOrNull { it.matchesSocketFactory(sslSocketFactory) }?.trustManager(sslSocketFactory)

    companion object {
        // Evaluated once, when the companion object is initialised.
        private val isAndroidSupported = Platform.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        fun isSupported2(): Boolean = isAndroidSupported
        fun buildIfSupported(): Platform? {
            return if (isSupported2()) {
                BasePlatform()
            } else {
                null
            }

        }
    }
}
