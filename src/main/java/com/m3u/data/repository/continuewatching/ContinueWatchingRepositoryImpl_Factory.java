/*
 * Creates ContinueWatchingRepositoryImpl objects for Dagger around a single ContinueWatchingDao.
 * The provider is stored on construction and resolved only inside get. Each get therefore builds a
 * new repository with whatever DAO the binding returns at that moment.
 */
package com.m3u.data.repository.continuewatching;

import com.m3u.data.database.dao.ContinueWatchingDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ContinueWatchingRepositoryImpl_Factory implements Factory<ContinueWatchingRepositoryImpl> {
  private final Provider<ContinueWatchingDao> daoProvider;

  public ContinueWatchingRepositoryImpl_Factory(Provider<ContinueWatchingDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public ContinueWatchingRepositoryImpl get() {
    return newInstance(daoProvider.get());
  }

  public static ContinueWatchingRepositoryImpl_Factory create(
      Provider<ContinueWatchingDao> daoProvider) {
    return new ContinueWatchingRepositoryImpl_Factory(daoProvider);
  }

  // A direct construction path for callers that already hold a DAO, skipping the provider.
  public static ContinueWatchingRepositoryImpl newInstance(ContinueWatchingDao dao) {
    return new ContinueWatchingRepositoryImpl(dao);
  }
}
