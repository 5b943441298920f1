/*
 * Gets the DataStoreManager from AppModule for the given application. A null result from the
 * module raises a NullPointerException rather than being returned.
 */
package com.zalbedex.di;

import dagger.internal.Preconditions;
import providers.ValueFactory;
import android.app.Application;

import app.analytics.DataStoreManager;

public final class LocalStoreProviderFactory implements ValueFactory {
  public static DataStoreManager provideDataStoreManager(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDataStoreManager(application));
  }
}
