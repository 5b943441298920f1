package com.zalbedex.di;

import android.app.Application;

import com.zalbedex.managers.adsManager.AdsManager;

import je.k0_2;
import app.analytics.AnalyticsEventsManager;
import app.analytics.DataSyncManager;
import managers.SoundManager;
import app.analytics.UtilsManager;

public final class AdsManagerFactory implements kd.a_2 {
  /**
   * Each call runs provideAdsManager again and nothing is cached here. Arguments pass through in
   * the same order.
   */
  public static AdsManager a(Application application, k0_2 applicationScope,
      AnalyticsEventsManager eventsManager, DataSyncManager syncManager,
      SoundManager soundManager, UtilsManager utilsManager) {
    return ad.b_2.c(AppModule.INSTANCE.provideAdsManager(application, applicationScope, eventsManager, syncManager, soundManager, utilsManager));
  }
}
