/*
 * A fixed array holding the primary certificate constant followed by the secondary one.
 */
package app.certificate;

public abstract class KnownCertificates {

    public static final CertificateData[] knownCertificates = new CertificateData[]{
        CertificateConstants.primaryCertificate,
        CertificateConstants.secondaryCertificate
    };
}
