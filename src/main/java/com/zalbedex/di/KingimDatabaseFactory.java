package com.zalbedex.di;

import android.app.Application;

import com.zalbedex.db.KingimDatabase;

public final class KingimDatabaseFactory implements kd.a_2 {
  /**
   * Each call runs provideDatabase again; this class keeps no instance.
   */
  public static KingimDatabase a(Application application) {
    return ad.b_2.c(AppModule.INSTANCE.provideDatabase(application));
  }
}
