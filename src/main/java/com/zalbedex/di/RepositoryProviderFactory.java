package com.zalbedex.di;

import dagger.internal.Preconditions;
import providers.ValueFactory;
import app.analytics.FunctionsManager;

public final class RepositoryProviderFactory implements ValueFactory {
  /**
   * Despite the class name, this returns the FunctionsManager and takes no arguments.
   */
  public static FunctionsManager a() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFunctionsManager());
  }
}
