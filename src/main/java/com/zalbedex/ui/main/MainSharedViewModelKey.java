package com.zalbedex.ui.main;

import checks.Checks;
import providers.ValueFactory;

public final class MainSharedViewModelKey implements ValueFactory {
  /**
   * The key is the class name, passed through Checks.requireProvided.
   */
  public static String getSharedViewModelKey() {
    return 
    Checks.requireProvided(
        MainSharedViewModelClassName.getSharedViewModelClassName()
    )
           ;
  }
}
