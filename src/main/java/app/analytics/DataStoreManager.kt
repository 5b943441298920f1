/*
 * Wraps one Preferences DataStore named "preferences" as the app's store of flags, counters,
 * timestamps and short strings. Each typed getter goes through readValue, which returns the stored
 * value or that getter's fixed default when the key was never written. Each setter goes through
 * setValue, which writes one key in a single edit. The fixed keys are built once in the companion
 * object, so a getter and its setter agree on name and type only because both use the same key
 * constant. Purchase tokens are the exception: their keys are built on the fly from the token
 * string.
 */
package app.analytics

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class DataStoreManager(private val context: Context) {
    /**
     * This member extension delegate creates the DataStore lazily on first access from the given
     * context, backed by the store for the name "preferences".
     */
    private val Context._dataStore: DataStore<Preferences> by preferencesDataStore(name = "preferences")

    /**
     * Resolved once at construction, so each manager keeps one DataStore handle for its whole
     * lifetime.
     */
    private val dataStore = context._dataStore

    /**
     * Takes only the first emission of the data flow, which is the current stored snapshot. The
     * call suspends until the store is read and then completes, instead of following later
     * changes. An absent key yields defValue; for example, getCoins on a fresh install returns 0.
     */
    suspend fun <T> readValue(key: Preferences.Key<T>, defValue: T): T {
        return dataStore.data.map { preferences ->
            preferences[key] ?: defValue
        }.first()
    }

    /**
     * edit runs the block as one atomic read-modify-write and suspends until the change is
     * persisted, so a readValue started after this returns sees the new value. A write failure is
     * thrown from edit to the caller.
     */
    suspend fun <T> setValue(key: Preferences.Key<T>, value: T) {
        dataStore.edit { settings ->
            settings[key] = value
        }
    }

    /**
     * Boolean flags read false until set, except shouldShowWelcome, isSoundWork and
     * shouldShowRevealOneDifferenceDialog, which read true.
     */
    suspend fun getIsReceivedFirstFreeSpin() = readValue(isReceivedFirstFreeSpinKey, false)

    suspend fun getIsRewardForFollowInstagram() = readValue(isRewardForFollowInstagramKey, false)

    suspend fun getIsRewardForFollowTiktok() = readValue(isRewardForFollowTiktokKey, false)

    suspend fun getIsRewardForLikeFacebook() = readValue(isRewardForLikeFacebookKey, false)

    suspend fun getIsRewardedForShareWhatsapp() = readValue(isRewardedForShareWhatsappKey, false)

    suspend fun getShouldShowWelcome() = readValue(shouldShowWelcomeKey, true)

    suspend fun getIsSoundWork() = readValue(isSoundWorkKey, true)

    /**
     * Setters overwrite without looking at the old value, and counters are never incremented here.
     * Callers read the current value, add to it and pass the sum back.
     */
    suspend fun setAdCounter(value: Long) {
        setValue(adCounterKey, value)
    }

    suspend fun setAppOpenAdCount(value: Int) {
        setValue(appOpenAdCountKey, value)
    }

    suspend fun setCoins(value: Int) {
        setValue(coinsKey, value)
    }

    suspend fun setCurrentDbTypeCode(value: String) {
        setValue(currentDbTypeCodeKey, value)
    }

    suspend fun setDbVersion(dbVersion: Int) {
        setValue(dbVersionKey, dbVersion)
    }

    suspend fun setEmail(email: String) {
        setValue(emailKey, email)
    }

    suspend fun setFbPageId(value: String) {
        setValue(fbPageIdKey, value)
    }

    suspend fun setGameTime(value: Long) {
        setValue(gameTimeKey, value)
    }

    suspend fun setIgUsername(value: String) {
        setValue(igUsernameKey, value)
    }

    suspend fun setInterstitialCount(value: Int) {
        setValue(interstitialCountKey, value)
    }

    suspend fun setLastFreeSpinDate(value: Long) {
        setValue(lastFreeSpinDateKey, value)
    }

    suspend fun setLastQuestionRatingForRewardDialogAppeared(value: Int) {
        setValue(lastQuestionRatingKey, value)
    }

    suspend fun setLastRun(value: Long) {
        setValue(lastRunKey, value)
    }

    suspend fun setSpinsAmount(value: Int) {
        setValue(spinsAmountKey, value)
    }

    suspend fun setSpinsCounter(value: Int) {
        setValue(spinsCounterKey, value)
    }

    suspend fun setIsPremium(value: Boolean) {
        setValue(isPremiumKey, value)
    }

    suspend fun setPrivacyPolicyUrl(value: String) {
        setValue(privacyPolicyUrlKey, value)
    }

    /**
     * The purchase token itself becomes the key name, so each token gets its own boolean entry in
     * the same store as the fixed keys.
     */
    suspend fun setPurchaseConsumed(purchaseToken: String, isConsumed: Boolean) {
        setValue(booleanPreferencesKey(purchaseToken), isConsumed)
    }

    suspend fun setIsRatedUs(value: Boolean) {
        setValue(isRatedUsKey, value)
    }

    suspend fun setIsRateUsDialogAppeared(value: Boolean) {
        setValue(isRateUsDialogAppearedKey, value)
    }

    suspend fun setIsReceivedFirstFreeSpin(value: Boolean) {
        setValue(isReceivedFirstFreeSpinKey, value)
    }

    suspend fun setIsRewardForFollowInstagram(value: Boolean) {
        setValue(isRewardForFollowInstagramKey, value)
    }

    suspend fun setIsRewardForFollowTiktok(value: Boolean) {
        setValue(isRewardForFollowTiktokKey, value)
    }

    suspend fun setIsRewardForLikeFacebook(value: Boolean) {
        setValue(isRewardForLikeFacebookKey, value)
    }

    suspend fun setIsRewardedForShareWhatsapp(value: Boolean) {
        setValue(isRewardedForShareWhatsappKey, value)
    }

    suspend fun setRewardedCount(value: Int) {
        setValue(rewardedCountKey, value)
    }

    suspend fun setSessionsCount(value: Int) {
        setValue(sessionsCountKey, value)
    }

    suspend fun setShouldShowRevealOneDifferenceDialog(value: Boolean) {
        setValue(shouldShowRevealOneDifferenceDialogKey, value)
    }

    suspend fun setShouldShowWelcome(value: Boolean) {
        setValue(shouldShowWelcomeKey, value)
    }

    suspend fun setSolvedQuestionsCount(value: Int) {
        setValue(solvedQuestionsCountKey, value)
    }

    suspend fun setIsSoundWork(value: Boolean) {
        setValue(isSoundWorkKey, value)
    }

    suspend fun setTiktokUsername(value: String) {
        setValue(tiktokUsernameKey, value)
    }

    suspend fun setIsUserEnteredGame(isUserEnteredGame: Boolean) {
        setValue(isUserEnteredGameKey, isUserEnteredGame)
    }
    suspend fun setUserUdid(value: String) {
        setValue(userUdidKey, value)
    }

    /**
     * Numeric getters default to 0 or 0L, so a counter that was never written and one explicitly
     * set to zero read the same.
     */
    suspend fun getAdCounter() = readValue(adCounterKey, 0L)

    suspend fun getAppOpenAdCount() = readValue(appOpenAdCountKey, 0)

    suspend fun getCoins() = readValue(coinsKey, 0)

    /**
     * Text getters fall back to a fixed string when unset, so callers cannot tell an unset value
     * from one written with that same string.
     */
    suspend fun getCurrentDbTypeCode() = readValue(currentDbTypeCodeKey, "")

    suspend fun getDbVersion() = readValue(dbVersionKey, 0)

    suspend fun getEmail() = readValue(emailKey, "")

    suspend fun getFbPageId() = readValue(fbPageIdKey, "YOUR_FB_PAGE_ID")

    suspend fun getGameTime() = readValue(gameTimeKey, 0L)

    suspend fun getIgUsername() = readValue(igUsernameKey, "examplestudio")

    suspend fun getInterstitialCount() = readValue(interstitialCountKey, 0)

    suspend fun getLastFreeSpinDate() = readValue(lastFreeSpinDateKey, 0L)

    suspend fun getLastQuestionRatingForRewardDialogAppeared() = readValue(lastQuestionRatingKey, 0)

    suspend fun getSpinsAmount() = readValue(spinsAmountKey, 0)

    suspend fun getSpinsCounter() = readValue(spinsCounterKey, 0)

    suspend fun getPrivacyPolicyUrl() = readValue(privacyPolicyUrlKey, "")

    suspend fun getRewardedCount() = readValue(rewardedCountKey, 0)

    suspend fun getSessionsCount() = readValue(sessionsCountKey, 0)

    suspend fun getShouldShowRevealOneDifferenceDialog() = readValue(shouldShowRevealOneDifferenceDialogKey, true)

    suspend fun getSolvedQuestionsCount() = readValue(solvedQuestionsCountKey, 0)

    suspend fun getTiktokUsername() = readValue(tiktokUsernameKey, "examplestudio")

    suspend fun getUserUdid() = readValue(userUdidKey, "")

    suspend fun getIsPremium() = readValue(isPremiumKey, false)

    suspend fun getIsUserEnteredGame() = readValue(isUserEnteredGameKey, false)

    /**
     * Rebuilds the key from the token the same way setPurchaseConsumed does, so the two match only
     * for the identical token string. Unknown tokens read false.
     */
    suspend fun getPurchaseConsumed(purchaseToken: String) = readValue(booleanPreferencesKey(purchaseToken), false)

    suspend fun getIsRatedUs() = readValue(isRatedUsKey, false)

    suspend fun getIsRateUsDialogAppeared() = readValue(isRateUsDialogAppearedKey, false)

    /**
     * The strings here are the stored identifiers. Renaming one leaves the old entry unreachable,
     * and its getter then returns the default.
     */
    companion object {
        private val isReceivedFirstFreeSpinKey = booleanPreferencesKey("isReceivedFirstFreeSpin")
        private val isSoundWorkKey = booleanPreferencesKey("isSoundWork")
        private val isRatedUsKey = booleanPreferencesKey("isRatedUs")
        private val isRateUsDialogAppearedKey = booleanPreferencesKey("isRateUsDialogAppeared")
        private val spinsAmountKey = intPreferencesKey("spinsAmount")
        private val spinsCounterKey = intPreferencesKey("spinsCounter")
        private val isPremiumKey = booleanPreferencesKey("isPremium")
        private val coinsKey = intPreferencesKey("coins")
        private val rewardedCountKey = intPreferencesKey("rewardedCount")
        private val lastFreeSpinDateKey = longPreferencesKey("lastFreeSpinDate")
        private val sessionsCountKey = intPreferencesKey("sessionsCount")
        private val interstitialCountKey = intPreferencesKey("interstitialCount")
        private val appOpenAdCountKey = intPreferencesKey("appOpenAdCount")
        private val adCounterKey = longPreferencesKey("adCounter")
        private val shouldShowRevealOneDifferenceDialogKey = booleanPreferencesKey("shouldShowRevealOneDifferenceDialog")
        private val solvedQuestionsCountKey = intPreferencesKey("solvedQuestionsCount")
        private val gameTimeKey = longPreferencesKey("gameTime")
        // The constant's name differs from its stored name; the string, not the constant, is what
        // must stay stable.
        private val lastQuestionRatingKey = intPreferencesKey("lastQuestionRatingForRewardDialogAppeared")
        private val userUdidKey = stringPreferencesKey("userUDID")
        private val isRewardedForShareWhatsappKey = booleanPreferencesKey("isRewardedForShareWhatsapp")
        private val isRewardForFollowInstagramKey = booleanPreferencesKey("isRewardForFollowInstagram")
        private val isRewardForFollowTiktokKey = booleanPreferencesKey("isRewardForFollowTiktok")
        private val isRewardForLikeFacebookKey = booleanPreferencesKey("isRewardForLikeFacebook")
        private val lastRunKey = longPreferencesKey("lastRun")
        private val fbPageIdKey = stringPreferencesKey("fbPageId")
        private val igUsernameKey = stringPreferencesKey("igUsername")
        private val tiktokUsernameKey = stringPreferencesKey("tiktokUsername")
        private val privacyPolicyUrlKey = stringPreferencesKey("privacyPolicyUrl")
        private val shouldShowWelcomeKey = booleanPreferencesKey("shouldShowWelcome")
        private val currentDbTypeCodeKey = stringPreferencesKey("currentDbTypeCode")
        private val isUserEnteredGameKey = booleanPreferencesKey("isUserEnteredGame")
        private val dbVersionKey = intPreferencesKey("dbVersion")
        private val emailKey = stringPreferencesKey("email")
    }
}
