/*
 * Keeps a single app-open ad in this singleton, loads it through AppOpenAd.load, and shows it on
 * whichever activity was last started or resumed. createAndLoadAd registers the object for
 * activity lifecycle callbacks on the given application. It skips the request while a fresh ad is
 * held; otherwise AppOpenAdLoader stores the ad, its load time and a paid-event listener. showAd
 * depends on that registration, because activityRef is only filled by lifecycle callbacks.
 * AppOpenFullScreenListener tracks isShowingAd and drops the ad on dismissal, so each ad is shown
 * once before another load is needed.
 */
package ads

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.zalbedex.dataClasses.ImpressionData
import logging.AppLogger
import ec.AppUtils
import config.AppConfig
import java.lang.ref.WeakReference
import java.util.Date

object AppOpenHelper : Application.ActivityLifecycleCallbacks {

    /**
     * Application this object is registered with, kept so a later createAndLoadAd can unregister
     * from it first.
     */
    private var application: Application? = null
    private var appOpenAd: AppOpenAd? = null
    /**
     * Set on each load that reaches the request step and read later by paid-event reports.
     */
    private var adUnitId: String = ""
    /**
     * Epoch milliseconds from Date().time when the last ad loaded, 0 until then; isAdAvailable
     * tests it.
     */
    private var lastLoadTime: Long = 0L
    /**
     * True from onAdShowedFullScreenContent until dismissal, and blocks a second show meanwhile.
     */
    private var isShowingAd: Boolean = false
    /**
     * Weak, so the held activity can still be collected after it finishes. It is set on start and
     * resume and cleared when that activity is destroyed.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Each refusal calls onShowFailed synchronously; after show() the outcome arrives later
     * through AppOpenFullScreenListener.
     */
    fun showAd(showCallback: AppOpenShowCallback) {
        AppLogger.log("AppOpenHelper-> showAdmobAd")
        val activity = activityRef?.get() ?: run {
            AppLogger.log("AppOpenHelper-> showAdmobAd-> Activity is null")
            showCallback.onShowFailed()
            return
        }
        if (this@AppOpenHelper.isShowingAd) {
            AppLogger.log("AppOpenHelper-> showAdmobAd-> isShowingAd == true")
            showCallback.onShowFailed()
            return
        }
        if (isAdAvailable().not()) {
            AppLogger.log("AppOpenHelper-> showAdmobAd-> Ad is not available")
            showCallback.onShowFailed()
            return
        }
        // The listener is attached before show so that this show's events reach this showCallback.
        this@AppOpenHelper.appOpenAd?.fullScreenContentCallback = AppOpenFullScreenListener(showCallback)
        this@AppOpenHelper.appOpenAd?.show(activity)
    }

    /**
     * Unregistering before registering keeps lifecycle callbacks from arriving twice when this is
     * called repeatedly with the same application.
     */
    fun createAndLoadAd(application: Application, loadCallback: AppOpenLoadCallback) {
        AppLogger.log("AppOpenHelper-> createAndLoadAdmobAd")
        this.application?.unregisterActivityLifecycleCallbacks(this)
        this.application = application
        this@AppOpenHelper.application?.registerActivityLifecycleCallbacks(this)
        try {
            // When a fresh ad is already held, loadCallback gets neither onAdLoaded nor
            // onLoadFailed.
            if (isAdAvailable()) {
                AppLogger.log("AppOpenHelper-> createAndLoadAdmobAd-> Ad is available")
                return
            }
            
            val request = AdRequest.Builder().build()
            adUnitId = "YOUR_ADMOB_APP_OPEN_AD_UNIT_ID"
            // Debug builds replace the unit ID with a fixed one.
            if (AppConfig.isDebug()) {
                adUnitId = "ca-app-pub-3940256099942544/3419835294"
            }

            // Loading is asynchronous, and its result reaches AppOpenAdLoader with portrait
            // orientation requested.
            AppOpenAd.load(application, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, AppOpenAdLoader(loadCallback))
        } catch (e: Exception) {
            // Only exceptions thrown synchronously here are turned into onLoadFailed.
            AppLogger.logException(e, "AppOpenHelper-> createAndLoadAdmobAd-> onAdFailedToLoad-> Exception")
            loadCallback.onLoadFailed()
        }
    }

    fun getAd() = appOpenAd
    fun getAdUnitId() = adUnitId
    /**
     * These setters let the nested listener classes update the singleton's state.
     */
    fun setAd(appOpenAd: AppOpenAd?) { this@AppOpenHelper.appOpenAd = appOpenAd}
    fun setLoadTime(loadTime: Long) { lastLoadTime = loadTime}
    fun setShowingAd(isShowingAd: Boolean) { this.isShowingAd = isShowingAd}

    // An ad counts as available only within 4 hours of loading
    private fun isAdAvailable(): Boolean {
        return (appOpenAd != null) && AppUtils.isWithin(lastLoadTime, 4)
    }


    /**
     * Only the ad is cleared; the lifecycle registration and activityRef stay in place.
     */
    fun destroy() {
        AppLogger.log("AppOpenHelper-> Destroy")
        appOpenAd = null
    }

    interface AppOpenShowCallback {
        fun onAdDismissed()
        fun onAdShowed()
        fun onShowFailed()
    }

    interface AppOpenLoadCallback {
        fun onAdLoaded()
        fun onLoadFailed()
        fun onPaidEvent(data: ImpressionData)
    }

    class AppOpenAdLoader(private val callback: AppOpenLoadCallback) : AppOpenAd.AppOpenAdLoadCallback() {
        /**
         * The ad and timestamp are stored before the callback, so isAdAvailable is already true
         * inside onAdLoaded.
         */
        override fun onAdLoaded(appOpenAd: AppOpenAd) {
            AppLogger.log("AppOpenHelper-> createAndLoadAdmobAd-> onAdLoaded")
            setAd(appOpenAd)
            setLoadTime(Date().time)
            getAd()?.setOnPaidEventListener { adValue ->
                reportPaidEvent(callback, adValue)
            }
            callback.onAdLoaded()
        }

        /**
         * A failed load leaves any previously stored ad and its load time as they were.
         */
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            AppLogger.log("AppOpenHelper-> createAndLoadAdmobAd-> onAdFailedToLoad-> Error: ${loadAdError.message}")
            callback.onLoadFailed()
        }

        companion object {
            /**
             * The value field is micros divided by one million, so 1_500_000 micros gives 1.5.
             * adSource is read from the currently stored ad, so it becomes "" when none is stored.
             */
            private fun reportPaidEvent(callback: AppOpenLoadCallback, adValue: AdValue) {
                AppLogger.log("AppOpenHelper-> createAndLoadAdmobAd-> setOnPaidEventListener")
                val impressionData = ImpressionData(
                    networkName = "AdMob",
                    adSource = getAd()?.responseInfo?.mediationAdapterClassName ?: "",
                    adType = "app_open",
                    adUnitName = getAdUnitId(),
                    valueMicros = adValue.valueMicros,
                    value = adValue.valueMicros / 1_000_000.0,
                    currencyCode = adValue.currencyCode,
                    precision = adValue.precisionType.toString()
                )
                callback.onPaidEvent(impressionData)
                AppLogger.log("AppOpenHelper-> createAndLoadAdmobAd-> setOnPaidEventListener-> impressionData: $impressionData")
            }
        }
    }
    class AppOpenFullScreenListener(private val showCallback: AppOpenShowCallback) : FullScreenContentCallback() {
        /**
         * Clearing the ad makes isAdAvailable false until the next successful load.
         */
        override fun onAdDismissedFullScreenContent() {
            AppLogger.log("AppOpenHelper-> showAdmobAd-> onAdDismissedFullScreenContent")
            setAd(null)
            setShowingAd(false)
            showCallback.onAdDismissed()
        }

        /**
         * The stored ad and isShowingAd are left unchanged here.
         */
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            AppLogger.log("AppOpenHelper-> showAdmobAd-> onAdFailedToShowFullScreenContent")
            showCallback.onShowFailed()
        }

        override fun onAdShowedFullScreenContent() {
            AppLogger.log("AppOpenHelper-> showAdmobAd-> onAdShowedFullScreenContent")
            setShowingAd(true)
            showCallback.onAdShowed()
        }

    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    /**
     * Clears the reference only when the held activity is destroyed.
     */
    override fun onActivityDestroyed(activity: Activity) { if (activityRef?.get() == activity) activityRef = null }
    override fun onActivityPaused(activity: Activity) {}
    /**
     * Both start and resume record the activity, so showAd uses the latest one to come forward.
     */
    override fun onActivityResumed(activity: Activity) { activityRef = WeakReference(activity)}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityStarted(activity: Activity) { activityRef = WeakReference(activity)}
    override fun onActivityStopped(activity: Activity) {}
}
