package com.zalbedex.di;

import dagger.internal.Preconditions;
import providers.ValueFactory;
import android.app.Application;

import kotlinx.coroutines.CoroutineScope;
import app.analytics.DataSyncManager;
import managers.SoundManager;

public final class NetworkProviderFactory implements ValueFactory {
  /**
   * Despite the class name, this returns the SoundManager from provideSoundManager; nothing is
   * cached here.
   */
  public static SoundManager a(Application application, CoroutineScope applicationScope,
      DataSyncManager syncManager) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSoundManager(application, applicationScope, syncManager));
  }
}
