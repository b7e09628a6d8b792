/*
 * Supplies M3UParserImpl objects to Dagger through its Factory interface. create always hands back
 * one shared factory object, while get constructs a new parser each time because the parser has no
 * constructor arguments.
 */
package com.m3u.data.parser.m3u;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class M3UParserImpl_Factory implements Factory<M3UParserImpl> {
  @Override
  public M3UParserImpl get() {
    return newInstance();
  }

  public static M3UParserImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static M3UParserImpl newInstance() {
    return new M3UParserImpl();
  }

  // The shared factory is built lazily by class initialization the first time create reads
  // INSTANCE, and never again after that.
  private static final class InstanceHolder {
    static final M3UParserImpl_Factory INSTANCE = new M3UParserImpl_Factory();
  }
}
