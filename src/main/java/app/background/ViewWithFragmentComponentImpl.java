/*
 * Child component that keeps its parent activity component and forwards view-model factory lookup
 * to it.
 */
package app.background;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewWithFragmentComponentImpl extends HiltFragmentComponent {
  public final AppComponentImpl parentComponent;

  public ViewWithFragmentComponentImpl(AppComponentImpl2 singletonImpl,
      ActivityRetainedComponentImpl activityRetainedImpl, AppComponentImpl parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Forwards to the parent, so each call builds a new key map and view-model builder, exactly as
    // in AppComponentImpl.
    return parentComponent.getHiltInternalFactoryFactory();
  }

  @Override
  public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
    // Each call returns a new builder constructed with no arguments.
    return new ViewComponentBuilderImpl();
  }
}
