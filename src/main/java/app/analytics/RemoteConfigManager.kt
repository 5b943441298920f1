/*
 * Reads the app's ad and reward switches and limits from Firebase Remote Config, one key per
 * getter. minimumFetchInterval and defaults are values for setting up the fetch; nothing here
 * applies them.
 */
package app.analytics

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope

/**
 * The app's Remote Config values. Each read answers the active fetched value, else its entry in
 * [defaults] (SplashFragmentViewModel sets them before fetching).
 */
class RemoteConfigManager(private val applicationScope: CoroutineScope) {

    /**
     * A getter, so each read asks FirebaseRemoteConfig.getInstance() instead of keeping a
     * reference.
     */
    private val remoteConfig: FirebaseRemoteConfig
        get() = FirebaseRemoteConfig.getInstance()

    val minimumFetchInterval: Long = 3600L

    /**
     * The limits are Longs, matching the getLong reads; the switches are Booleans.
     */
    val defaults: Map<String, Any> = mapOf(
        KEY_ADS_ENABLED to true,
        KEY_REWARD_ENABLED to true,
        KEY_AD_SOLVED_QUESTIONS_LIMIT to 5L,
        KEY_REWARD_LIMIT to 10L,
    )

    fun isAdsEnabled(): Boolean = remoteConfig.getBoolean(KEY_ADS_ENABLED)

    fun isRewardEnabled(): Boolean = remoteConfig.getBoolean(KEY_REWARD_ENABLED)

    fun adSolvedQuestionsLimit(): Long = remoteConfig.getLong(KEY_AD_SOLVED_QUESTIONS_LIMIT)

    fun rewardLimit(): Long = remoteConfig.getLong(KEY_REWARD_LIMIT)

    companion object {
        private const val KEY_ADS_ENABLED = "ads_enabled"
        private const val KEY_REWARD_ENABLED = "reward_enabled"
        private const val KEY_AD_SOLVED_QUESTIONS_LIMIT = "ad_solved_questions_limit"
        private const val KEY_REWARD_LIMIT = "reward_limit"
    }
}
