package com.zalbedex.di;

import android.app.Application;

import app.analytics.DataStoreManager;

public final class LocalStoreProviderFactory implements kd.a_2 {
  /**
   * Each call runs provideDataStoreManager again; this class keeps no instance.
   */
  public static DataStoreManager a(Application application) {
    return ad.b_2.c(AppModule.INSTANCE.provideDataStoreManager(application));
  }
}
