package com.zalbedex.di;

import android.app.Application;

import app.analytics.UtilsManager;

public final class AnalyticsProviderFactory implements kd.a_2 {
  /**
   * Despite the class name, this returns the UtilsManager from provideUtilsManager.
   */
  public static UtilsManager a(Application application) {
    return ad.b_2.c(AppModule.INSTANCE.provideUtilsManager(application));
  }
}
