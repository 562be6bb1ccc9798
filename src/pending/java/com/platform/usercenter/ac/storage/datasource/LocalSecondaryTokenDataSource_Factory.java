/*
 * Supplies LocalSecondaryTokenDataSource objects through the ws2 interface. get() reads an
 * AppExecutors and a SecondaryTokenDao from the two stored providers and hands them to
 * newInstance, which calls the constructor.
 */
package com.platform.usercenter.ac.storage.datasource;

import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.ac.storage.dao.SecondaryTokenDao;
import com.platform.usercenter.basic.core.mvvm.AppExecutors;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalSecondaryTokenDataSource_Factory implements ws2<LocalSecondaryTokenDataSource> {
  private final ws2<AppExecutors> executorProvider;

  private final ws2<SecondaryTokenDao> daoProvider;

  public LocalSecondaryTokenDataSource_Factory(ws2<AppExecutors> executorProvider,
      ws2<SecondaryTokenDao> daoProvider) {
    this.executorProvider = executorProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public LocalSecondaryTokenDataSource get() {
    // No instance is kept here, so each call returns a newly constructed data source.
    return newInstance(executorProvider.get(), daoProvider.get());
  }

  public static LocalSecondaryTokenDataSource_Factory create(
      ws2<AppExecutors> executorProvider, ws2<SecondaryTokenDao> daoProvider) {
    return new LocalSecondaryTokenDataSource_Factory(executorProvider, daoProvider);
  }

  public static LocalSecondaryTokenDataSource newInstance(AppExecutors executor,
      SecondaryTokenDao dao) {
    return new LocalSecondaryTokenDataSource(executor, dao);
  }
}
