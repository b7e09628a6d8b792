/*
 * Adapts the EPG status item to a two-argument composable lambda. invoke casts its first argument
 * to a Composer, unboxes the second but does not use its value, and renders
 * EpgComponentsKt.EpgStatusItem for the stored view model. Both switch branches make the same
 * call, so kind does not change what is drawn.
 */
package app.categories;

import androidx.compose.runtime.Composer;
import app.refresh.EpgRefreshState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConfigDispatch implements Function2 {
    public final EpgRefreshState viewModel;
    public final int kind;

    /**
     * The second int becomes kind; the first int is not stored anywhere.
     */
    public ConfigDispatch(EpgRefreshState homeViewModel, int i, int i2) {
        this.kind = i2;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i2 = this.kind;
        EpgRefreshState homeViewModel = this.viewModel;
        switch (i2) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int iUpdateChangedFlags = v0.v_2.H(1);
                EpgComponentsKt.EpgStatusItem(homeViewModel, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                int iUpdateChangedFlags2 = v0.v_2.H(1);
                EpgComponentsKt.EpgStatusItem(homeViewModel, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
