/*
 * Builds the PurchaseManager from nine dependencies: the application, the shared coroutine scope,
 * and the analytics, sound, data sync, ads, functions, database and utils objects. Each is
 * forwarded unchanged to AppModule's providePurchaseManager. A null result from the module is not
 * returned: checkNotNullFromProvides turns it into a NullPointerException, so callers can rely on
 * a non-null manager.
 */
package com.zalbedex.di;

import dagger.internal.Preconditions;
import providers.ValueFactory;
import android.app.Application;

import com.zalbedex.db.KingimDatabase;
import com.zalbedex.managers.adsManager.AdsManager;

import kotlinx.coroutines.CoroutineScope;
import app.analytics.AnalyticsEventsManager;
import app.analytics.DataSyncManager;
import app.analytics.FunctionsManager;
import app.analytics.PurchaseManager;
import managers.SoundManager;
import app.analytics.UtilsManager;

public final class PurchaseManagerFactory implements ValueFactory {
  /**
   * Returns a PurchaseManager built by providePurchaseManager. Here soundManager comes before
   * syncManager, unlike in AdsManagerFactory, and the call keeps this order.
   */
  public static PurchaseManager providePurchaseManager(Application application, CoroutineScope applicationScope,
      AnalyticsEventsManager eventsManager, SoundManager soundManager, DataSyncManager syncManager,
      AdsManager adsManager, FunctionsManager functionsManager, KingimDatabase database,
      UtilsManager utilsManager) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePurchaseManager(application, applicationScope, eventsManager, soundManager, syncManager, adsManager, functionsManager, database, utilsManager));
  }
}
