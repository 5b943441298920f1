package com.zalbedex.di;

import dagger.internal.Preconditions;
import providers.ValueFactory;
import android.app.Application;

import app.analytics.AnalyticsEventsManager;
import app.analytics.DataStoreManager;
import app.analytics.DataSyncManager;
import app.analytics.RemoteConfigManager;
import app.analytics.UtilsManager;

public final class ServiceProviderFactory implements ValueFactory {
  /**
   * Despite the class name, this builds the DataSyncManager. Each call runs provideDataSyncManager
   * again and nothing is cached here.
   */
  public static DataSyncManager a(Application application, DataStoreManager dataStoreManager,
      AnalyticsEventsManager eventsManager, RemoteConfigManager configManager,
      UtilsManager utilsManager) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDataSyncManager(application, dataStoreManager, eventsManager, configManager, utilsManager));
  }
}
