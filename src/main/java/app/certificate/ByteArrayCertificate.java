/*
 * Certificate data backed by a byte array. The superclass gets a copy of the first 25 bytes for
 * its length check and hash, while getCertificateBytes returns the whole array as passed.
 */
package app.certificate;

import androidx.annotation.NonNull;

import java.util.Arrays;

public final class ByteArrayCertificate extends CertificateData {

    public final byte[] certificateBytes;

    public ByteArrayCertificate(
        @NonNull byte[] shortenedCertificateHash
    ) {
        super(
            Arrays.copyOfRange(
                shortenedCertificateHash,
                0,
                25
            )
        );
        this.certificateBytes = shortenedCertificateHash;
    }

    @Override
    @NonNull
    public final byte[] getCertificateBytes() {
        return this.certificateBytes;
    }
}
