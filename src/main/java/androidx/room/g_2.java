/*
 * IInterface with one method taking a String array; DESCRIPTOR is built by replacing each '$' with
 * '.'.
 */
package androidx.room;

import android.os.IInterface;
import android.os.RemoteException;

public interface g_2 extends IInterface {
    public static final String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void onInvalidation(String[] strArr) throws RemoteException;
}
