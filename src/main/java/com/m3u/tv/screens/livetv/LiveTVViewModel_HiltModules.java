/*
 * Adds LiveTVViewModel to two Dagger map multibindings under a lazy class key. BindsModule
 * supplies the instance as a ViewModel, and KeyModule supplies true for the same key. Neither
 * module class can be instantiated.
 */
package com.m3u.tv.screens.livetv;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LiveTVViewModel_HiltModules {
  private LiveTVViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LiveTVViewModel.class)
    public abstract ViewModel binds(LiveTVViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LiveTVViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
