/*
 * A click action that launches a ProfileClearAction for itemId on the view model's scope, passing
 * ve.d_2.c as the context, and then sets visibleState to false.
 */
package app.categories;

import app.refresh.HomeViewModel;
import app.refresh.ProfileClearAction;

public final class LoadingResetAction implements zd.a_2 {
    public final HomeViewModel viewModel;
    public final long itemId;
    public final v0.z0_2 visibleState;

    public LoadingResetAction(HomeViewModel viewModel, long itemId, v0.z0_2 visibleState) {
        this.viewModel = viewModel;
        this.itemId = itemId;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        HomeViewModel viewModel = this.viewModel;
        a5.a_2 scope = androidx.lifecycle.x0_2.f(viewModel);
        oe.r0 dispatchers = oe.r0.a;
        // visibleState is set only after oe.g0_2.z returns. If that call throws, the state stays
        // unchanged.
        oe.g0_2.z(scope, ve.d_2.c, null, new ProfileClearAction(viewModel, itemId, null), 2);
        Boolean hidden = Boolean.FALSE;
        visibleState.setValue(hidden);
        return kd.b0_2.a;
    }
}
