package com.zalbedex.ui.main;

import dagger.internal.Preconditions;
import providers.ValueFactory;

public final class MainActivityViewModelKey implements ValueFactory {
  /**
   * The key is the class name, passed through Preconditions.checkNotNullFromProvides.
   */
  public static String getViewModelKey() {
    return 
    Preconditions.checkNotNullFromProvides(
        MainActivityViewModelClassName.getViewModelClassName()
    )
           ;
  }
}
