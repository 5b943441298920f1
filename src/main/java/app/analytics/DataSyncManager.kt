/*
 * Keeps per-user settings and counters in dataStoreManager and exposes them through one class,
 * with a product price table, a currency symbol and the current language code held in memory. Most
 * methods just forward a single get or set to dataStoreManager. The increment and increase helpers
 * read the stored value and then write back the new one. Coin changes do that read and write under
 * coinsMutex, while the other counters take no lock. initManager loads the stored language code,
 * replaces the placeholder with the app's language, and passes the result through
 * setCurrentLanguageCode to analytics, storage, the app locale and Localizer.
 */
package app.analytics

import android.app.Application
import com.zalbedex.enums.getDefaultPriceForProduct
import db.AppStorage
import logging.AppLogger
import config.AppConfig
import fc.ProductCatalog
import language.AppLanguage
import localization.Localizer
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * All collaborators are passed in. application is used only for language, country and Localizer
 * setup. utilsManager receives a copy of the premium flag, which shouldShowAds later checks.
 */
class DataSyncManager(
    private val application: Application,
    private val dataStoreManager: DataStoreManager,
    private val analyticsEventsManager: AnalyticsEventsManager,
    private val remoteConfigManager: RemoteConfigManager,
    private val utilsManager: UtilsManager,
) {

    /**
     * The base path is re-read from AppStorage on every access, so the image path builders below
     * use whatever AppStorage.basePath() returns at call time.
     */
    private val basePath: String
        get() = AppStorage.basePath()

    /**
     * Filled once at construction, mapping each id from ProductCatalog.productIds() to its default
     * price. setProductPrice overwrites entries later.
     */
    private val productPrices: HashMap<String, Float> =
        hashMapOf<String, Float>().apply {
            ProductCatalog.productIds().forEach {
                this[it] =
                    it.getDefaultPriceForProduct()
            }
        }

    /**
     * Held in memory only and not persisted. It starts as "$" and is replaced through
     * setCurrencyValue.
     */
    var currency: String = "$"
        private set

    /**
     * Get the user UDID.
     * If the UDID is not saved, generate a new one and save it.
     * @return The user UDID.
     */
    suspend fun getUserUDID(): String {
        var userUDID: String = dataStoreManager.getUserUdid()
        // An empty stored value counts as no UDID. A random UUID string is created and saved, so
        // every later call returns that same value.
        if (userUDID.isEmpty()) {
            userUDID = UUID.randomUUID().toString()
            saveUserUDID(value = userUDID)
        }
        return userUDID
    }

    private suspend fun saveUserUDID(value: String) {
        dataStoreManager.setUserUdid(value = value)
    }

    private suspend fun setCoinsAmount(value: Int) {
        return dataStoreManager.setCoins(value = value)
    }

    suspend fun getCoinsAmount(): Int {
        return dataStoreManager.getCoins()
    }

    /** Makes each change of the coins amount (its read and write) one step. */
    private val coinsMutex = Mutex()

    suspend fun increaseCoinsAmount(coinsAmountToIncrease: Int) = coinsMutex.withLock {
        // The balance is read and then written back under coinsMutex. There is no bounds check,
        // so the result is simply the stored amount plus the argument.
        val currentCoinsAmount = getCoinsAmount()
        setCoinsAmount(value = currentCoinsAmount + coinsAmountToIncrease)
    }

    /**
     * Uses the same lock as increaseCoinsAmount, so a concurrent increase and decrease cannot both
     * read the same old balance. The stored value minus the argument is written as is: with 5
     * coins stored, decreasing by 8 writes -3.
     */
    suspend fun decreaseCoinsAmount(coinsAmountToDecrease: Int) = coinsMutex.withLock {
        val currentCoinsAmount = getCoinsAmount()
        setCoinsAmount(value = currentCoinsAmount - coinsAmountToDecrease)
    }

    suspend fun setFbPageId(value: String) {
        dataStoreManager.setFbPageId(value = value)
    }

    suspend fun getFbPageId(): String {
        return dataStoreManager.getFbPageId()
    }

    suspend fun setTutorialDone(value: Boolean) {
        dataStoreManager.setIsPremium(value = value)
        utilsManager.setPremium(value)
    }

    suspend fun getRewardForFollowTiktok(): Boolean {
        return dataStoreManager.getIsRewardForFollowTiktok()
    }

    /*
     Ads Logic =============================================================================
 */

    suspend fun shouldShowAds(): Boolean {
        // Ads are shown only when both flags are false: the stored premium flag read by
        // getAdsEnabled and utilsManager.isAdFree(). If either one is true, the result is false.
        return !(getAdsEnabled() || utilsManager.isAdFree())
    }

    suspend fun getAdsEnabled(): Boolean {
        return dataStoreManager.getIsPremium()
    }

    suspend fun getRateUsDialogAppeared(): Boolean {
        return dataStoreManager.getIsRateUsDialogAppeared()
    }

    suspend fun getRatedUs(): Boolean {
        return dataStoreManager.getIsRatedUs()
    }

    /**
     * Computed from remoteConfigManager on every access rather than cached, like
     * isRemoteRewardEnabled below.
     */
    val isRemoteAdsEnabled: Boolean
        get() = remoteConfigManager.isAdsEnabled()

    /**
     * Check if remote reward is enabled.
     */
    val isRemoteRewardEnabled: Boolean
        get() = remoteConfigManager.isRewardEnabled()

    suspend fun setShouldShowRevealOneDifferenceDialog(value: Boolean) {
        dataStoreManager.setShouldShowRevealOneDifferenceDialog(value = value)
    }

    suspend fun setShouldShowWelcome(value: Boolean) {
        dataStoreManager.setShouldShowWelcome(value = value)
    }

    suspend fun getShouldShowWelcome(): Boolean {
        return dataStoreManager.getShouldShowWelcome()
    }

    suspend fun setSoundEnabled(value: Boolean) {
        dataStoreManager.setIsSoundWork(value = value)
    }

    suspend fun setRatedUs(value: Boolean) {
        dataStoreManager.setIsRatedUs(value = value)
    }

    suspend fun getSoundEnabled(): Boolean {
        return dataStoreManager.getIsSoundWork()
    }

    private suspend fun getAdSolvedQuestionsCounter(): Long {
        return dataStoreManager.getAdCounter()
    }

    /**
     * Reads the stored count, adds one, logs the old and new values, then saves. For example, a
     * stored 4 logs "from 4 to 5" and saves 5. shouldShowInterstitialAd compares this counter with
     * the remote limit.
     */
    suspend fun incrementAdSolvedQuestionsCounter() {
        val adSolvedQuestionsCounter = 1L + getAdSolvedQuestionsCounter()
        AppLogger.log("DataSyncManager-> incrementAdSolvedQuestionsCounter-> adSolvedQuestionsCounter increased from ${adSolvedQuestionsCounter - 1L} to $adSolvedQuestionsCounter")
        dataStoreManager.setAdCounter(value = adSolvedQuestionsCounter)
    }

    /**
     * Only the solved-questions ad counter goes back to 0. The app-open, interstitial and rewarded
     * counts keep their values.
     */
    suspend fun resetAdCounters() {
        dataStoreManager.setAdCounter(value = 0L)
    }

    suspend fun getLastQuestionRatingForRewardDialogAppeared(): Int {
        return dataStoreManager.getLastQuestionRatingForRewardDialogAppeared()
    }

    suspend fun incrementAppOpenAdCounter() {
        dataStoreManager.setAppOpenAdCount(
            value = 1 + getAppOpenAdCounter()
        )
    }

    suspend fun getAppOpenAdCounter(): Int {
        return dataStoreManager.getAppOpenAdCount()
    }

    suspend fun incrementInterstitialCounter() {
        dataStoreManager.setInterstitialCount(
            value = 1 + getInterstitialCounter()
        )
    }

    suspend fun getInterstitialCounter(): Int {
        return dataStoreManager.getInterstitialCount()
    }

    suspend fun setLastQuestionRatingForRewardDialogAppeared(value: Int) {
        dataStoreManager.setLastQuestionRatingForRewardDialogAppeared(value = value)
    }

    /**
     * The comparison is inclusive. With a remote limit of 3, stored counts of 3, 4 and up return
     * true until resetAdCounters sets the counter to 0.
     */
    suspend fun shouldShowInterstitialAd(): Boolean {
        val adSolvedQuestionsCounter: Long = getAdSolvedQuestionsCounter()
        return adSolvedQuestionsCounter >= remoteConfigManager.adSolvedQuestionsLimit()
    }

    suspend fun incrementRewardedCounter() {
        dataStoreManager.setRewardedCount(
            value = 1 + getRewardedCounter()
        )
    }

    suspend fun getPrivacyPolicyUrl(): String {
        return dataStoreManager.getPrivacyPolicyUrl()
    }

    suspend fun getLastFreeSpinDate(): Long {
        return dataStoreManager.getLastFreeSpinDate()
    }

    suspend fun setLastFreeSpinDate(value: Long) {
        dataStoreManager.setLastFreeSpinDate(value = value)
    }

    suspend fun setLastRun(value: Long) {
        dataStoreManager.setLastRun(value = value)
    }

    /**
     * Goes through the private setter. The spin counter is a separate stored value from the spin
     * amount, which increment and decrement change below.
     */
    suspend fun incrementLuckyWheelSpinCounter() {
        setLuckyWheelSpinCounter(
            value = 1 + getLuckyWheelSpinCounter()
        )
    }

    private suspend fun setLuckyWheelSpinCounter(value: Int) {
        dataStoreManager.setSpinsCounter(value = value)
    }

    suspend fun getLuckyWheelSpinCounter(): Int {
        return dataStoreManager.getSpinsCounter()
    }

    private suspend fun setLuckyWheelSpinAmount(value: Int) {
        dataStoreManager.setSpinsAmount(value = value)
    }

    suspend fun getLuckyWheelSpinAmount(): Int {
        return dataStoreManager.getSpinsAmount()
    }

    suspend fun incrementLuckyWheelSpinAmount() {
        val spinAmount = getLuckyWheelSpinAmount()
        setLuckyWheelSpinAmount(value = 1 + spinAmount)
    }

    /**
     * Writes the stored amount minus one, so a stored 2 becomes 1.
     */
    suspend fun decrementLuckyWheelSpinAmount() {
        val spinAmount = getLuckyWheelSpinAmount()
        setLuckyWheelSpinAmount(value = spinAmount - 1)
    }

    suspend fun getDbVersion(): Int {
        return dataStoreManager.getDbVersion()
    }

    /**
     * Placeholder code that initManager compares against. A stored language code equal to it is
     * replaced with AppConfig's current language.
     */
    var defaultLanguageCode: String = "default"
        private set
    /**
     * Stays empty until initManager or setCurrentLanguageCode assigns it.
     */
    var currentLanguageCode: String = ""
        private set

    /**
     * The steps run in this order: utilsManager gets the premium flag, then the stored code is
     * loaded, then Localizer.setup(application) runs. Only after that does setCurrentLanguageCode
     * reach Localizer.setLanguage. The placeholder check comes before the code is persisted, so
     * the replacement code is what gets stored.
     */
    suspend fun initManager() {
        utilsManager.setPremium(getAdsEnabled())
        currentLanguageCode = dataStoreManager.getCurrentDbTypeCode()
        AppLogger.log("DataSyncManager-> currentLanguageCode: ${currentLanguageCode}")
        Localizer.setup(application)
        if (currentLanguageCode == defaultLanguageCode) {
            // the stored code is still the placeholder, use the app's current language
            currentLanguageCode = AppConfig.currentLanguage().code
            // This is reached only on the placeholder path, when the stored code equals
            // defaultLanguageCode.
            analyticsEventsManager.logMigrateFromOldDb()
        }
        setCurrentLanguageCode(languageCode = currentLanguageCode)
    }

    suspend fun setCurrentLanguageCode(languageCode: String) {
        // The log runs before the assignment, so it prints the previous code rather than
        // languageCode.
        AppLogger.log("DataSyncManager-> setCurrentLanguage-> currentLanguageCode: ${currentLanguageCode}")
        currentLanguageCode = languageCode

        // update the Analytics language parameter
        analyticsEventsManager.setLanguageCode(languageCode = languageCode)
        // The country code comes from the application context through AppLanguage and does not
        // depend on languageCode.
        analyticsEventsManager.setCountryCode(countryCode = AppLanguage.getCountryCode(application))
        // update the analytics user language property
        analyticsEventsManager.updateLanguageProperty()

        // update the language code in the DataStore
        dataStoreManager.setCurrentDbTypeCode(value = languageCode)

        // update the app language
        AppLanguage.applyLanguage(application, languageCode = currentLanguageCode)
        // By this point the code is already saved with setCurrentDbTypeCode, which initManager
        // reads back on its next run.
        Localizer.setLanguage(languageCode = languageCode)
    }

    suspend fun getTiktokUsername(): String {
        return dataStoreManager.getTiktokUsername()
    }

    suspend fun getIgUsername(): String {
        return dataStoreManager.getIgUsername()
    }

    suspend fun setTiktokUsername(value: String) {
        dataStoreManager.setTiktokUsername(value = value)
    }

    suspend fun setRewardForFollowInstagram(value: Boolean) {
        dataStoreManager.setIsRewardForFollowInstagram(value = value)
    }

    suspend fun getRewardForFollowInstagram(): Boolean {
        return dataStoreManager.getIsRewardForFollowInstagram()
    }

    suspend fun getRewardForLikeFacebook(): Boolean {
        return dataStoreManager.getIsRewardForLikeFacebook()
    }

    suspend fun setRewardForLikeFacebook(value: Boolean) {
        dataStoreManager.setIsRewardForLikeFacebook(value = value)
    }

    suspend fun getUserEnteredGame(): Boolean {
        return dataStoreManager.getIsUserEnteredGame()
    }

    val iconBaseUrl: String
        get() = "https://data.studio.example/share/prod/icons/"

    suspend fun setUserEmailAddress(email: String) {
        dataStoreManager.setEmail(email = email)
    }

    suspend fun getUserEmailAddress(): String {
        return dataStoreManager.getEmail()
    }

    suspend fun setDbVersion(dbVersion: Int) {
        dataStoreManager.setDbVersion(dbVersion = dbVersion)
    }

    suspend fun incrementSessionCount() {
        setSessionCount(value = 1 + getSessionCount())
    }

    suspend fun setSessionCount(value: Int) {
        dataStoreManager.setSessionsCount(value = value)
    }

    suspend fun getSessionCount(): Int {
        return dataStoreManager.getSessionsCount()
    }

    suspend fun incrementSolvedQuestionsCounter() {
        dataStoreManager.setSolvedQuestionsCount(value = 1 + getSolvedQuestionsCounter())
    }

    suspend fun getSolvedQuestionsCounter(): Int {
        return dataStoreManager.getSolvedQuestionsCount()
    }

    suspend fun setRewardForFollowTiktok(value: Boolean) {
        dataStoreManager.setIsRewardForFollowTiktok(value = value)
    }

    suspend fun getReceivedFirstFreeSpin(): Boolean {
        return dataStoreManager.getIsReceivedFirstFreeSpin()
    }

    suspend fun setReceivedFirstFreeSpin(value: Boolean) {
        dataStoreManager.setIsReceivedFirstFreeSpin(value = value)
    }

    suspend fun setRateUsDialogAppeared(value: Boolean) {
        dataStoreManager.setIsRateUsDialogAppeared(value = value)
    }

    suspend fun setGameTime(value: Long) {
        dataStoreManager.setGameTime(value = value)
    }

    suspend fun getGameTime(): Long {
        return dataStoreManager.getGameTime()
    }

    /**
     * Read-then-write sum without a lock. For example, a stored 120 plus 30 saves 150.
     */
    suspend fun increaseGameTime(gameTimeToAdd: Long) {
        val currentGameTime = getGameTime()
        setGameTime(currentGameTime + gameTimeToAdd)
    }

    fun setProductPrice(productId: String, pricePerProduct: Float) {
        productPrices[productId] = pricePerProduct
    }

    /**
     * Entries set through setProductPrice take priority. An id missing from the map gets its
     * default price computed on the spot, but the map itself is not changed.
     */
    fun getProductPrice(productId: String): Float {
        return productPrices[productId]
            ?: productId.getDefaultPriceForProduct()
    }

    fun setCurrencyValue(currency: String) {
        this.currency = currency
    }

    suspend fun setIgUsername(value: String) {
        dataStoreManager.setIgUsername(value = value)
    }

    fun getQuestionImagePath(topicFolder: String, imageName: String): String {
        return "$basePath/questions/$topicFolder/$imageName"
    }

    /**
     * The path is a plain string join on basePath. Solved images sit in a sibling folder named
     * topicFolder plus "_solved", so a topicFolder of "animals" gives
     * basePath/questions/animals_solved/imageName.
     */
    fun getSolvedQuestionImagePath(topicFolder: String, imageName: String): String {
        return "$basePath/questions/${topicFolder}_solved/$imageName"
    }

    /**
     * Always appends ".png" to the folder name, directly under basePath/topics.
     */
    fun getTopicImagePath(topicFolder: String): String {
        return "$basePath/topics/$topicFolder.png"
    }

    suspend fun setRewardedForShareWhatsapp(value: Boolean) {
        dataStoreManager.setIsRewardedForShareWhatsapp(value = value)
    }

    suspend fun getRewardedForShareWhatsapp(): Boolean {
        return dataStoreManager.getIsRewardedForShareWhatsapp()
    }

    suspend fun getRewardedCounter(): Int {
        return dataStoreManager.getRewardedCount()
    }

    suspend fun setPrivacyPolicyUrl(value: String) {
        dataStoreManager.setPrivacyPolicyUrl(value = value)
    }

    /**
     * Consumption state is stored per purchase token, so each token is read and written
     * separately.
     */
    suspend fun getPurchaseConsumed(purchaseToken: String): Boolean {
        return dataStoreManager.getPurchaseConsumed(purchaseToken = purchaseToken)
    }

    suspend fun setPurchaseConsumed(
        purchaseToken: String,
        isConsumed: Boolean
    ) {
        dataStoreManager.setPurchaseConsumed(
            purchaseToken = purchaseToken,
            isConsumed = isConsumed
        )
    }

    /**
     * Read from remoteConfigManager on every access and converted with toInt() each time.
     */
    val remoteRewardLimit: Int
        get() = remoteConfigManager.rewardLimit().toInt()
}
