package work.impl;

import android.os.PowerManager;

import java.util.WeakHashMap;

// Tags of the wake locks handed out by WakeLocks; access is guarded by INSTANCE.
public final class WakeLockRegistry {
    public final static WakeLockRegistry INSTANCE = new WakeLockRegistry();
    /**
     * Weak keys let an unreferenced wake lock drop out of the map without an explicit removal.
     */
    public final static WeakHashMap<PowerManager.WakeLock, String> wakeLockTags = new WeakHashMap<>();
}
