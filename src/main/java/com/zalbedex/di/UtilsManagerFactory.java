/*
 * Supplies the UtilsManager that AppModule builds from the Application; checkNotNullFromProvides
 * throws a NullPointerException instead of passing null on.
 */
package com.zalbedex.di;

import dagger.internal.Preconditions;
import providers.ValueFactory;
import android.app.Application;

import app.analytics.UtilsManager;

public final class UtilsManagerFactory implements ValueFactory {
  /**
   * Returns the UtilsManager from provideUtilsManager.
   */
  public static UtilsManager provideUtilsManager(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUtilsManager(application));
  }
}
