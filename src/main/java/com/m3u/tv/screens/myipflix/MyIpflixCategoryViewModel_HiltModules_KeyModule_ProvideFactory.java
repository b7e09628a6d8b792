/*
 * Supplies KeyModule's flag for MyIpflixCategoryViewModel to Dagger as a Factory<Boolean>, and get
 * delegates to KeyModule.provide, which returns true. create returns one shared instance from the
 * nested holder class, which the JVM initializes on first access.
 */
package com.m3u.tv.screens.myipflix;

import dagger.internal.Factory;

public final class MyIpflixCategoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyIpflixCategoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyIpflixCategoryViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MyIpflixCategoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyIpflixCategoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
