/*
 * A two-argument composable callback that takes a Composer and renders one of three screens chosen
 * by mode, passing on the stored content lambda and modifier. Modes 0 and 1 turn level, with its
 * lowest bit set, into the changed flags through updateChangedFlags. Any other mode passes level
 * as ContextMenuCard's first argument and uses flags of 1. The first constructor sets mode to 2,
 * so its instances take the context-menu path; the second takes mode from its last argument.
 */
package app.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.categories.CategoryFilter;

import contextmenu.ContextMenuKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    public final int mode;
    public final int level;
    public final Function0 content;
    public final Modifier modifier;

    public ComposeLambda(int i, Function0 function0, Modifier modifier, int i2) {
        // Mode is fixed at 2 whatever i2 holds, so invoke takes the default branch for instances
        // built here.
        this.mode = 2;
        this.level = i;
        this.content = function0;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int i = this.mode;
        Composer composer_local = (Composer) composer;
        switch (i) {
            case 0: {
                // Setting the low bit before updateChangedFlags asks Compose to force the call to
                // recompose rather than skip it.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.level | 1);
                HomeUiKt.CustomizeHomePage(this.content, this.modifier, composer_local, changedFlags);
                break;
            }
            case 1: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.level | 1);
                CategoryFilter.Render(this.content, this.modifier, composer_local, changedFlags);
                break;
            }
            default: {
                // level is not part of the flags here; it travels to ContextMenuCard as an
                // ordinary argument.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                ContextMenuKt.ContextMenuCard(this.level, this.content, this.modifier, composer_local, changedFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public ComposeLambda(Function0 function0, Modifier modifier, int i, int i2) {
        this.mode = i2;
        this.content = function0;
        this.modifier = modifier;
        this.level = i;
    }
}
