/*
 * Supplies the FunctionsManager built by the AppModule object; checkNotNullFromProvides throws a
 * NullPointerException if the module yields null.
 */
package com.zalbedex.di;

import dagger.internal.Preconditions;
import providers.ValueFactory;
import app.analytics.FunctionsManager;

public final class FunctionsManagerFactory implements ValueFactory {
  /**
   * Returns the FunctionsManager and takes no arguments.
   */
  public static FunctionsManager provideFunctionsManager() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFunctionsManager());
  }
}
