/*
 * A two-argument composable callback that calls HomeRoute again with the handlers, modifier and
 * view model captured when it was built. Its first argument is the Composer; the second is not
 * read.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenRenderer implements Function2 {

    public final Function1 content;
    public final Function1 header;
    public final Function1 footer;
    public final Function0 onClick;
    public final Function3 onSelect;
    public final Function1 onChange;
    public final Modifier modifier;
    public final HomeViewModel viewModel;

    /**
     * The flags parameter is not stored, so it has no effect on invoke.
     */
    public ScreenRenderer(Function1 function1, Function1 function1_2, Function1 function1_3, Function0 function0, Function3 function3, Function1 function1_4, Modifier modifier, HomeViewModel homeViewModel, int flags) {
        this.content = function1;
        this.header = function1_2;
        this.footer = function1_3;
        this.onClick = function0;
        this.onSelect = function3;
        this.onChange = function1_4;
        this.modifier = modifier;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Always passes updateChangedFlags(1), which sets only the low bit, rather than any flags
        // from construction.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        HomeViewModel viewModel = this.viewModel;
        HomeUiKt.HomeRoute(this.content, this.header, this.footer, this.onClick, this.onSelect, this.onChange, this.modifier, viewModel, (Composer) obj, changedFlags);
        return Unit.INSTANCE;
    }
}
