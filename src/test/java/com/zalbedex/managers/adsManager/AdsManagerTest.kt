/*
 * Runs AdsManager from the app's component against a Robolectric AppCompatActivity, recording
 * banner and ad events into one list through Unconfined collectors. launch repeats the home
 * activity's order of calls. tearDown reverses the lifecycle, cancels the collectors and clears
 * the admob.reward property that one test sets. Other tests drive the helpers' static state
 * directly or check analytics event names.
 */
package com.zalbedex.managers.adsManager

import ads.AppOpenHelper
import ads.BannerHelper
import ads.InterstitialHelper
import ads.RewardedHelper
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.analytics.Managers
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalbedex.dataClasses.ImpressionData
import com.zalbedex.dataClasses.RewardVideoData
import com.zalbedex.enums.ERewardedAdType
import com.zalbedex.managers.adsManager.AdsManager.AdEvent
import com.zalbedex.managers.adsManager.AdsManager.BannerEvent
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {
    private val m = Managers()
    private val ads = m.ads
    private val events = CopyOnWriteArrayList<Any>()
    private val collectors = CoroutineScope(Dispatchers.Unconfined)
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    /**
     * Lets tearDown skip the lifecycle calls when a test never launched the controller.
     */
    private var launched = false

    /** As the home activity does: attach on create, load, then start. */
    private fun launch() {
        // The component's remote-config defaults are installed before any collector starts or any
        // ad is loaded.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(m.remoteConfig.defaults)
        collectors.launch { ads.bannerEventFlow.collect { events += it } }
        collectors.launch { ads.adEventFlow.collect { events += it } }
        // An AppCompat theme must be set before create, since AppCompatActivity refuses to create
        // without one.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        controller.create()
        // attach comes after create and before start, so the manager holds the activity and its
        // lifecycle before the activity is started.
        ads.attach(controller.get(), controller.get().lifecycle)
        ads.loadAds()
        controller.start().resume()
        launched = true
    }

    @After
    fun tearDown() {
        if (launched) controller.pause().stop().destroy()
        collectors.cancel()
        System.clearProperty("admob.reward")
    }

    @Test
    fun withAdsOnBannerLoadsAndDismissedInterstitialResetsTheCounter() {
        launch()
        m.waitFor { events.any { it is BannerEvent.OnBannerCreated } && InterstitialHelper.getInterstitialAd() != null }
        assertTrue(events.any { it is BannerEvent.OnBannerHeightMeasured })
        runBlocking {
            // Four solved questions are not enough; the fifth makes shouldShowInterstitialAd true,
            // so the threshold here is five.
            repeat(4) { m.sync.incrementAdSolvedQuestionsCounter() }
            assertFalse(m.sync.shouldShowInterstitialAd())
            m.sync.incrementAdSolvedQuestionsCounter()
            assertTrue(m.sync.shouldShowInterstitialAd())
        }
        ads.showInterstitialAd()
        // Dismissing the interstitial is expected to reset the counter, so
        // shouldShowInterstitialAd turns false again.
        m.waitFor { AdEvent.InterstitialAdDismissed in events && !runBlocking { m.sync.shouldShowInterstitialAd() } }
        m.waitFor { "interstitial_ad_num_1" in m.eventNames() }
        assertTrue("ad_impression_custom" in m.eventNames())
    }

    @Test
    fun premiumUserGetsNoAds() {
        runBlocking { m.sync.setTutorialDone(true) }
        launch()
        ads.showInterstitialAd()
        m.settle()
        // With the tutorial marked done before launch, no banner or ad event arrives, no
        // interstitial is loaded and no impression is logged.
        assertTrue(events.isEmpty())
        assertNull(InterstitialHelper.getInterstitialAd())
        assertFalse("ad_impression_custom" in m.eventNames())
    }

    @Test
    fun rewardedAdGivesItsRewardOnlyWhenEarned() {
        launch()
        fun show(type: ERewardedAdType, amount: Int) {
            m.waitFor { RewardedHelper.getRewardedAd() != null }
            ads.showRewardedAd(RewardVideoData(type, amount, "test"))
        }
        show(ERewardedAdType.EXTRA_COINS, 60)
        // The first rewarded ad is earned: it closes with true and 60 coins are credited.
        m.waitFor { AdEvent.OnExtraCoinsRewardedAdClosed(true, 60) in events && m.coins() == 60 }
        // With admob.reward set to "skip", the next ad is expected to close with false and add
        // nothing, leaving 60.
        System.setProperty("admob.reward", "skip")
        show(ERewardedAdType.EXTRA_COINS, 60)
        m.waitFor { AdEvent.OnExtraCoinsRewardedAdClosed(false, 60) in events }
        assertEquals(60, m.coins())
        System.clearProperty("admob.reward")
        show(ERewardedAdType.LUCKY_WHEEL_SPIN, 10)
        // A spin ad also pays its amount, 60 + 10 = 70 coins, and adds one lucky-wheel spin.
        m.waitFor { AdEvent.OnLuckyWheelSpinRewardedAdClosed(true) in events && m.coins() == 70 }
        assertEquals(1, runBlocking { m.sync.getLuckyWheelSpinAmount() })
    }

    @Test
    fun appOpenAdShowsOnStartOnlyWithinFourHoursOfLoading() {
        launch()
        // Four hours in milliseconds: 4 × 3,600,000 = 14,400,000.
        val fourHours = 4 * 3_600_000L
        m.waitFor { AppOpenHelper.getAd() != null }
        // The load time is back-dated to one minute inside the window, so the restart that follows
        // shows the ad and logs app_open_ad.
        AppOpenHelper.setLoadTime(Date().time - fourHours + 60_000)
        controller.pause().stop().restart().start().resume()
        m.waitFor { "app_open_ad" in m.eventNames() && AppOpenHelper.getAd() != null }
        // At exactly four hours the ad counts as too old, so this restart shows nothing and only
        // one app_open_ad event is logged.
        AppOpenHelper.setLoadTime(Date().time - fourHours)
        controller.pause().stop().restart().start().resume()
        m.settle()
        assertEquals(1, m.eventNames().count { it == "app_open_ad" })
    }

    @Test
    fun appOpenAdShowsOnTheNewActivityAfterThePreviousOneIsDestroyed() {
        AppOpenHelper.createAndLoadAd(m.app, object : AppOpenHelper.AppOpenLoadCallback {
            override fun onAdLoaded() {}
            override fun onLoadFailed() {}
            override fun onPaidEvent(data: ImpressionData) {}
        })
        m.waitFor { AppOpenHelper.getAd() != null }
        // previous is destroyed only after next is set up, and showAd must still reach "showed" on
        // the remaining activity.
        val previous = Robolectric.buildActivity(Activity::class.java).setup().pause()
        val next = Robolectric.buildActivity(Activity::class.java).setup()
        previous.stop().destroy()
        val results = CopyOnWriteArrayList<String>()
        AppOpenHelper.showAd(object : AppOpenHelper.AppOpenShowCallback {
            override fun onAdDismissed() {}
            override fun onAdShowed() { results += "showed" }
            override fun onShowFailed() { results += "failed" }
        })
        m.waitFor { results.isNotEmpty() }
        assertEquals(listOf("showed"), results)
        next.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-xhdpi")
    fun bannerIsAsWideAsTheScreenInDp() {
        // The qualifiers make the screen 800dp wide, and the banner width is expected to equal it
        // in dp.
        assertEquals(800, BannerHelper.getAdSize(Robolectric.setupActivity(Activity::class.java)).width)
    }

    @Test
    fun numberedEventsFireOnlyAtTheListedCounts() {
        (1..11).forEach { m.analytics.logAppOpenAdNum(it) }
        (1..11).forEach { m.analytics.logRewardedAdNum(it) }
        // Counts 1 to 11 are logged, but only 1–5 and 10 produce app-open events, and only 1, 5
        // and 10 produce rewarded ones.
        val expected = listOf(1, 2, 3, 4, 5, 10).map { "app_open_ad_num_$it" } + listOf(1, 5, 10).map { "rewarded_ad_num_$it" }
        assertEquals(expected, m.eventNames().filter { it.startsWith("app_open_ad_num") || it.startsWith("rewarded_ad_num") })
    }
}
