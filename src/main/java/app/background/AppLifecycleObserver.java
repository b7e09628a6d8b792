package app.background;

import com.m3u.tv.M3UApplication;

import androidx.lifecycle.LifecycleOwner;

import dg.LifecycleScopes;
import app.ui.home.CoroutineBuilders;

/**
 * Observes the process lifecycle on behalf of the application; only the callback z does real work.
 */
public final class AppLifecycleObserver implements androidx.lifecycle.f_2 {
    public final M3UApplication application;

    public AppLifecycleObserver(M3UApplication application) {
        this.application = application;
    }

    @Override
    public final void f(LifecycleOwner owner) {
        owner.getClass();
    }

    @Override
    public final void l(LifecycleOwner owner) {
        owner.getClass();
    }

    @Override
    public final void m(LifecycleOwner owner) {}

    @Override
    public final void p(LifecycleOwner owner) {}

    @Override
    public final void t(LifecycleOwner owner) {}

    @Override
    public final void z(LifecycleOwner owner) {
        owner.getClass();
        // The startup task is launched in the process lifecycle scope, so it runs independently of
        // any single activity. The final 3 is a default-arguments mask for the two nulls.
        CoroutineBuilders.launch(LifecycleScopes.lifecycleScope(androidx.lifecycle.k0_2.q), null, null, new StartupTask(this.application, null, 2), 3);
    }
}
