/*
 * Adds TvSeriesDetailViewModel to two Dagger map multibindings keyed by its class. BindsModule
 * maps the key to the instance as a ViewModel, and KeyModule maps the same key to a constant true
 * flag.
 */
package com.m3u.tv.screens.series;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TvSeriesDetailViewModel_HiltModules {
  /**
   * The private constructor keeps this class from being instantiated; it only groups the two
   * modules.
   */
  private TvSeriesDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TvSeriesDetailViewModel.class)
    public abstract ViewModel binds(TvSeriesDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TvSeriesDetailViewModel.class)
    public static boolean provide() {
      // The value is always true, so the entry carries information only through its key.
      return true;
    }
  }
}
