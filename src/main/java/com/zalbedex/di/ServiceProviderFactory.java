package com.zalbedex.di;

import android.app.Application;

import app.analytics.AnalyticsEventsManager;
import app.analytics.DataStoreManager;
import app.analytics.DataSyncManager;
import app.analytics.RemoteConfigManager;
import app.analytics.UtilsManager;

public final class ServiceProviderFactory implements kd.a_2 {
  /**
   * Despite the class name, this builds the DataSyncManager. Each call runs provideDataSyncManager
   * again and nothing is cached here.
   */
  public static DataSyncManager a(Application application, DataStoreManager dataStoreManager,
      AnalyticsEventsManager eventsManager, RemoteConfigManager configManager,
      UtilsManager utilsManager) {
    return ad.b_2.c(AppModule.INSTANCE.provideDataSyncManager(application, dataStoreManager, eventsManager, configManager, utilsManager));
  }
}
