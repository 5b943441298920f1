package com.zalbedex.di;

import dagger.internal.Preconditions;
import providers.ValueFactory;
import android.app.Application;

import app.analytics.AnalyticsEventsManager;

public final class ApplicationDataSourceFactory implements ValueFactory {
  /**
   * Despite the class name, this yields the AnalyticsEventsManager from
   * provideAnalyticsEventsManager.
   */
  public static AnalyticsEventsManager a(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAnalyticsEventsManager(application));
  }
}
