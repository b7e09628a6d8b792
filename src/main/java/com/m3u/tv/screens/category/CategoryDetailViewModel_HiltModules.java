/*
 * Registers CategoryDetailViewModel in two maps keyed by its class: BindsModule maps the class to
 * the view model as a ViewModel, and KeyModule maps it to true.
 */
package com.m3u.tv.screens.category;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CategoryDetailViewModel_HiltModules {
  private CategoryDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete type as ViewModel, so a lookup by this class key returns the view model.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CategoryDetailViewModel.class)
    public abstract ViewModel binds(CategoryDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The true value only marks the class as present in the boolean map and carries no other data.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CategoryDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
