/*
 * Adds PlaylistConfigurationViewModel to two Dagger map multibindings, both keyed lazily by its
 * class. BindsModule maps the key to the view model typed as ViewModel, and KeyModule maps the
 * same key to true.
 */
package com.m3u.business.playlist.configuration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class PlaylistConfigurationViewModel_HiltModules {
  private PlaylistConfigurationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds no construction logic of its own: the map value is the injected view model itself,
     * upcast to ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(PlaylistConfigurationViewModel.class)
    public abstract ViewModel binds(PlaylistConfigurationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns a constant true, so this entry carries nothing beyond its key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(PlaylistConfigurationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
