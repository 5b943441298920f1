/*
 * Sends app events to Firebase Analytics, and sends ad revenue and purchase revenue to Adjust as
 * well, while Crashlytics receives the user id and country and language keys. Each public log
 * method builds a Bundle of parameters and passes it to the private logEvent. logEvent writes a
 * debug line and then calls Firebase, catching any exception so a failed analytics call does not
 * reach the caller. Numbered milestone events fire only for the counts listed in the companion
 * object. The language code is kept in a mutable field, so setLanguageCode must run before
 * updateLanguageProperty or the initial value is sent.
 */
package app.analytics

import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zalbedex.dataClasses.ImpressionData
import logging.AppLogger
import config.AppConfig
import language.AppLanguage

class AnalyticsEventsManager(private val application: Application) {

    /**
     * Lazy, so building the manager does not touch Firebase until the first event or property is
     * sent.
     */
    private val analytics by lazy { FirebaseAnalytics.getInstance(application) }
    /**
     * Read only by updateLanguageProperty; it stays at its initial value until setLanguageCode is
     * called.
     */
    private var languageCode = ""
    private var countryCode = ""

    // MARK: - * Events

    fun logShareGame(shareGamePlatforms: String) {
        logEvent(
            "share_game",
            Bundle().apply {
                putString("share_game_platform", shareGamePlatforms)
            }
        )
    }

    fun logSocialSupport(socialSupportPlatform: String) {
        logEvent(
            "social_support",
            Bundle().apply {
                putString("social_support_platform", socialSupportPlatform)
            }
        )
    }

    fun setUserId(userUDID: String) {
        analytics.setUserId(userUDID)
        // The same id goes to Crashlytics, so crash reports and analytics events can be matched to
        // one user.
        FirebaseCrashlytics.getInstance().setUserId(userUDID)
    }

    fun logAppOpenAdNum(adNum: Int) {
        // Only milestone counts produce an event, and the number becomes part of the event name.
        // For example, adNum 4 logs app_open_ad_num_4, while adNum 6 logs nothing.
        if (appOpenAdCounts.contains(adNum)) {
            logEvent("app_open_ad_num_$adNum", Bundle())
        }
    }

    fun logBug(bugType: String){
        logEvent(
            "bug",
            Bundle().apply {
                putString("bug_type", bugType)
            }
        )
    }

    fun setCrashlyticsCustomKeys() {
        // Reads the codes from AppLanguage at call time, not from the fields stored by
        // setLanguageCode and setCountryCode.
        FirebaseCrashlytics.getInstance().setCustomKey("country", AppLanguage.getCountryCode(application))
        FirebaseCrashlytics.getInstance().setCustomKey("language", AppLanguage.getLanguageCode())
    }

    fun logDownloadRewardedGame(gameId: String){
        logEvent(
            "download_game_rewarded",
            Bundle().apply {
                putString("download_rewarded_game_id", gameId)
            }
        )
    }

    fun logInterstitialAdNum(adNum: Int) {
        // Interstitial milestones are only 1, 5 and 10. So adNum 5 logs interstitial_ad_num_5,
        // while adNum 3 logs nothing.
        if (interstitialAdCounts.contains(adNum)) {
            logEvent("interstitial_ad_num_$adNum", Bundle())
        }
    }

    fun logLowMemory(desc: String) {
        logEvent(
            "low_memory",
            Bundle().apply {
                putString("low_memory_desc", desc)
            }
        )
    }

    fun logNotification(type: String?) {
        logEvent(
            "notifications",
            Bundle().apply {
                // type is nullable, and Bundle.putString accepts a null value, so the event is
                // still logged with a null parameter.
                putString("notification_type", type)
            }
        )
    }

    fun logImpression(impressionData: ImpressionData) {
        AppLogger.log("AnalyticsEventsManager-> impressionData: $impressionData")
        // For premium users this returns before both the Adjust and the Firebase reporting, so
        // none of their impressions are counted.
        if (
            AppConfig.isUserPremium()
        ) return


        val adRevenue = AdjustAdRevenue("admob_sdk")
        // Revenue is given to Adjust in currency units (value), not in micros.
        adRevenue.setRevenue(impressionData.value, impressionData.currencyCode)
        Adjust.trackAdRevenue(adRevenue)

        // Sends both value (a Double) and valueMicros (a Long), so either field can be used for
        // reporting.
        val bundle = Bundle().apply {
            putString("ad_platform", impressionData.networkName)
            putString("ad_source", impressionData.adSource)
            putString("ad_format", impressionData.adType)
            putString("ad_unit_name", impressionData.adUnitName)
            putDouble("value", impressionData.value)
            putLong("valuemicros", impressionData.valueMicros)
            putString("currency", impressionData.currencyCode)
            putString("precision", impressionData.precision)
        }

        logEvent("ad_impression_custom", bundle)
        // The same bundle is logged under a second name, so each impression is recorded twice in
        // Firebase.
        logEvent("ad_impression_custom2", bundle)
    }

    fun logPremiumPurchased(type: String?) {
        logEvent(
            "premium_purchased",
            Bundle().apply {
                putString("premium_type", type)
            }
        )
    }

    fun trackPurchase(
        sku: String,
        price: Double,
        priceCurrencyCode: String,
        purchaseToken: String,
        adjustPurchaseEventToken: String,
    ) {
        // The Adjust event token comes from the caller, and purchaseToken becomes the order id.
        // Price reaches Adjust only, because the Firebase purchase event below carries just the
        // sku.
        Adjust.trackEvent(
            AdjustEvent(adjustPurchaseEventToken).apply {
                setRevenue(price, priceCurrencyCode)
                setOrderId(purchaseToken)
            }
        )
        logEvent(
            "purchase",
            Bundle().apply {
                putString("purchase_sku", sku)
            }
        )
    }

    fun logQuestionSolved(topicId: Int) {
        logEvent(
            "question_solved",
            Bundle().apply {
                // The Int is stored as a string, so topic_id is a string parameter like the
                // others.
                putString("topic_id", topicId.toString())
            }
        )
    }

    fun logQurekaClicked(qurekaClickedSource: String) {
        logEvent(
            "qureka_clicked",
            Bundle().apply {
                putString("qureka_clicked_source", qurekaClickedSource)
            }
        )
    }

    fun logRating(type: String) {
        logEvent(
            "rating",
            Bundle().apply {
                putString("rating_type", type)
            }
        )
    }

    fun logRewardedAdClicked(type: String) {
        logEvent(
            "rewarded_ad_clicked",
            Bundle().apply {
                putString("rewarded_type", type)
            }
        )
    }

    fun logRewardedAd(type: String) {
        logEvent(
            "rewarded_ad",
            Bundle().apply {
                putString("rewarded_type", type)
            }
        )
    }

    fun logRewardedAdWatched(type: String) {
        logEvent(
            "rewarded_ad_watched",
            Bundle().apply {
                putString("rewarded_type", type)
            }
        )
    }

    fun logRewardedAdNum(adNum: Int) {
        // Rewarded milestones are 1, 5 and 10. For example, adNum 10 logs rewarded_ad_num_10.
        if (rewardedAdCounts.contains(adNum)) {
            logEvent("rewarded_ad_num_$adNum", Bundle())
        }
    }

    fun logSessionNum(sessionNum: Int) {
        // sessionNum 10 logs session_num_10, while sessionNum 7 logs nothing.
        if (sessionCounts.contains(sessionNum)) {
            logEvent("session_num_$sessionNum", Bundle())
        }
    }

    fun logSpinWheel() {
        logEvent("spin_wheel", Bundle())
    }

    fun setLanguageCode(languageCode: String) {
        this.languageCode = languageCode
    }

    fun setCountryCode(countryCode: String) {
        this.countryCode = countryCode
    }


    fun logAppOpenAd() {
        logEvent("app_open_ad", Bundle())
    }

    fun logInterstitialAd() {
        logEvent("interstitial_ad", Bundle())
    }


    // MARK: * User Properties

    fun updateLanguageProperty() {
        // Pushes whatever languageCode holds right now, so call this after setLanguageCode.
        analytics.setUserProperty("LanguageCode", languageCode)
    }


    // MARK: * Log Events

    fun logMigrateFromOldDb() {
        logEvent("migrate_from_old_db_type_to_language", Bundle()
        )
    }
    fun logSession() {
        logEvent(
            "session",
            Bundle()
        )
    }


    // MARK: - Helper Functions

    private fun logEvent(event: String, param: Bundle) {
        AppLogger.log("AnalyticsEventsManager-> logEvent-> event: $event, param: $param")
        // Any exception thrown by Firebase is logged and swallowed here, which makes every public
        // log method non-throwing for this call.
        try {
            analytics.logEvent(event, param)
        } catch (e: Exception) {
            AppLogger.logException(e, "AnalyticsEventsManager-> logEvent-> Exception")
        }
    }

    companion object {
        // Counts at which a numbered event is logged
        private val rewardedAdCounts = listOf(1, 5, 10)
        private val interstitialAdCounts = listOf(1, 5, 10)
        /**
         * App-open and session milestones cover every count from 1 to 5 plus 10, while the
         * rewarded and interstitial lists skip 2 to 4.
         */
        private val appOpenAdCounts = listOf(1, 2, 3, 4, 5, 10)
        private val sessionCounts = listOf(1, 2, 3, 4, 5, 10)
    }

}
