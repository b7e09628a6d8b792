/*
 * Registers ForyouViewModel with Hilt. BindsModule maps the class key to the view model typed as
 * ViewModel, and KeyModule maps the same key to true. The outer class only groups the two modules
 * and cannot be instantiated.
 */
package com.m3u.business.foryou;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ForyouViewModel_HiltModules {
  private ForyouViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ForyouViewModel.class)
    public abstract ViewModel binds(ForyouViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ForyouViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
