package com.zalbedex.ui.main;

import dagger.internal.Preconditions;
import providers.ValueFactory;

public final class MainSharedViewModelKey implements ValueFactory {
  /**
   * The key is the class name, passed through Preconditions.checkNotNullFromProvides.
   */
  public static String getSharedViewModelKey() {
    return 
    Preconditions.checkNotNullFromProvides(
        MainSharedViewModelClassName.getSharedViewModelClassName()
    )
           ;
  }
}
