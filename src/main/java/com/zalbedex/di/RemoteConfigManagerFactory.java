/*
 * Supplies a RemoteConfigManager that AppModule builds from the shared application CoroutineScope;
 * checkNotNullFromProvides throws a NullPointerException if the module returns null.
 */
package com.zalbedex.di;

import dagger.internal.Preconditions;
import providers.ValueFactory;
import kotlinx.coroutines.CoroutineScope;
import app.analytics.RemoteConfigManager;

public final class RemoteConfigManagerFactory implements ValueFactory {
  /**
   * Yields the RemoteConfigManager, built from the application scope.
   */
  public static RemoteConfigManager provideRemoteConfigManager(CoroutineScope applicationScope) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRemoteConfigManager(applicationScope));
  }
}
