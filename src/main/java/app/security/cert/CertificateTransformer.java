/*
 * Declares a single operation that takes an X.509 certificate and returns one, leaving the rule to
 * each implementer.
 */
package app.security.cert;

import java.security.cert.X509Certificate;

public interface CertificateTransformer {
    X509Certificate trustCertificate(X509Certificate certificate);
}
