/*
 * Loads and shows one interstitial ad held in this singleton. load stores a load callback and a
 * show callback, then starts an asynchronous InterstitialAd.load whose result reaches
 * InterstitialAdLoader. show presents the held ad, and InterstitialFullScreenListener clears it
 * once it has shown or failed to show, so a new load is needed before each show. Every callback is
 * fetched through its getter when the event fires, so a later load call also receives events from
 * an earlier ad.
 */
package ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.zalbedex.dataClasses.ImpressionData
import logging.AppLogger
import config.AppConfig
import kotlinx.coroutines.Job

object InterstitialHelper {

    private var interstitialAd: InterstitialAd? = null
    private var adUnitId: String = ""
    private var job: Job? = null

    /**
     * Replaced by each load call and read through getLoadCallback when events fire.
     */
    private var loadCallback: InterstitialLoadCallback? = null
    private var showCallback: InterstitialShowCallback? = null

    /**
     * An ad already held is not checked for, so each call sends a new request and the loaded ad
     * replaces interstitialAd.
     */
    private fun createAndLoadAd(context: Context) {
        AppLogger.log("InterstitialHelper-> createAndLoadAdmobAd")
        try {
            val request = AdRequest.Builder().build()
            adUnitId = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID"
            // Debug builds replace the unit ID with a fixed one.
            if (AppConfig.isDebug()) {
                adUnitId = "ca-app-pub-3940256099942544/1033173712"
            }
            InterstitialAd.load(
                context,
                adUnitId,
                request,
                InterstitialAdLoader()
            )
        } catch (e: Exception) {
            AppLogger.logException(e, "InterstitialHelper-> createAndLoadAdmobAd-> Exception")
            // Only exceptions thrown synchronously here reach onLoadFailed.
            getLoadCallback()?.onLoadFailed()
        }
    }

    /**
     * A null activity returns with no callback, while a missing ad is reported through
     * onShowFailed.
     */
    private fun showAd(activity: Activity?) {
        AppLogger.log("InterstitialHelper-> showAdmobAd")
        if (activity == null) {
            AppLogger.log("InterstitialHelper-> showAdmobAd-> activity == null")
            return
        }
        val admobAd = getInterstitialAd()
        if (admobAd != null) {
            // A new listener is attached for each show before show() is called.
            admobAd.fullScreenContentCallback = InterstitialFullScreenListener()
            admobAd.show(activity)
        } else {
            AppLogger.log("InterstitialHelper-> showAdmobAd-> admobAd == null")
            getShowCallback()?.onShowFailed()
        }
    }

    fun getInterstitialAd() = interstitialAd
    fun getAdUnitId() = adUnitId
    fun getLoadCallback() = loadCallback
    fun getShowCallback() = showCallback
    fun setInterstitialAd(interstitialAd: InterstitialAd?) { this@InterstitialHelper.interstitialAd = interstitialAd}

    /**
     * The callbacks are stored before the request starts, so a synchronous failure already reaches
     * them.
     */
    fun load(context: Context, loadCallback: InterstitialLoadCallback, showCallback: InterstitialShowCallback) {
        this@InterstitialHelper.loadCallback = loadCallback
        this@InterstitialHelper.showCallback = showCallback
        createAndLoadAd(context)
    }

    /**
     * A null activity is ignored without notifying showCallback.
     */
    fun show(activity: Activity?) {
        if (activity == null) return
        showAd(activity)
    }

    fun destroy() {
        AppLogger.log("InterstitialHelper-> Destroy")
        // Cancels job, if it is set, and drops the held ad; the stored callbacks are kept.
        job?.cancel()
        interstitialAd = null
    }

    interface InterstitialShowCallback {
        fun onAdDismissed()
        fun onAdShowed()
        fun onShowFailed()
    }

    interface InterstitialLoadCallback {
        fun onAdLoaded()
        fun onLoadFailed()
        fun onPaidEvent(data: ImpressionData)
    }

    // Listeners

    class InterstitialAdLoader : InterstitialAdLoadCallback() {
        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            AppLogger.log("InterstitialHelper-> createAndLoadAdmobAd-> onAdLoaded")
            // The ad is stored before onAdLoaded so that show works from inside that callback.
            setInterstitialAd(interstitialAd)
            getInterstitialAd()?.setOnPaidEventListener { adValue ->
                reportPaidEvent(interstitialAd, adValue)
            }
            getLoadCallback()?.onAdLoaded()
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            AppLogger.log("InterstitialHelper-> createAndLoadAdmobAd-> onAdFailedToLoad-> Error: ${loadAdError.message}")
            // A failed load also discards any previously held ad.
            setInterstitialAd(null)
            getLoadCallback()?.onLoadFailed()
        }

        companion object {
            /**
             * value converts micros to currency units, so 2_500_000 micros gives 2.5. adSource
             * becomes "" when no response info or adapter name is available. The loaded ad is
             * passed in, since showing it clears the stored one before its paid event.
             */
            private fun reportPaidEvent(interstitialAd: InterstitialAd, adValue: AdValue) {
                AppLogger.log("InterstitialHelper-> createAndLoadAdmobAd-> setOnPaidEventListener")
                val impressionData = ImpressionData(
                    networkName = "AdMob",
                    adSource = interstitialAd.responseInfo?.mediationAdapterClassName ?: "",
                    adType = "interstitial",
                    adUnitName = getAdUnitId(),
                    valueMicros = adValue.valueMicros,
                    value = adValue.valueMicros / 1_000_000.0,
                    currencyCode = adValue.currencyCode,
                    precision = adValue.precisionType.toString()
                )
                getLoadCallback()?.onPaidEvent(impressionData)
                AppLogger.log("InterstitialHelper-> createAndLoadAdmobAd-> setOnPaidEventListener-> impressionData: $impressionData")
            }
        }
    }

    class InterstitialFullScreenListener : FullScreenContentCallback() {
        /**
         * No clearing is needed here because the ad was already dropped when it was shown.
         */
        override fun onAdDismissedFullScreenContent() {
            AppLogger.log("InterstitialHelper-> showAdmobAd-> onAdDismissedFullScreenContent")
            getShowCallback()?.onAdDismissed()
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            AppLogger.log("InterstitialHelper-> showAdmobAd-> onAdFailedToShowFullScreenContent-> Error: ${adError.message}")
            setInterstitialAd(null)
            getShowCallback()?.onShowFailed()
        }

        override fun onAdShowedFullScreenContent() {
            AppLogger.log("InterstitialHelper-> showAdmobAd-> onAdShowedFullScreenContent")
            // Clearing on show makes a second show call report onShowFailed until another load
            // completes.
            setInterstitialAd(null)
            getShowCallback()?.onAdShowed()
        }
    }

}
