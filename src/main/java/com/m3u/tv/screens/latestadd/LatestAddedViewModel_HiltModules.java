/*
 * Registers LatestAddedViewModel in two Dagger map multibindings keyed lazily by its class.
 * BindsModule maps the class to the instance as a ViewModel, and KeyModule maps it to true. The
 * outer class only groups the modules.
 */
package com.m3u.tv.screens.latestadd;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LatestAddedViewModel_HiltModules {
  private LatestAddedViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LatestAddedViewModel.class)
    public abstract ViewModel binds(LatestAddedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LatestAddedViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
