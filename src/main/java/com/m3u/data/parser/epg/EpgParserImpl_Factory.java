/*
 * Supplies EpgParserImpl objects to Dagger through its Factory interface. create always returns
 * one shared factory object, but get builds a new parser on every call because the parser takes no
 * dependencies.
 */
package com.m3u.data.parser.epg;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EpgParserImpl_Factory implements Factory<EpgParserImpl> {
  @Override
  public EpgParserImpl get() {
    return newInstance();
  }

  public static EpgParserImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EpgParserImpl newInstance() {
    return new EpgParserImpl();
  }

  // The holder class defers building the shared factory until create first reads INSTANCE. Class
  // initialization runs only once, so every create call returns the same object.
  private static final class InstanceHolder {
    static final EpgParserImpl_Factory INSTANCE = new EpgParserImpl_Factory();
  }
}
