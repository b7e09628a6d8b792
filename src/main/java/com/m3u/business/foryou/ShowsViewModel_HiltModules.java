/*
 * Registers ShowsViewModel in two Dagger maps keyed by class name through LazyClassKey.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to
 * the constant true.
 */
package com.m3u.business.foryou;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShowsViewModel_HiltModules {
  private ShowsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ShowsViewModel.class)
    public abstract ViewModel binds(ShowsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ShowsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
