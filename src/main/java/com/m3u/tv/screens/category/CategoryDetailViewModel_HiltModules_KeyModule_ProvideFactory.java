/*
 * Supplies the boolean map entry for CategoryDetailViewModel by delegating to KeyModule.provide,
 * and shares one factory object across all callers of create.
 */
package com.m3u.tv.screens.category;

import dagger.internal.Factory;

public final class CategoryDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide, which is always true.
    return provide();
  }

  public static CategoryDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CategoryDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building the single factory until create first touches it, and class
   * initialization runs that only once.
   */
  private static final class InstanceHolder {
    static final CategoryDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CategoryDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
