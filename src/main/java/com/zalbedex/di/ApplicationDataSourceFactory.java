package com.zalbedex.di;

import android.app.Application;

import app.analytics.AnalyticsEventsManager;

public final class ApplicationDataSourceFactory implements kd.a_2 {
  /**
   * Despite the class name, this yields the AnalyticsEventsManager from
   * provideAnalyticsEventsManager.
   */
  public static AnalyticsEventsManager a(Application application) {
    return ad.b_2.c(AppModule.INSTANCE.provideAnalyticsEventsManager(application));
  }
}
