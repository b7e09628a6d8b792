package com.m3u.tv.screens.onboarding;

/**
 * Holds the lazy class key name used for the view model map binding.
 */
public final class OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Typed field keeps the view model class referenced, so shrinking cannot drop or rename it apart
   * from this key.
   */
  static OnboardingViewModel keepFieldType;

  /**
   * Must equal the fully qualified class name, since lazy keys match by this string rather than by
   * Class.
   */
  public static String lazyClassKeyName = "com.m3u.tv.screens.onboarding.OnboardingViewModel";
}
