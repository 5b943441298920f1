/*
 * Builds the Session through AppModule's provideKingimRepository, forwarding the application,
 * coroutine scope, database and three managers in that order. As in the other factories here, a
 * null return from the module is turned into a NullPointerException.
 */
package com.zalbedex.di;

import dagger.internal.Preconditions;
import providers.ValueFactory;
import android.app.Application;

import com.zalbedex.db.KingimDatabase;

import kotlinx.coroutines.CoroutineScope;
import app.analytics.AnalyticsEventsManager;
import app.analytics.DataSyncManager;
import managers.Session;
import app.analytics.UtilsManager;

public final class SessionProviderFactory implements ValueFactory {
  public static Session provideKingimRepository(Application application, CoroutineScope applicationScope,
      KingimDatabase database, UtilsManager utilsManager, AnalyticsEventsManager eventsManager,
      DataSyncManager syncManager) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideKingimRepository(application, applicationScope, database, utilsManager, eventsManager, syncManager));
  }
}
