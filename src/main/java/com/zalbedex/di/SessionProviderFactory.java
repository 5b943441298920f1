package com.zalbedex.di;

import android.app.Application;

import com.zalbedex.db.KingimDatabase;

import je.k0_2;
import app.analytics.AnalyticsEventsManager;
import app.analytics.DataSyncManager;
import managers.Session;
import app.analytics.UtilsManager;

public final class SessionProviderFactory implements kd.a_2 {
  /**
   * Returns the Session built by provideKingimRepository. Arguments are forwarded in the order
   * that method takes them.
   */
  public static Session a(Application application, k0_2 applicationScope,
      KingimDatabase database, UtilsManager utilsManager, AnalyticsEventsManager eventsManager,
      DataSyncManager syncManager) {
    return ad.b_2.c(AppModule.INSTANCE.provideKingimRepository(application, applicationScope, database, utilsManager, eventsManager, syncManager));
  }
}
