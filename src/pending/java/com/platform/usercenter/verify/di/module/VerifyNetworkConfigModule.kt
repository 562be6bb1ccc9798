/*
 * Dagger module that builds the TLS pieces for network clients: a hostname verifier, a trust
 * manager factory over the platform's default trust store, its single X509 trust manager, and an
 * SSLSocketFactory built from the factory. Each TLS provider catches any exception, logs it under
 * TAG and returns null, so consumers get null rather than an exception. The trust manager provider
 * needs the factory, so a null factory upstream also leads to null results downstream. The module
 * also provides an interceptor h that hands each chain's own request straight back to the chain.
 */
package com.platform.usercenter.verify.di.module

import com.oplus.ocs.talvetor.core.ke2
import com.platform.usercenter.tools.log.UCLogUtil
import dagger.Module
import dagger.Provides
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Arrays
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.h

@Module
class VerifyNetworkConfigModule {

    /**
     * 获取SSL的hostnameVerifier
     */
    @Provides
    fun provideHostnameVerifier(): HostnameVerifier {
        return ke2.a
    }

    /**
     * http请求时设置ssl证书
     */
    @Provides
    fun provideSSLSocketFactory(
            trustManagerFactory: TrustManagerFactory,
            trustManager: X509TrustManager?): SSLSocketFactory? {
        try {
            // Requests a generic TLS context; getInstance throws NoSuchAlgorithmException if no
            // provider offers it, and that ends in the catch below.
            val sslContext = SSLContext.getInstance(
                    "TLS")
            // Trust decisions come from the injected factory's managers, and a new SecureRandom
            // supplies randomness for the handshakes.
            sslContext.init(null, trustManagerFactory.trustManagers, SecureRandom())
            return sslContext.socketFactory
        } catch (e: Exception) {
            // Any failure is only logged, and the method then falls through to return null.
            UCLogUtil.e(TAG, e.message)
        }
        return null
    }

    @Provides
    fun provideTrustManagerFactory(): TrustManagerFactory? {
        try {
            val trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the platform's default trusted CA
            // certificates.
            trustManagerFactory.init(null as KeyStore?)
            return trustManagerFactory
        } catch (e: Exception) {
            UCLogUtil.e(TAG, e.message)
        }
        return null
    }

    @Provides
    fun provideTrustManagerForCertificates(
            trustManagerFactory: TrustManagerFactory): X509TrustManager? {
        try {
            val trustManagers: Array<TrustManager> = trustManagerFactory
                    .trustManagers
            // Only exactly one manager that is an X509TrustManager is accepted. For example, zero
            // managers or two managers throw here; the catch below logs that and null is returned.
            return if (trustManagers.size != 1 || trustManagers[0] !is X509TrustManager) {
                throw IllegalStateException(
                        "Unexpected default trust managers:" + Arrays.toString(trustManagers))
            } else {
                trustManagers[0] as X509TrustManager
            }
        } catch (e: Exception) {
            UCLogUtil.e(TAG, e.message)
        }
        return null
    }

    @Provides
    fun provideLogInterceptor(): h {
        //log拦截器
        return h { chain: h.a_2 ->
            chain.a(chain.request())
        }
    }


    companion object {
        /**
         * Log tag shared by every catch block in this module.
         */
        private val TAG = VerifyNetworkConfigModule::class.java.simpleName
    }
}
