/*
 * Calls one of five modifier-only composables, chosen by kind, as a restart lambda. The callees
 * are NavigationAction, EmptyState, SeriesDivider, LoadingIndicator and TopBar, and each receives
 * the stored modifier and the current Composer.
 */
package app.epg;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.loading.LoadingIndicatorKt;
import app.thumbnail.EmptyStateContent;
import app.topbar.TopBarKt;
import app.ui.series.SeriesComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigationActionHandler implements Function2 {
    public final int kind;
    public final Modifier modifier;

    /**
     * Only the modifier and kind are kept; kind is the last argument.
     */
    public NavigationActionHandler(Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Kinds 0 to 3 map to their cases, and every other value, including negative ones, renders
        // TopBar.
        switch (this.kind) {
            case 0:
                CoroutineUtil.NavigationAction(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                // EmptyState gets 7 as its flag input, where the other four calls get 1.
                EmptyStateContent.EmptyState(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            case 2:
                SeriesComposablesKt.SeriesDivider(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 3:
                LoadingIndicatorKt.LoadingIndicator(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                TopBarKt.TopBar(this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
