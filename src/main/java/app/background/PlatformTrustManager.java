/*
 * Delegates every certificate check to the first X509TrustManager that the default
 * TrustManagerFactory yields for the platform's default key store. That manager is resolved once,
 * when the class loads.
 */
package app.background;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Validates certificate chains against the platform's default trust store.
public final class PlatformTrustManager implements X509TrustManager {
    /**
     * This is built during class initialisation. If lookup fails, the IllegalStateException
     * surfaces as an ExceptionInInitializerError on first use of the class.
     */
    private static final X509TrustManager DEFAULT = defaultTrustManager();

    @Override public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        try {
            DEFAULT.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            // These overrides declare no checked exceptions, so sneakyThrow rethrows the original
            // CertificateException unchanged instead of wrapping it.
            throw sneakyThrow(e);
        }
    }

    @Override public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        try {
            DEFAULT.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            throw sneakyThrow(e);
        }
    }

    @Override public final X509Certificate[] getAcceptedIssuers() { return DEFAULT.getAcceptedIssuers(); }

    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the platform's default trust material.
            factory.init((KeyStore) null);
            // The first X509TrustManager in the array is returned; TrustManagers of other types
            // are skipped.
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
