/*
 * Supplies an AdsManager by passing its six dependencies, unchanged and in order, to AppModule's
 * provideAdsManager. Dagger's checkNotNullFromProvides throws a NullPointerException if the module
 * returns null, so callers never receive a null manager.
 */
package com.zalbedex.di;

import dagger.internal.Preconditions;
import providers.ValueFactory;
import android.app.Application;

import com.zalbedex.managers.adsManager.AdsManager;

import kotlinx.coroutines.CoroutineScope;
import app.analytics.AnalyticsEventsManager;
import app.analytics.DataSyncManager;
import managers.SoundManager;
import app.analytics.UtilsManager;

public final class AdsManagerFactory implements ValueFactory {
  public static AdsManager provideAdsManager(Application application, CoroutineScope applicationScope,
      AnalyticsEventsManager eventsManager, DataSyncManager syncManager,
      SoundManager soundManager, UtilsManager utilsManager) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAdsManager(application, applicationScope, eventsManager, syncManager, soundManager, utilsManager));
  }
}
