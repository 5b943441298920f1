/*
 * Lets the generated component inject fields into a MainActivity instance.
 */
package com.zalbedex.ui.main;

public interface MainActivityEntryPoint {
  void injectActivity(MainActivity activity);
}
