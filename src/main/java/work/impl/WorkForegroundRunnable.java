/*
 * Holds only the prefixed log tag for foreground-running work.
 */
package work.impl;

import androidx.work.Logger;

public abstract class WorkForegroundRunnable {
    public static final String TAG = Logger.tagWithPrefix("WorkForegroundRunnable");
}
