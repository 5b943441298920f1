package com.zalbedex.di;

import dagger.internal.Preconditions;
import providers.ValueFactory;
import android.app.Application;

import app.analytics.UtilsManager;

public final class AnalyticsProviderFactory implements ValueFactory {
  /**
   * Despite the class name, this returns the UtilsManager from provideUtilsManager.
   */
  public static UtilsManager a(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUtilsManager(application));
  }
}
