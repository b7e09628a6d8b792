/*
 * Registers PlaylistViewModel in two Dagger maps keyed by class name through LazyClassKey.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to
 * the constant true.
 */
package com.m3u.business.playlist;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlaylistViewModel_HiltModules {
  private PlaylistViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PlaylistViewModel.class)
    public abstract ViewModel binds(PlaylistViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PlaylistViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
