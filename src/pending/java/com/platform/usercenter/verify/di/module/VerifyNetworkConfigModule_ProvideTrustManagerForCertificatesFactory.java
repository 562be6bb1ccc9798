/*
 * Builds an X509TrustManager from a TrustManagerFactory. get() first pulls a factory from the
 * upstream ws2, then hands it to VerifyNetworkConfigModule.provideTrustManagerForCertificates and
 * returns the module's result. Both steps repeat on every get(), so the upstream is asked again
 * each time. The upstream value is passed on as is, so whatever it yields, including null, reaches
 * the module method.
 */
package com.platform.usercenter.verify.di.module;

import com.oplus.ocs.talvetor.core.ws2;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.jetbrains.annotations.Nullable;

public final class VerifyNetworkConfigModule_ProvideTrustManagerForCertificatesFactory implements ws2<X509TrustManager> {
    private final VerifyNetworkConfigModule module;

    /**
     * Queried once per get(); it supplies the trustManagerFactory argument of the module call.
     */
    private final ws2<TrustManagerFactory> trustManagerFactoryProvider;

    public VerifyNetworkConfigModule_ProvideTrustManagerForCertificatesFactory(
            VerifyNetworkConfigModule module,
            ws2<TrustManagerFactory> trustManagerFactoryProvider) {
        this.module = module;
        this.trustManagerFactoryProvider = trustManagerFactoryProvider;
    }

    @Override
    @Nullable
    public X509TrustManager get() {
        // The upstream get() runs before the module call, so an exception there means no trust
        // manager is built.
        return provideTrustManagerForCertificates(module, trustManagerFactoryProvider.get());
    }

    public static VerifyNetworkConfigModule_ProvideTrustManagerForCertificatesFactory create(
            VerifyNetworkConfigModule module,
            ws2<TrustManagerFactory> trustManagerFactoryProvider) {
        return new VerifyNetworkConfigModule_ProvideTrustManagerForCertificatesFactory(module, trustManagerFactoryProvider);
    }

    /**
     * Static route to the same module call, for callers that already hold a TrustManagerFactory.
     */
    @Nullable
    public static X509TrustManager provideTrustManagerForCertificates(
            VerifyNetworkConfigModule instance,
            TrustManagerFactory trustManagerFactory) {
        return instance.provideTrustManagerForCertificates(trustManagerFactory);
    }
}
