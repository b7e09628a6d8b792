/*
 * Registers FavoriteViewModel with Hilt. BindsModule maps the class key to the view model as a
 * ViewModel, and KeyModule maps the same key to true. The outer class only groups the two modules
 * and cannot be instantiated.
 */
package com.m3u.business.favorite;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoriteViewModel_HiltModules {
  private FavoriteViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FavoriteViewModel.class)
    public abstract ViewModel binds(FavoriteViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FavoriteViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
