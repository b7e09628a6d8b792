/*
 * Exposes KeyModule.provide for MyIpflixViewModel as a Factory<Boolean> whose get always yields
 * true. create hands out the single instance kept in InstanceHolder, which the JVM initializes the
 * first time it is used.
 */
package com.m3u.tv.screens.myipflix;

import dagger.internal.Factory;

public final class MyIpflixViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MyIpflixViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MyIpflixViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MyIpflixViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyIpflixViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
