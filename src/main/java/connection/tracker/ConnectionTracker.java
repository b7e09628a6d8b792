package connection.tracker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

import service.BoundServiceConnection;

import wrappers.Wrappers;

public final class ConnectionTracker {
    /**
     * volatile so a write to instance is visible to other threads without holding LOCK.
     */
    public static volatile ConnectionTracker instance;

    public static final Object LOCK = new Object();

    /**
     * Unbind the given {@link BoundServiceConnection} in the {@link Context} in which it
     * bound.
     *
     * <p>If the context fails to unbind, the request is ignored.
     *
     * @param context           The application {@link Context} used to unbind the service.
     * @param serviceConnection The connection to be unbound.
     */
    public final void unbind(Context context,
                             BoundServiceConnection serviceConnection) {
        try {
            // These three exceptions cover a connection that was never bound or is already
            // unbound. Any other exception propagates to the caller.
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException e) {
            // Ignored.
        } catch (IllegalStateException e) { // Was not properly bound
        } catch (NoSuchElementException e) {
        }
    }

    /**
     * Binds the service identified by {@code serviceIntent}.
     *
     * <p>Binding is refused when the target package is in the stopped state.
     *
     * @param context           The caller {@link Context}.
     * @param callerName        The name of the caller.
     * @param serviceIntent     A {@link Intent} identifying the service to bind.
     * @param serviceConnection The service connection to bind with.
     * @param executor          The optional executor; on API 29 and above the binding goes
     *                          through it when it is given.
     * @return Whether the service binding is successful.
     */
    public final boolean bind(Context context,
                              String callerName,
                              Intent serviceIntent,
                              BoundServiceConnection serviceConnection,
                              Executor executor) {
        // An intent without an explicit component skips the stopped-package check and goes
        // straight to binding.
        final ComponentName componentName = serviceIntent.getComponent();
        if (componentName != null) {
            String servicePackage = componentName.getPackageName();

            // The result of this check is not used.
            "com.google.android.gms".equals(servicePackage);
            try {
                ApplicationInfo info =
                        Wrappers.packageManager(context).context.getPackageManager()
                                .getApplicationInfo(servicePackage, 0);
                // FLAG_STOPPED marks a package that was force-stopped or never launched. Binding
                // is refused with false rather than starting it.
                boolean isStopped = (info.flags & ApplicationInfo.FLAG_STOPPED) != 0;
                if (isStopped) {
                    Log.w("ConnectionTracker",
                            "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown package is left to the binding below.
            }
        }

        int flags = 4225;
        if (executor == null) {
            executor = null;
        }

        // With an executor on API 29 and above, binding goes through ServiceBinder. Otherwise
        // Context.bindService is used with flags, and a null executor always takes that path.
        boolean isPackageSandboxed = Build.VERSION.SDK_INT >= 29;
        boolean bindInIsolatedProcess = isPackageSandboxed && executor != null;

        if (bindInIsolatedProcess) {
            return compat.ServiceBinder.bind(context, serviceIntent,
                    executor, serviceConnection);
        } else {
            // bindService returns true only if the system found the service and started binding.
            // False still leaves the connection registered with the context.
            return context.bindService(serviceIntent, serviceConnection, flags);
        }
    }
}
