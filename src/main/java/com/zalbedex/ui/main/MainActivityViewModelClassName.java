/*
 * Supplies the fixed class-name string that MainActivityViewModelKey returns as its key.
 */
package com.zalbedex.ui.main;

public final class MainActivityViewModelClassName {
  public static String getViewModelClassName() {
    return "com.zalbedex.ui.main.MainActivityViewModel"
           ;
  }
}
