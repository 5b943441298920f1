/*
 * Loads and shows one rewarded ad with the Google Mobile Ads SDK, keeping its state in this
 * object's fields. load stores the caller's callbacks and starts an asynchronous request;
 * RewardedAdLoader keeps the loaded ad, hooks up paid-event reporting and tells the load callback.
 * show hands the stored ad to the SDK, and RewardedFullScreenListener turns its show, failure and
 * dismissal into show-callback calls. A load must succeed before show: with no stored ad, show
 * reports onShowFailed at once.
 */
package ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.zalbedex.dataClasses.ImpressionData
import logging.AppLogger
import config.AppConfig

/**
 * Singleton holding one rewarded ad plus the callbacks from the latest load call, like
 * InterstitialHelper. Whether the user earned the reward is told on dismissal.
 */
object RewardedHelper {

    /**
     * Set by a successful load; null after a show, a failed show, a failed load or destroy, and
     * then show can only fail.
     */
    private var rewardedAd: RewardedAd? = null
    private var adUnitId: String = ""
    /**
     * Read at dismissal; false unless the SDK's reward listener fired during this show.
     */
    private var isRewarded: Boolean = false

    private var loadCallback: RewardedLoadCallback? = null
    private var showCallback: RewardedShowCallback? = null

    private fun createAndLoadAd(context: Context) {
        AppLogger.log("RewardedHelper-> createAndLoadAdmobAd")
        try {
            val request = AdRequest.Builder().build()
            adUnitId = "YOUR_ADMOB_REWARDED_AD_UNIT_ID"
            // Debug builds request a different ad unit than release builds.
            if (AppConfig.isDebug()) {
                adUnitId = "ca-app-pub-3940256099942544/5224354917"
            }
            // Returns before the result; RewardedAdLoader hears the outcome later.
            RewardedAd.load(context, adUnitId, request, RewardedAdLoader())
        } catch (e: Exception) {
            AppLogger.logException(e, "RewardedHelper-> createAndLoadAdmobAd-> Exception")
            // An exception while starting the request is reported to the caller as a failed load.
            getLoadCallback()?.onLoadFailed()
        }
    }

    private fun showAd(activity: Activity) {
        AppLogger.log("RewardedHelper-> showAdmobAd")
        val admobAd = getRewardedAd()
        if (admobAd != null) {
            // Cleared on each show: the reward listener below sets it when the user earns it.
            setRewarded(false)
            admobAd.fullScreenContentCallback = RewardedFullScreenListener()
            // The lambda is the SDK's reward listener, run only when the user earns the reward.
            admobAd.show(activity) { setRewarded(true) }
        } else {
            AppLogger.log("RewardedHelper-> showAdmobAd-> admobAd == null")
            // Nothing loaded, or the ad was already shown: the show fails at once.
            getShowCallback()?.onShowFailed()
        }
    }

    fun getRewardedAd() = rewardedAd
    fun getAdUnitId() = adUnitId
    fun getLoadCallback() = loadCallback
    fun getShowCallback() = showCallback
    fun isRewarded() = isRewarded
    fun setRewardedAd(rewardedAd: RewardedAd?) { this@RewardedHelper.rewardedAd = rewardedAd }
    fun setRewarded(isRewarded: Boolean) { this@RewardedHelper.isRewarded = isRewarded }

    fun load(context: Context, loadCallback: RewardedLoadCallback, showCallback: RewardedShowCallback) {
        this@RewardedHelper.loadCallback = loadCallback
        this@RewardedHelper.showCallback = showCallback
        createAndLoadAd(context)
    }

    fun show(activity: Activity?) {
        // A null activity returns with no callback at all.
        if (activity == null) return
        showAd(activity)
    }

    fun destroy() {
        AppLogger.log("RewardedHelper-> Destroy")
        // Only the ad is dropped; the callbacks stay until the next load replaces them.
        rewardedAd = null
    }

    interface RewardedShowCallback {
        fun onAdDismissed(rewarded: Boolean)
        fun onAdShowed()
        fun onShowFailed()
    }

    interface RewardedLoadCallback {
        fun onAdLoaded()
        fun onLoadFailed()
        fun onPaidEvent(data: ImpressionData)
    }

    // Listeners

    class RewardedAdLoader : RewardedAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedAd) {
            AppLogger.log("RewardedHelper-> createAndLoadAdmobAd-> onAdLoaded")
            setRewardedAd(ad)
            // Attached to each newly loaded ad, so revenue is reported for the ad that earned it.
            getRewardedAd()?.setOnPaidEventListener { adValue ->
                reportPaidEvent(adValue)
            }
            getLoadCallback()?.onAdLoaded()
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            AppLogger.log("RewardedHelper-> createAndLoadAdmobAd-> onAdFailedToLoad-> Error: ${loadAdError.message}")
            // Also drops any ad from an earlier load, so show fails until a later load succeeds.
            setRewardedAd(null)
            getLoadCallback()?.onLoadFailed()
        }

        companion object {
            private fun reportPaidEvent(adValue: AdValue) {
                AppLogger.log("RewardedHelper-> createAndLoadAdmobAd-> setOnPaidEventListener")
                // value is valueMicros in currency units, e.g. 1 500 000 micros gives 1.5;
                // adSource is the mediation adapter class name from the response.
                val impressionData = ImpressionData(
                    networkName = "AdMob",
                    adSource = getRewardedAd()?.responseInfo?.mediationAdapterClassName ?: "",
                    adType = "rewarded",
                    adUnitName = getAdUnitId(),
                    valueMicros = adValue.valueMicros,
                    value = adValue.valueMicros / 1_000_000.0,
                    currencyCode = adValue.currencyCode,
                    precision = adValue.precisionType.toString()
                )
                getLoadCallback()?.onPaidEvent(impressionData)
            }
        }
    }

    class RewardedFullScreenListener : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            AppLogger.log("RewardedHelper-> showAdmobAd-> onAdDismissedFullScreenContent")
            // false here means the user closed the ad before earning the reward.
            getShowCallback()?.onAdDismissed(isRewarded())
        }

        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            AppLogger.log("RewardedHelper-> showAdmobAd-> onAdFailedToShowFullScreenContent-> Error: ${adError.message}")
            // A failed show discards the ad, so trying again needs a new load.
            setRewardedAd(null)
            getShowCallback()?.onShowFailed()
        }

        override fun onAdShowedFullScreenContent() {
            AppLogger.log("RewardedHelper-> showAdmobAd-> onAdShowedFullScreenContent")
            // Each loaded ad is shown at most once.
            setRewardedAd(null)
            getShowCallback()?.onAdShowed()
        }
    }
}
