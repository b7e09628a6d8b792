/*
 * Adds ChannelDetailViewModel to two Dagger map multibindings, both keyed by its class.
 * BindsModule maps the key to the view model instance as a ViewModel, and KeyModule maps the same
 * key to a constant flag.
 */
package com.m3u.tv.screens.playlist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChannelDetailViewModel_HiltModules {
  /**
   * The private constructor means this outer class is never instantiated and serves only to hold
   * the two modules.
   */
  private ChannelDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChannelDetailViewModel.class)
    public abstract ViewModel binds(ChannelDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChannelDetailViewModel.class)
    public static boolean provide() {
      // The value is always true, so the entry carries information only through its key.
      return true;
    }
  }
}
