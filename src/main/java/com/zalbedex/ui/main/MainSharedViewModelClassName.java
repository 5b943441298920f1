/*
 * Supplies the fixed class-name string that MainSharedViewModelKey returns as its key.
 */
package com.zalbedex.ui.main;

public final class MainSharedViewModelClassName {
  public static String getSharedViewModelClassName() {
    return "com.zalbedex.ui.main.MainSharedViewModel"
           ;
  }
}
