package com.zalbedex.di;

import dagger.internal.Preconditions;
import providers.ValueFactory;
import kotlinx.coroutines.CoroutineScope;

public final class ConfigProviderFactory implements ValueFactory {
  /**
   * Despite the class name, this returns the application scope, not a config.
   */
  public static CoroutineScope a() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApplicationScope());
  }
}
