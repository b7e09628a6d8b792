/*
 * Creates partial wake locks through the system power service, each tagged "WorkManager: "
 * followed by the caller's tag. Every lock is recorded with its tag in the registry's weak map, so
 * an entry goes away once its lock is no longer reachable.
 */
package work.impl;

import android.content.Context;
import android.os.PowerManager;

import work.Logger;

/**
 * Static data and utilities for dealing with WakeLocks within {@code WorkManager}.
 */

public abstract class WakeLocks {
    public static final String TAG;

    static {
        TAG = Logger.tagWithPrefix("WakeLocks");
    }

    public static PowerManager.WakeLock newWakeLock(Context context,
                                                    String tag) {
        context.getClass();
        // "power" is the Context.POWER_SERVICE name; the application context is used rather than
        // the caller's context.
        Object systemService = context.getApplicationContext().getSystemService("power");
        systemService.getClass();
        PowerManager pm = (PowerManager) systemService;
        String leakCanaryString = "WorkManager: ".concat(tag);
        PowerManager.WakeLock wakeLock = pm.newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK,
                leakCanaryString);
        //noinspection ConstantConditions
        synchronized (WakeLockRegistry.INSTANCE) {
            // Stores the full prefixed tag, not the caller's bare tag.
            WakeLockRegistry.wakeLockTags.put(wakeLock, leakCanaryString);
        }
        wakeLock.getClass();
        return wakeLock;
    }
}
