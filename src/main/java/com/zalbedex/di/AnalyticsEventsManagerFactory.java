/*
 * Provides the AnalyticsEventsManager from AppModule. checkNotNullFromProvides throws if that
 * provider returns null. AppComponent calls this once while building its singletons.
 */
package com.zalbedex.di;

import dagger.internal.Preconditions;
import providers.ValueFactory;
import android.app.Application;

import app.analytics.AnalyticsEventsManager;

public final class AnalyticsEventsManagerFactory implements ValueFactory {
  /**
   * Yields the AnalyticsEventsManager from provideAnalyticsEventsManager.
   */
  public static AnalyticsEventsManager provideAnalyticsEventsManager(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAnalyticsEventsManager(application));
  }
}
