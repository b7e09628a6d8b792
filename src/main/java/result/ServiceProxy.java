/*
 * A binder proxy that adds nothing to RemoteProxy and passes the binder, descriptor and version
 * straight to it.
 */
package result;

import android.os.IBinder;

public final class ServiceProxy extends binder.RemoteProxy {
    public ServiceProxy(IBinder binder, String descriptor, int version) {
        super(binder, descriptor, version);
    }
}
