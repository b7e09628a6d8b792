/*
 * Supplies MessagerImpl objects, which need no dependencies; get and newInstance each build a new
 * one.
 */
package com.m3u.data.service.internal;

import dagger.internal.Factory;

public final class MessagerImpl_Factory implements Factory<MessagerImpl> {
  @Override
  public MessagerImpl get() {
    return newInstance();
  }

  /**
   * Every call returns the same factory object from the holder class rather than allocating
   * another.
   */
  public static MessagerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MessagerImpl newInstance() {
    return new MessagerImpl();
  }

  /**
   * The JVM runs this holder's static initializer once, on first access to INSTANCE.
   */
  private static final class InstanceHolder {
    static final MessagerImpl_Factory INSTANCE = new MessagerImpl_Factory();
  }
}
