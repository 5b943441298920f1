/*
 * Builds one AdMob banner view sized to the screen width and loads it, reporting height, load
 * result, clicks and paid events to a BannerCallback. loadAd creates a fresh AdView on every call
 * and stores it, and the caller takes it through getAdView to place it in a layout. The banner
 * height is reported synchronously, before the request starts, so space can be reserved early.
 * BannerAdListener drops the stored view when loading fails.
 */
package ads

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.zalbedex.dataClasses.ImpressionData
import logging.AppLogger
import ec.AppUtils
import config.AppConfig

object BannerHelper {
    /**
     * Overwritten by each loadAd and set to null when a load fails.
     */
    private var adView: AdView? = null
    private var adUnitId: String = ""

    /**
     * A null activity returns without any callback, while exceptions thrown here are reported as
     * onLoadFailed.
     */
    fun loadAd(activity: Activity?, loadCallback: BannerCallback) {
        AppLogger.log("AdsManager-> initAdmobAd")
        try {
            if (activity == null) {
                AppLogger.log("AdsManager-> initAdmobAd-> activity == null")
                return
            }

            adUnitId = "YOUR_ADMOB_BANNER_AD_UNIT_ID"
            // Debug builds replace the unit ID with a fixed one.
            if (AppConfig.isDebug()) {
                adUnitId = "ca-app-pub-3940256099942544/6300978111"
            }

            // Each call creates a new view and replaces the stored reference.
            adView = AdView(activity)
            adView?.adUnitId = adUnitId

            val adRequest: AdRequest = AdRequest.Builder().build()
            val adSize = getAdSize(activity)

            // The height comes from the adaptive size computed for this activity, and it is known
            // before any ad loads.
            val bannerHeight = adSize.getHeightInPixels(activity)
            AppLogger.log("AdsManager-> initAdmobAd-> Banner Height: $bannerHeight")

            loadCallback.onBannerHeight(bannerHeight)
            adView?.setAdSize(adSize)

            // Children of the banner cannot take focus.
            adView?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            adView?.setOnPaidEventListener { adValue -> reportPaidEvent(loadCallback, adValue) }
            adView?.adListener = BannerAdListener(loadCallback)
            adView?.loadAd(adRequest)
        } catch (e: Exception) {
            AppLogger.logException(e, "BannerHelper-> initAdmobAd-> Exception")
            loadCallback.onLoadFailed()
        }
    }

    /**
     * adSource comes from the currently stored view, so it is "" when that view is null or has no
     * adapter name; 2_000_000 micros gives value 2.0.
     */
    private fun reportPaidEvent(loadCallback: BannerCallback, adValue: AdValue) {
        AppLogger.log("BannerHelper-> initAdmobAd-> setOnPaidEventListener")
        val impressionData = ImpressionData(
            networkName = "AdMob",
            adSource = adView?.responseInfo?.mediationAdapterClassName ?: "",
            adType = "banner",
            adUnitName = adUnitId,
            valueMicros = adValue.valueMicros,
            value = adValue.valueMicros / 1_000_000.0,
            currencyCode = adValue.currencyCode,
            precision = adValue.precisionType.toString()
        )
        loadCallback.onPaidEvent(impressionData)
        AppLogger.log("BannerHelper-> initAdmobAd-> setOnPaidEventListener-> impressionData: $impressionData")
    }

    /**
     * The view is exposed as a plain View for adding to a layout.
     */
    fun getAdView(): View? = adView
    fun setAdView(adView: AdView?) { this@BannerHelper.adView = adView}
    /**
     * Returns an anchored adaptive size for the current orientation. The width is
     * AppUtils.screenWidthDp, or, when that returns 0, the display's pixel width divided by
     * density. Example: 1080 px at density 2.75 gives 392, truncated from 392.7.
     */
    fun getAdSize(activity: Activity): AdSize {
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density
        val screenWidthDp = AppUtils.screenWidthDp()
        val adWidth = if (screenWidthDp == 0f) outMetrics.widthPixels / density else screenWidthDp

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth.toInt())
    }

    fun load(activity: Activity?, loadCallback: BannerCallback) { loadAd(activity, loadCallback) }
    /**
     * The view is destroyed but its reference is kept.
     */
    fun destroy() {
        AppLogger.log("BannerHelper-> Destroy")
        adView?.destroy()
    }

    class BannerAdListener(private val loadCallback: BannerCallback) : AdListener() {
        override fun onAdClicked() {
            super.onAdClicked()
            AppLogger.log("BannerHelper-> initAdmobAd-> onAdClicked")
            loadCallback.onAdClicked()
        }

        /**
         * Clearing the stored view makes getAdView return null after a failed load.
         */
        override fun onAdFailedToLoad(error: LoadAdError) {
            AppLogger.log("BannerHelper-> initAdmobAd-> onAdFailedToLoad")
            setAdView(null)
            loadCallback.onLoadFailed()
        }

        override fun onAdImpression() {
            super.onAdImpression()
            AppLogger.log("BannerHelper-> onAdImpression")
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            AppLogger.log("BannerHelper-> initAdmobAd-> onAdLoaded")
            loadCallback.onAdLoaded()
        }
    }

    interface BannerCallback {
        fun onAdClicked()
        fun onAdLoaded()
        fun onBannerHeight(bannerHeight: Int)
        fun onLoadFailed()
        fun onPaidEvent(data: ImpressionData)
    }

}
