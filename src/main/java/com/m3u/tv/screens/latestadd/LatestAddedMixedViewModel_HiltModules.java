/*
 * Registers LatestAddedMixedViewModel in two Dagger map multibindings keyed lazily by its class.
 * BindsModule adds the instance as a ViewModel entry, and KeyModule adds a true flag under the
 * same key. The private constructor keeps the grouping class itself from being instantiated.
 */
package com.m3u.tv.screens.latestadd;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LatestAddedMixedViewModel_HiltModules {
  private LatestAddedMixedViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LatestAddedMixedViewModel.class)
    public abstract ViewModel binds(LatestAddedMixedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LatestAddedMixedViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
