/*
 * Coordinates the app's ads: it initializes the Mobile Ads SDK, loads banner, interstitial,
 * rewarded and app-open ads through their helper objects, shows them on request or when the home
 * lifecycle starts, and reports outcomes through two shared flows. attach must come first, because
 * it stores the activity and lifecycle used for showing and event delivery, and it creates the
 * scope that loadAds runs in. onDestroy of that lifecycle tears all of this down again. Helper
 * callbacks reload an ad after dismissal or show failure and log paid impressions and counters to
 * analytics. For rewarded ads they credit the stored request and then emit a type-specific
 * AdEvent; premium status blocks loadAds and the interstitial and rewarded shows.
 */
package com.zalbedex.managers.adsManager

import android.app.Activity
import android.app.Application
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withStateAtLeast
import app.analytics.AnalyticsEventsManager
import app.analytics.DataSyncManager
import managers.SoundManager
import app.analytics.UtilsManager
import ads.AppOpenHelper
import ads.BannerHelper
import ads.InterstitialHelper
import ads.RewardedHelper
import logging.AppLogger
import utils.ChannelSender
import com.google.android.gms.ads.MobileAds
import com.zalbedex.dataClasses.ImpressionData
import com.zalbedex.dataClasses.RewardVideoData
import com.zalbedex.enums.ERewardedAdType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/**
 * Registered as an observer of the home lifecycle by attach, so onStart shows an app-open ad and
 * onDestroy releases everything.
 */
class AdsManager(
    private val application: Application,
    private val applicationScope: CoroutineScope,
    private val analyticsEventsManager: AnalyticsEventsManager,
    private val dataSyncManager: DataSyncManager,
    private val soundManager: SoundManager,
    private val utilsManager: UtilsManager,
) : DefaultLifecycleObserver {

    /**
     * Null until attach and again after releaseResources; show calls pass it through as it is, so
     * they receive null outside that window.
     */
    private var homeActivity: Activity? = null
    /**
     * Also serves as the gate for sendAdsEvent: once it is cleared, ad events are no longer
     * delivered.
     */
    private var homeActivityLifecycle: Lifecycle? = null
    /**
     * Prevents a second loadAds from re-initializing the SDK; releaseResources clears it, so a new
     * attach followed by loadAds loads again.
     */
    private var adsInitialized = false
    /**
     * Main-dispatched scope owned by the attached activity; cancelling it in releaseResources also
     * stops any load sequence still waiting in its delays.
     */
    private var activityScope: CoroutineScope? = null
    /**
     * Set by showRewardedAd and read by rewardPlayer and onRewardedAdDismissed after the ad
     * closes; no code here clears it, so it always holds the latest request.
     */
    private var currentRewardedAdRequest: RewardVideoData? = null
    /**
     * Both flows use MutableSharedFlow defaults with no replay, so a collector only sees events
     * sent after it subscribes.
     */
    private val _bannerEventFlow = MutableSharedFlow<BannerEvent>()
    val bannerEventFlow: SharedFlow<BannerEvent> = _bannerEventFlow.asSharedFlow()
    private val _adEventFlow = MutableSharedFlow<AdEvent>()
    val adEventFlow: SharedFlow<AdEvent> = _adEventFlow.asSharedFlow()


    /**
     * UI-facing banner events: the height lets collectors size the container, the created view is
     * what gets placed in it, and the force flag shows or hides the container.
     */
    sealed class BannerEvent {
        data class OnBannerHeightMeasured(val bannerHeight: Int) : BannerEvent()
        data class OnBannerCreated(var adView: View) : BannerEvent()
        data class ForceShowBannerContainer(val shouldShow: Boolean) : BannerEvent()
    }

    /**
     * Outcome events for interstitial and rewarded shows; the rewarded variants carry whether the
     * reward was earned and, for coin types, the amount.
     */
    sealed class AdEvent {
        object InterstitialAdDismissed : AdEvent()
        object InterstitialAdFailedToShow : AdEvent()
        data class OnSkipLevelRewardedAdClosed(val isRewarded: Boolean) : AdEvent()
        data class OnBonusRewardedAdClosed(val isRewarded: Boolean, val rewardAmount: Int) : AdEvent()
        data class OnDoubleUpRewardedAdClosed(val isRewarded: Boolean) : AdEvent()
        data class OnExtraCoinsRewardedAdClosed(val isRewarded: Boolean, val rewardAmount: Int) : AdEvent()
        data class OnUnlockQuestionRewardedAdClosed(val isRewarded: Boolean) : AdEvent()
        data class OnLuckyWheelSpinRewardedAdClosed(val isRewarded: Boolean) : AdEvent()
        object NoDataEvent : AdEvent()
    }

    /**
     * Must run before loadAds and before any show call, because it supplies the activity, the
     * lifecycle and the activityScope those calls depend on.
     */
    fun attach(activity: Activity, lifecycle: Lifecycle) {
        homeActivity = activity
        homeActivityLifecycle = lifecycle
        lifecycle.addObserver(this)

        activityScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    /**
     * Premium users return early without setting the flag, so a later call can still load ads if
     * premium ends.
     */
    fun loadAds() {

        AppLogger.log("AdsManager-> initAds")

        if (adsInitialized || utilsManager.isPremium()) return
        adsInitialized = true

        // Loads are staggered one second apart after SDK init. When ads are shown, the rewarded
        // load starts about 3 s in and the app-open load about 4 s in. Otherwise banner and
        // interstitial are skipped, and the rewarded and app-open loads start at about 1 s and 2
        // s.
        activityScope?.launch(Dispatchers.Main) {
            MobileAds.initialize(application)

            if (dataSyncManager.shouldShowAds()) {

                delay(1000L)
                loadBannerAd()

                delay(1000L)
                loadInterstitialAds()
            }

            delay(1000L)
            loadRewardedAd()

            delay(1000L)
            loadAppOpenAd()
        }
    }

    /**
     * Shows the banner container again and reloads banner and interstitial; unlike loadAds, it
     * does not consult shouldShowAds or the initialized flag.
     */
    fun onPremiumCancelled() {
        if (utilsManager.isPremium()) return

        activityScope?.launch {
            postBannerForceShow(true)
            loadBannerAd()
            loadInterstitialAds()
        }
    }

    fun showInterstitialAd() {

        // shouldShowAds is read on the IO dispatcher, then the show itself switches back to Main.
        if (utilsManager.isPremium()) return

        applicationScope.launch(Dispatchers.IO) {
            if (dataSyncManager.shouldShowAds()) {
                withContext(Dispatchers.Main) {
                    InterstitialHelper.show(homeActivity)
                }
            }
        }
    }

    /**
     * Logs the request and stores it before showing, because the dismiss callbacks registered in
     * loadRewardedAd later read it to pay out and choose the event. Unlike interstitials,
     * shouldShowAds is not checked here.
     */
    fun showRewardedAd(rewardVideoData: RewardVideoData) {

        if (utilsManager.isPremium()) return

        analyticsEventsManager.logRewardedAd(rewardVideoData.rewardedType)
        currentRewardedAdRequest = rewardVideoData
        RewardedHelper.show(homeActivity)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        AppLogger.log("AdsManager-> onDestroy")
        releaseResources()
    }

    /**
     * Runs on every start of the attached lifecycle, including returns from the background, so
     * each one attempts an app-open ad.
     */
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        AppLogger.log("AdsManager-> onStart")

        showAppOpenAd()
    }

    /**
     * Destroys all four helpers, unregisters from the lifecycle and cancels the activity scope,
     * leaving the manager in its pre-attach state.
     */
    private fun releaseResources() {

        BannerHelper.destroy()
        InterstitialHelper.destroy()
        RewardedHelper.destroy()
        AppOpenHelper.destroy()

        homeActivityLifecycle?.removeObserver(this)
        homeActivityLifecycle = null

        activityScope?.cancel()
        activityScope = null

        homeActivity = null
        adsInitialized = false
    }

    /**
     * Sends a height computed from BannerHelper.getAdSize in pixels before loading starts, so
     * collectors get a size before any banner arrives. The load callback can later send the height
     * it reports.
     */
    private fun loadBannerAd() {
        homeActivity?.let {
            ChannelSender.send(
                applicationScope,
                _bannerEventFlow,
                BannerEvent.OnBannerHeightMeasured(
                    bannerHeight = BannerHelper.getAdSize(it).getHeightInPixels(application)
                )
            )
        }

        BannerHelper.load(homeActivity, object : BannerHelper.BannerCallback {
            override fun onAdLoaded() {
                showBannerAd()
            }

            override fun onLoadFailed() {
                onBannerClosed()
            }

            override fun onAdClicked() {}

            override fun onPaidEvent(impressionData: ImpressionData) {
                analyticsEventsManager.logImpression(impressionData)
            }

            override fun onBannerHeight(height: Int) {
                ChannelSender.send(
                    applicationScope,
                    _bannerEventFlow,
                    BannerEvent.OnBannerHeightMeasured(bannerHeight = height)
                )
            }
        })
    }

    /**
     * The show callback reloads after both dismissal and failure, so a fresh interstitial is
     * requested after every attempt.
     */
    private fun loadInterstitialAds() {
        InterstitialHelper.load(
            application,
            object : InterstitialHelper.InterstitialLoadCallback {
                override fun onAdLoaded() {}

                override fun onPaidEvent(impressionData: ImpressionData) {
                    analyticsEventsManager.logImpression(impressionData)
                }

                override fun onLoadFailed() {}
            },
            object : InterstitialHelper.InterstitialShowCallback {
                override fun onShowFailed() {
                    loadInterstitialAds()
                    onInterstitialAdFailedToShow()
                }

                // Dismissal also resets the ad counters in dataSyncManager before the reload and
                // the event.
                override fun onAdDismissed() {
                    resetAdSolvedQuestionsCounter()
                    loadInterstitialAds()
                    onInterstitialAdDismissed()
                }

                // The counter is incremented before it is read, so a stored 4 becomes 5 and 5 is
                // logged as the interstitial number.
                override fun onAdShowed() {
                    applicationScope.launch(Dispatchers.IO) {
                        dataSyncManager.incrementInterstitialCounter()
                        val interstitialCounter = dataSyncManager.getInterstitialCounter()
                        analyticsEventsManager.logInterstitialAd()
                        analyticsEventsManager.logInterstitialAdNum(interstitialCounter)
                    }
                }
            }
        )
    }

    /**
     * A show failure reloads and sends NoDataEvent. A dismissal reloads, pays out only when
     * rewarded, and always emits the type-specific close event.
     */
    private fun loadRewardedAd() {
        RewardedHelper.load(
            application,
            object : RewardedHelper.RewardedLoadCallback {
                override fun onAdLoaded() {}

                override fun onPaidEvent(impressionData: ImpressionData) {
                    analyticsEventsManager.logImpression(impressionData)
                }

                override fun onLoadFailed() {}

            },
            object : RewardedHelper.RewardedShowCallback {
                override fun onAdShowed() {}

                override fun onShowFailed() {
                    loadRewardedAd()
                    onAdsReset()
                }

                override fun onAdDismissed(rewarded: Boolean) {
                    loadRewardedAd()
                    if (rewarded) {
                        resetAdSolvedQuestionsCounter()
                        rewardPlayer()
                    }

                    onRewardedAdDismissed(rewarded)
                }
            }
        )
    }

    private fun loadAppOpenAd() {
        AppOpenHelper.createAndLoadAd(application, object : AppOpenHelper.AppOpenLoadCallback {
            override fun onAdLoaded() {}

            override fun onLoadFailed() {}

            override fun onPaidEvent(impressionData: ImpressionData) {
                analyticsEventsManager.logImpression(impressionData)
            }
        })
    }

    /**
     * Does nothing if BannerHelper has no view to hand out.
     */
    private fun showBannerAd() {
        // Post the banner view creation event
        BannerHelper.getAdView()?.let { adView ->
            ChannelSender.send(
                applicationScope,
                _bannerEventFlow,
                BannerEvent.OnBannerCreated(adView)
            )
        }
    }

    private fun onBannerClosed() {}

    /**
     * Does nothing without a stored request. Otherwise it plays the reward sound, increments and
     * logs the rewarded counter, and adds rewardAmount to coins; a request with rewardAmount 50
     * adds 50 coins. A lucky-wheel request also grants one extra spin.
     */
    private fun rewardPlayer() {
        val rewardRequest = currentRewardedAdRequest ?: return

        applicationScope.launch(Dispatchers.IO) {
            soundManager.playSound("reward")
            dataSyncManager.incrementRewardedCounter()
            val currentCounter = dataSyncManager.getRewardedCounter()

            analyticsEventsManager.logRewardedAdWatched(rewardRequest.rewardedType)
            analyticsEventsManager.logRewardedAdNum(currentCounter)

            dataSyncManager.increaseCoinsAmount(rewardRequest.rewardAmount)

            if (rewardRequest.eRewardedAdType == ERewardedAdType.LUCKY_WHEEL_SPIN) {
                dataSyncManager.incrementLuckyWheelSpinAmount()
            }
        }
    }

    private fun onInterstitialAdDismissed() {
        applicationScope.launch(Dispatchers.IO) {
            sendAdsEvent(AdEvent.InterstitialAdDismissed)
        }
    }

    private fun onInterstitialAdFailedToShow() {
        applicationScope.launch(Dispatchers.IO) {
            sendAdsEvent(AdEvent.InterstitialAdFailedToShow)
        }
    }


    /**
     * Waits 600 ms, then maps the stored request's type to its event. The three double-up types
     * share one event; only EXTRA_COINS and BONUS carry the amount, and any other type sends
     * nothing.
     */
    private fun onRewardedAdDismissed(rewarded: Boolean) {
        applicationScope.launch {
            delay(600L)

            currentRewardedAdRequest?.let { request ->
                when (request.eRewardedAdType) {
                    ERewardedAdType.SKIP_MC_LEVEL_TIME -> sendAdsEvent(
                        AdEvent.OnSkipLevelRewardedAdClosed(
                            rewarded
                        )
                    )

                    ERewardedAdType.EXTRA_COINS -> sendAdsEvent(
                        AdEvent.OnExtraCoinsRewardedAdClosed(
                            rewarded,
                            request.rewardAmount
                        )
                    )

                    ERewardedAdType.BONUS -> sendAdsEvent(
                        AdEvent.OnBonusRewardedAdClosed(
                            rewarded,
                            request.rewardAmount
                        )
                    )

                    ERewardedAdType.LEVEL_FINISHED_DOUBLE_UP,
                    ERewardedAdType.LEVEL_UNLOCKED_DOUBLE_UP,
                    ERewardedAdType.LEVEL_MC_FINISHED_DOUBLE_UP -> sendAdsEvent(
                        AdEvent.OnDoubleUpRewardedAdClosed(
                            rewarded
                        )
                    )

                    ERewardedAdType.UNLOCK_QUESTION -> sendAdsEvent(
                        AdEvent.OnUnlockQuestionRewardedAdClosed(
                            rewarded
                        )
                    )

                    ERewardedAdType.LUCKY_WHEEL_SPIN -> sendAdsEvent(
                        AdEvent.OnLuckyWheelSpinRewardedAdClosed(
                            rewarded
                        )
                    )

                    else -> {}
                }
            }
        }
    }

    /**
     * NoDataEvent is sent only here, when a rewarded ad fails to show.
     */
    private fun onAdsReset() {
        sendAdsEvent(AdEvent.NoDataEvent)
    }

    private fun resetAdSolvedQuestionsCounter() {
        applicationScope.launch(Dispatchers.IO) {
            dataSyncManager.resetAdCounters()
        }
    }

    /**
     * Delivery waits until the home lifecycle is at least CREATED; if the lifecycle has already
     * been released (null), the event is dropped.
     */
    private fun sendAdsEvent(adEvent: AdEvent) {
        applicationScope.launch {
            homeActivityLifecycle?.withStateAtLeast(Lifecycle.State.CREATED) {
                ChannelSender.send(applicationScope, _adEventFlow, adEvent)
            }
        }
    }

    /**
     * Counters and analytics are updated only when the ad actually shows, and a dismissal or a
     * show failure both request a new app-open ad.
     */
    private fun showAppOpenAd() {
        applicationScope.launch(Dispatchers.IO) {
            if (dataSyncManager.shouldShowAds()) {
                withContext(Dispatchers.Main) {
                    AppOpenHelper.showAd(object : AppOpenHelper.AppOpenShowCallback {
                        override fun onAdShowed() {
                            applicationScope.launch(Dispatchers.IO) {
                                dataSyncManager.incrementAppOpenAdCounter()
                                val appOpenAdsCounter =
                                    dataSyncManager.getAppOpenAdCounter()
                                analyticsEventsManager.logAppOpenAd()
                                analyticsEventsManager.logAppOpenAdNum(appOpenAdsCounter)
                            }
                        }

                        override fun onAdDismissed() {
                            loadAppOpenAd()
                        }

                        override fun onShowFailed() {
                            loadAppOpenAd()
                        }
                    })
                }
            }
        }
    }

    /**
     * True reveals the banner container (after premium is cancelled); false hides it (after
     * purchase).
     */
    private fun postBannerForceShow(shouldShow: Boolean) {
        ChannelSender.send(
            applicationScope,
            _bannerEventFlow,
            BannerEvent.ForceShowBannerContainer(shouldShow))
    }


    /**
     * Switches to Main before destroying the banner and interstitial helpers and hiding the
     * container; the rewarded and app-open helpers and the initialized flag are left unchanged.
     */
    suspend fun onPremiumPurchased() {
        withContext(Dispatchers.Main) {
            BannerHelper.destroy()
            InterstitialHelper.destroy()
            postBannerForceShow(false)
        }
    }
}
