/*
 * Gets the KingimDatabase from AppModule for the given application, throwing a
 * NullPointerException instead of returning null.
 */
package com.zalbedex.di;

import dagger.internal.Preconditions;
import providers.ValueFactory;
import android.app.Application;

import com.zalbedex.db.KingimDatabase;

public final class KingimDatabaseFactory implements ValueFactory {
  public static KingimDatabase provideDatabase(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDatabase(application));
  }
}
