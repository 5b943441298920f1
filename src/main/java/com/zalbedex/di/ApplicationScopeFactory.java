/*
 * Supplies the shared CoroutineScope from the AppModule object; checkNotNullFromProvides throws a
 * NullPointerException rather than return null.
 */
package com.zalbedex.di;

import dagger.internal.Preconditions;
import providers.ValueFactory;
import kotlinx.coroutines.CoroutineScope;

public final class ApplicationScopeFactory implements ValueFactory {
  /**
   * Returns the application scope.
   */
  public static CoroutineScope provideApplicationScope() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideApplicationScope());
  }
}
