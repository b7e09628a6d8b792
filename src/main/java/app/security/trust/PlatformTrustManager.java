/*
 * X509TrustManager that hands every check to the platform's default trust manager, resolved once
 * per instance at construction. That manager is the first X509TrustManager from a
 * TrustManagerFactory for the default algorithm. The factory is initialised with a null KeyStore,
 * which JSSE treats as the system default trust store.
 */
package app.security.trust;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PlatformTrustManager implements X509TrustManager {

   private final X509TrustManager platformTrustManager = defaultTrustManager();

   private static X509TrustManager defaultTrustManager() {
     try {
       TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
       factory.init((KeyStore) null);
       for (TrustManager manager : factory.getTrustManagers()) {
         if (manager instanceof X509TrustManager) {
           return (X509TrustManager) manager;
         }
       }
     } catch (GeneralSecurityException e) {
       throw new IllegalStateException(e);
     }
     // Construction fails with IllegalStateException when the factory cannot be built or offers no
     // X509TrustManager.
     throw new IllegalStateException("No default X509TrustManager available");
   }

   @Override
   public final void checkClientTrusted(X509Certificate[] chain, String authType) {
     // A rejected chain comes out as an unchecked IllegalArgumentException wrapping the
     // CertificateException. Callers catching only CertificateException will not see it.
     try {
       platformTrustManager.checkClientTrusted(chain, authType);
     } catch (CertificateException e) {
       throw new IllegalArgumentException(e);
     }
   }

   @Override
   public final void checkServerTrusted(X509Certificate[] chain, String authType) {
     try {
       platformTrustManager.checkServerTrusted(chain, authType);
     } catch (CertificateException e) {
       throw new IllegalArgumentException(e);
     }
   }

   @Override
   public final X509Certificate[] getAcceptedIssuers() {
     return platformTrustManager.getAcceptedIssuers();
   }
}
