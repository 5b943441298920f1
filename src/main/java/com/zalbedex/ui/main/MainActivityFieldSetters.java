/*
 * Static setters that assign the purchase and ads managers directly into MainActivity's fields,
 * overwriting any earlier value.
 */
package com.zalbedex.ui.main;

import app.analytics.PurchaseManager;

import com.zalbedex.managers.adsManager.AdsManager;

public final class MainActivityFieldSetters {
  public static void setPurchaseManager(MainActivity instance, PurchaseManager purchaseManager) {
    instance.purchaseManager = purchaseManager;
  }

  public static void setAdsManager(MainActivity instance, AdsManager adsManager) {
    instance.adsManager = adsManager;
  }
}
