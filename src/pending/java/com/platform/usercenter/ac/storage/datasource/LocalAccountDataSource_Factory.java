/*
 * Supplies LocalAccountDataSource objects through the ws2 interface. Each get() reads a Context,
 * an AppExecutors and an AccountDao from the three stored providers and passes them to
 * newInstance, which calls the constructor. create only stores the providers, so no dependency is
 * resolved until get() runs.
 */
package com.platform.usercenter.ac.storage.datasource;

import android.content.Context;

import com.oplus.ocs.talvetor.core.ws2;
import com.platform.usercenter.ac.storage.dao.AccountDao;
import com.platform.usercenter.basic.core.mvvm.AppExecutors;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocalAccountDataSource_Factory implements ws2<LocalAccountDataSource> {
  private final ws2<Context> contextProvider;

  private final ws2<AppExecutors> executorProvider;

  private final ws2<AccountDao> daoProvider;

  public LocalAccountDataSource_Factory(ws2<Context> contextProvider,
      ws2<AppExecutors> executorProvider, ws2<AccountDao> daoProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public LocalAccountDataSource get() {
    // The providers are read in constructor-argument order on every call. No instance is kept, so
    // each call builds a new data source.
    return newInstance(contextProvider.get(), executorProvider.get(), daoProvider.get());
  }

  public static LocalAccountDataSource_Factory create(ws2<Context> contextProvider,
      ws2<AppExecutors> executorProvider, ws2<AccountDao> daoProvider) {
    return new LocalAccountDataSource_Factory(contextProvider, executorProvider, daoProvider);
  }

  public static LocalAccountDataSource newInstance(Context context, AppExecutors executor,
      AccountDao dao) {
    return new LocalAccountDataSource(context, executor, dao);
  }
}
