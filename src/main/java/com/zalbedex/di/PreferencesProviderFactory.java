package com.zalbedex.di;

import je.k0_2;
import app.analytics.RemoteConfigManager;

public final class PreferencesProviderFactory implements kd.a_2 {
  /**
   * Despite the class name, this yields the RemoteConfigManager, built from the application scope.
   */
  public static RemoteConfigManager a(k0_2 applicationScope) {
    return ad.b_2.c(AppModule.INSTANCE.provideRemoteConfigManager(applicationScope));
  }
}
