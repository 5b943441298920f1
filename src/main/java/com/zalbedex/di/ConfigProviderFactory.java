package com.zalbedex.di;

import je.k0_2;

public final class ConfigProviderFactory implements kd.a_2 {
  /**
   * Despite the class name, this returns the application scope, not a config.
   */
  public static k0_2 a() {
    return ad.b_2.c(AppModule.INSTANCE.provideApplicationScope());
  }
}
