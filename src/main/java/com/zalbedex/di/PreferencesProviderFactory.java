package com.zalbedex.di;

import dagger.internal.Preconditions;
import providers.ValueFactory;
import kotlinx.coroutines.CoroutineScope;
import app.analytics.RemoteConfigManager;

public final class PreferencesProviderFactory implements ValueFactory {
  /**
   * Despite the class name, this yields the RemoteConfigManager, built from the application scope.
   */
  public static RemoteConfigManager a(CoroutineScope applicationScope) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRemoteConfigManager(applicationScope));
  }
}
