package com.zalbedex.di;

import app.analytics.FunctionsManager;

public final class RepositoryProviderFactory implements kd.a_2 {
  /**
   * Despite the class name, this returns the FunctionsManager and takes no arguments.
   */
  public static FunctionsManager a() {
    return ad.b_2.c(AppModule.INSTANCE.provideFunctionsManager());
  }
}
