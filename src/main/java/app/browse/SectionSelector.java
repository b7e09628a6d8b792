/*
 * Records which row and item index hold focus in a MoviesViewModelState: kind 0 marks the recently
 * added movies row and any other kind marks the watch-list row.
 */
package app.browse;

import app.content2.MoviesViewModelState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SectionSelector implements Function1 {
    public final int kind;
    public final MoviesViewModelState viewModel;

    public SectionSelector(MoviesViewModelState moviesViewModelState, int i) {
        this.kind = i;
        this.viewModel = moviesViewModelState;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null Integer; null fails when unboxed and any other type
        // throws ClassCastException.
        int intValue = (Integer) obj;
        switch (this.kind) {
            case 0:
                this.viewModel.focusedSection = "recently_added_movies";
                this.viewModel.focusedIndex = intValue;
                break;
            default:
                this.viewModel.focusedSection = "watch_list_movies";
                this.viewModel.focusedIndex = intValue;
                break;
        }
        return Unit.INSTANCE;
    }
}
