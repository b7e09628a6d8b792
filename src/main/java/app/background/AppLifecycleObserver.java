package app.background;

import com.m3u.tv.M3UApplication;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Observes the process lifecycle on behalf of the application; only onStart does real work.
 */
public final class AppLifecycleObserver implements DefaultLifecycleObserver {
    public final M3UApplication application;

    public AppLifecycleObserver(M3UApplication application) {
        this.application = application;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        owner.getClass();
        // The startup task (step 2, the hello) is launched in the process lifecycle scope, so it
        // runs independently of any single activity.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.get()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new StartupTask(this.application, 2).run(continuation));
    }
}
