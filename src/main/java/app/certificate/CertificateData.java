/*
 * Holds certificate bytes behind a Binder interface. The constructor rejects any hash that is not
 * 25 bytes long and caches its Arrays.hashCode as certHash. equals compares the cached hashes
 * first and compares the full bytes only when they match. dispatchTransaction answers transaction
 * code 1 with the wrapped bytes and code 2 with the cached hash.
 */
package app.certificate;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binder.BaseBinder;
import app.binder.ParcelWriter;
import app.remote.RemoteValueWrapper;
import app.util.Logger;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public abstract class CertificateData extends BaseBinder implements IInterface {
    public final int certHash;

    /**
     * Latin-1 maps each char from 0 to 255 to exactly one byte. Every JVM must support this
     * charset, so the checked exception cannot occur and is rethrown as an AssertionError.
     */
    public static byte[] encodeLatin1(String s) {
        try {
            return s.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    public CertificateData(
        @NonNull byte[] certificateHash
    ) {
        super("com.google.android.gms.common.internal.ICertData", 0);
        if (certificateHash.length != 25) {
            Logger.failCheck();
            throw null;
        }
        // The hash comes from the 25 bytes passed here, which may differ from what a subclass
        // later returns from getCertificateBytes.
        this.certHash = Arrays.hashCode(certificateHash);
    }

    @NonNull
    public abstract byte[] getCertificateBytes();

    @Override
    public final boolean equals(@Nullable Object o) {
        if (o != null && o instanceof CertificateData) {
            try {
                // Keeps the RemoteException handler below valid
                if (false) {
                    throw (RemoteException) null;
                }
                CertificateData certificateData = (CertificateData) o;
                // Unequal hashes settle inequality cheaply. Equal hashes still need the full byte
                // comparison because different arrays can share a hash.
                if (certificateData.certHash == this.certHash) {
                    byte[] thatByteArray = certificateData.getCertificateBytes();
                    return Arrays.equals(
                        this.getCertificateBytes(),
                        (byte[]) RemoteValueWrapper.unwrap(new RemoteValueWrapper(thatByteArray))
                    );
                }

                return false;
            } catch (RemoteException exception) {
                Log.e("GoogleCertificates", "Failed to get Google certificates from remote", exception);
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return this.certHash;
    }

    @Override
    public final boolean dispatchTransaction(
        int i,
        @NonNull Parcel parcel,
        @Nullable Parcel parcel2
    ) {
        CertificateData thisIInterface;
        // Codes 1 and 2 write the no-exception header before the payload. Any other code returns
        // false, so the transaction is reported as not handled.
        switch (i) {
            case 1:
                thisIInterface = this;
                byte[] certBytes = thisIInterface.getCertificateBytes();
                RemoteValueWrapper remoteValueWrapper = new RemoteValueWrapper(certBytes);
                parcel2.writeNoException();
                ParcelWriter.writeInterface(parcel2, remoteValueWrapper);
                return true;
            case 2:
                thisIInterface = this;
                parcel2.writeNoException();
                parcel2.writeInt(thisIInterface.certHash);
                return true;
            default:
                return false;
        }
    }
}
