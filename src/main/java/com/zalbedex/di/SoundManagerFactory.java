/*
 * Builds the SoundManager from the application, the shared coroutine scope and the
 * DataSyncManager, forwarded in that order to AppModule; a null result from the module surfaces as
 * a NullPointerException from checkNotNullFromProvides.
 */
package com.zalbedex.di;

import dagger.internal.Preconditions;
import providers.ValueFactory;
import android.app.Application;

import kotlinx.coroutines.CoroutineScope;
import app.analytics.DataSyncManager;
import managers.SoundManager;

public final class SoundManagerFactory implements ValueFactory {
  /**
   * Returns the SoundManager from provideSoundManager; nothing is cached here.
   */
  public static SoundManager provideSoundManager(Application application, CoroutineScope applicationScope,
      DataSyncManager syncManager) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSoundManager(application, applicationScope, syncManager));
  }
}
