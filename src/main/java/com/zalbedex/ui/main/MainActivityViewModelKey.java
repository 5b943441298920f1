package com.zalbedex.ui.main;

import checks.Checks;
import providers.ValueFactory;

public final class MainActivityViewModelKey implements ValueFactory {
  /**
   * The key is the class name, passed through Checks.requireProvided.
   */
  public static String getViewModelKey() {
    return 
    Checks.requireProvided(
        MainActivityViewModelClassName.getViewModelClassName()
    )
           ;
  }
}
