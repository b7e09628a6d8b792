/*
 * Registers MyIpflixViewModel in Hilt's view model multibinding map. KeyModule's provide puts a
 * true flag under the view model's lazy class key, and BindsModule's binds maps that same key to
 * the MyIpflixViewModel instance as a ViewModel.
 */
package com.m3u.tv.screens.myipflix;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class MyIpflixViewModel_HiltModules {
  private MyIpflixViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MyIpflixViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MyIpflixViewModel.class)
    public abstract ViewModel binds(MyIpflixViewModel vm);
  }
}
