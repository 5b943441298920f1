/*
 * Builds a DataSyncManager by passing the application and the data store, analytics events, remote
 * config and utils managers unchanged, in the same order, to AppModule's provideDataSyncManager.
 * checkNotNullFromProvides returns the module's result as is, or throws a NullPointerException if
 * the module returned null.
 */
package com.zalbedex.di;

import dagger.internal.Preconditions;
import providers.ValueFactory;
import android.app.Application;

import app.analytics.AnalyticsEventsManager;
import app.analytics.DataStoreManager;
import app.analytics.DataSyncManager;
import app.analytics.RemoteConfigManager;
import app.analytics.UtilsManager;

public final class DataSyncManagerFactory implements ValueFactory {
  /**
   * Builds the DataSyncManager. Each call runs provideDataSyncManager again and nothing is cached
   * here.
   */
  public static DataSyncManager provideDataSyncManager(Application application, DataStoreManager dataStoreManager,
      AnalyticsEventsManager eventsManager, RemoteConfigManager configManager,
      UtilsManager utilsManager) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDataSyncManager(application, dataStoreManager, eventsManager, configManager, utilsManager));
  }
}
