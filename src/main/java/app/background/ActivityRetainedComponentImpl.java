/*
 * Activity-retained Hilt component that keeps the application component and a lifecycle provider
 * created once in the constructor, and hands out activity component builders that receive both
 * itself and the application component.
 */
package app.background;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

import bd.DoubleCheck;
import bd.Provider;

public final class ActivityRetainedComponentImpl extends HiltActivityRetainedComponent {
  public final ActivityRetainedComponentImpl self = this;

  public final AppComponentImpl2 singletonImpl;

  public final Provider lifecycleProvider;

  public ActivityRetainedComponentImpl(AppComponentImpl2 singletonImpl) {
    this.singletonImpl = singletonImpl;
    this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
  }

  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    // Each call returns a new builder whose parent is this retained component.
    return new ActivityComponentBuilderImpl(singletonImpl, self);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return (ActivityRetainedLifecycle) lifecycleProvider.get();
  }
}
