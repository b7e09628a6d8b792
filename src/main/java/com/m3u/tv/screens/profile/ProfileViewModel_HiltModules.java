/*
 * Adds ProfileViewModel to two Dagger map multibindings under its class key. BindsModule maps the
 * key to the instance as a ViewModel, and KeyModule maps the same key to a constant true flag.
 */
package com.m3u.tv.screens.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileViewModel_HiltModules {
  /**
   * The private constructor keeps this class as a holder for the two nested modules only.
   */
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileViewModel.class)
    public abstract ViewModel binds(ProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileViewModel.class)
    public static boolean provide() {
      // Always true, so the entry's meaning comes from its key alone.
      return true;
    }
  }
}
