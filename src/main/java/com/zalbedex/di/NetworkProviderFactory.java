package com.zalbedex.di;

import android.app.Application;

import je.k0_2;
import app.analytics.DataSyncManager;
import managers.SoundManager;

public final class NetworkProviderFactory implements kd.a_2 {
  /**
   * Despite the class name, this returns the SoundManager from provideSoundManager; nothing is
   * cached here.
   */
  public static SoundManager a(Application application, k0_2 applicationScope,
      DataSyncManager syncManager) {
    return ad.b_2.c(AppModule.INSTANCE.provideSoundManager(application, applicationScope, syncManager));
  }
}
