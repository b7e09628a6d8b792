/*
 * Serves both the view builder and the view-with-fragment builder interfaces. view or view_2
 * stores the View after a null check, and build or build_2 passes the stored View to j6.r_2.p and
 * returns a new LiveTvViewModel.
 */
package app.background;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

public final class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    /**
     * Stays null until view or view_2 runs. Both setters write this same field and return this
     * builder.
     */
    public View view;

    public ViewComponentBuilderImpl(AppComponentImpl2 appComponentImpl2, ActivityRetainedComponentImpl activityRetainedComponentImpl, AppComponentImpl appComponentImpl) {
    }

    @Override
    public ViewWithFragmentComponent build_2() {
        j6.r_2.p(this.view, View.class);
        return new LiveTvViewModel();
    }

    @Override
    public ViewComponentBuilder view_2(View view) {
        view.getClass();
        this.view = view;
        return this;
    }

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
        view.getClass();
        this.view = view;
        return this;
    }

    @Override
    public ViewComponent build() {
        j6.r_2.p(this.view, View.class);
        return new LiveTvViewModel();
    }

    public ViewComponentBuilderImpl() {
    }
}
