/*
 * Holds many small single-argument lambdas behind one class, each chosen by the kind given at
 * construction. They fall into groups: state creators, scope callbacks that return null,
 * transition setters, navigation-option builders, player-surface factories, and mappers that turn
 * a CategorySection into a label or a parsed category. The argument's type depends on the kind, so
 * passing the wrong argument for a kind fails with ClassCastException.
 */
package app.background;

import android.content.Context;
import android.view.View;

import androidx.media3.ui.compose.PlayerSurfaceKt;

import catalog.ParserHolder;
import app.content2.CategorySection;
import core.Unit;
import functions.Function1;
import navigation.NavigationBuilder;
import navigation.ParamKeys;
import navigation.Spec;
import navigation.TransitionHolder;
import parsing.NameParser;
import routes.CategoryDetailPath;
import sql.SqlStatement;
import state.StateFactory;
import state.StateScope;

// Single-argument lambda bodies, selected by $switchKind.
public final class SwitchFunction1 implements Function1 {
    public final int $switchKind;

    public SwitchFunction1(int switchKind) {
        $switchKind = switchKind;
    }

    @Override
    public final Object invoke(Object p) {
        switch ($switchKind) {
            case 0: {
                // Kinds 0 and 9 ignore the scope and both return StateFactory.create(null, 3).
                StateScope s = (StateScope) p; return StateFactory.create(null, 3);
            }
            case 1: {
                // Kinds 1 to 7 and 13 only cast the argument and return null.
                StateScope it = (StateScope) p; return null;
            }
            case 2: {
                StateScope scope = (StateScope) p; return null;
            }
            case 3: {
                StateScope scope = (StateScope) p; return null;
            }
            case 4: {
                StateScope s = (StateScope) p; return null;
            }
            case 5: {
                StateScope s = (StateScope) p; return null;
            }
            case 6: {
                StateScope s = (StateScope) p; return null;
            }
            case 7: {
                StateScope scope = (StateScope) p; return null;
            }
            case 8: {
                // Kind 8 sets the target's kind to ParamKeys.FIRST; kinds 14 and 15 set
                // ParamKeys.SECOND instead.
                TransitionHolder it = (TransitionHolder) p;
                Spec using = ParamKeys.FIRST;
                it.target.kind = using;
                return Unit.INSTANCE;
            }
            case 9: {
                StateScope s = (StateScope) p; return StateFactory.create(null, 3);
            }
            case 10: {
                // Kinds 10 to 12 only mark the builder dirty.
                NavigationBuilder it = (NavigationBuilder) p; it.dirty = true; return Unit.INSTANCE;
            }
            case 11: {
                NavigationBuilder it = (NavigationBuilder) p; it.dirty = true; return Unit.INSTANCE;
            }
            case 12: {
                NavigationBuilder it = (NavigationBuilder) p; it.dirty = true; return Unit.INSTANCE;
            }
            case 13: {
                StateScope scope = (StateScope) p; return null;
            }
            case 14: {
                TransitionHolder it = (TransitionHolder) p;
                Spec using = ParamKeys.SECOND;
                it.target.kind = using;
                return Unit.INSTANCE;
            }
            case 15: {
                TransitionHolder it = (TransitionHolder) p;
                Spec using = ParamKeys.SECOND;
                it.target.kind = using;
                return Unit.INSTANCE;
            }
            case 16: {
                // Kinds 16 to 18 are identical: setIndex(0) runs first, then reset is set to true
                // and loading to false.
                NavigationBuilder it = (NavigationBuilder) p; it.setIndex(0); it.reset = true; it.loading = false; return Unit.INSTANCE;
            }
            case 17: {
                NavigationBuilder it = (NavigationBuilder) p; it.setIndex(0); it.reset = true; it.loading = false; return Unit.INSTANCE;
            }
            case 18: {
                NavigationBuilder it = (NavigationBuilder) p; it.setIndex(0); it.reset = true; it.loading = false; return Unit.INSTANCE;
            }
            case 19: {
                // Kinds 19 to 21 differ from kinds 16 to 18 by first setting the onboarding route
                // and then using index -1 instead of 0.
                NavigationBuilder it = (NavigationBuilder) p; it.setRoute(CategoryDetailPath.Onboarding.getRoute()); it.setIndex((-1)); it.reset = true; it.loading = false; return Unit.INSTANCE;
            }
            case 20: {
                NavigationBuilder it = (NavigationBuilder) p; it.setRoute(CategoryDetailPath.Onboarding.getRoute()); it.setIndex((-1)); it.reset = true; it.loading = false; return Unit.INSTANCE;
            }
            case 21: {
                NavigationBuilder it = (NavigationBuilder) p; it.setRoute(CategoryDetailPath.Onboarding.getRoute()); it.setIndex((-1)); it.reset = true; it.loading = false; return Unit.INSTANCE;
            }
            case 22: {
                // Kinds 22 to 24 hand their Context or View straight to PlayerSurfaceKt and return
                // whatever it returns.
                Context it = (Context) p; return PlayerSurfaceKt.d(it);
            }
            case 23: {
                Context it = (Context) p; return PlayerSurfaceKt.j(it);
            }
            case 24: {
                View it = (View) p; return PlayerSurfaceKt.a(it);
            }
            case 25: {
                // The statement is cast but never used; kind 25 returns Unit.
                SqlStatement query = (SqlStatement) p;
                return Unit.INSTANCE;
            }
            case 26: {
                // Kinds 26 and 28 run displayName through the shared ParserHolder parser and
                // return only the category field of the result.
                NameParser parser = ParserHolder.INSTANCE;
                CategorySection category = (CategorySection) p;
                return parser.parse(category.displayName).category;
            }
            case 27: {
                CategorySection channel = (CategorySection) p;
                // Kind 27 and the default return displayName unparsed.
                return channel.displayName;
            }
            case 28: {
                NameParser parser = ParserHolder.INSTANCE;
                CategorySection channel = (CategorySection) p;
                return parser.parse(channel.displayName).category;
            }
            default: {
                // The default branch covers every kind outside 0 to 28, so any such value is
                // treated as a CategorySection mapper.
                CategorySection c = (CategorySection) p; return c.displayName;
            }
        }
    }
}
